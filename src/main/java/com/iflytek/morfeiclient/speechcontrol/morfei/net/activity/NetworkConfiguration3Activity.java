/*
 * Runs the last step of Wi-Fi provisioning: it builds the payload for the device, and once the
 * base class reports the device's reply it asks the service whether the device is bound, binds it
 * if needed, and routes to room setup, the main screen, the already-bound screen or the failure
 * screen. getSendData loads the stored uid and the SSID, password and IP intent extras into fields
 * that later steps read. gotoWifiSucceed stores sendData and whichBluetooth, which both listeners
 * read. When whichBluetooth is 0, service results are encoded by getbindData and handed to
 * sendBindWrite. Otherwise the activity navigates itself. gotoSkip accepts a result object
 * directly and gives the same outcomes.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclient.util.WifiUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.response.user.UserInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class drives the connection and calls back into getSendData, gotoWifiSucceed, gotoSkip
 * and gotoWifiFail; this subclass only supplies the payload and reacts to outcomes.
 */
public class NetworkConfiguration3Activity extends BaseWifiConnectActivity {

    private String TAG = "NetworkConfiguration3Activity";

    private String mSSID;
    private String mPassword;
    private String mLocalIP;
    /**
     * Device id, taken from a DeviceDetailAndStateInfo result or from sendData's
     * "ro.iflytek.device_id"; the UserInfo branches save it as BINDID.
     */
    private String did;

    private String DEFAULT_CLICK = "default click";
    /**
     * Empty until getSendData reads the stored uid; getbindData(0) embeds whatever value it holds
     * then.
     */
    private String uid = "";
    /**
     * Device JSON received in gotoWifiSucceed; it stays null until then, which is why the 10012
     * branch checks it before binding.
     */
    private JSONObject sendData;

    @BindView(R.id.mImg_nc3Back)
    ImageView mLinNc3Back;

    /**
     * Only the back image is bound to this handler, so the default branch only logs.
     */
    @OnClick({R.id.mImg_nc3Back})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.mImg_nc3Back:
                finish();
                break;
            default:
                DebugLog.LogD(TAG, DEFAULT_CLICK);
                break;
        }
    }


    @BindView(R.id.mImg_composeLoadAnim)
    LottieAnimationView mImg_composeLoadAnim;

    /**
     * Receives the result of bindDevice, which is started from checkListener on code 10012; the
     * animation is paused before the result is inspected.
     */
    MorfeiListener morfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onSuccess(Object object) {
            mImg_composeLoadAnim.pauseAnimation();
            if (object instanceof DeviceDetailAndStateInfo) {
                // In mode 0 a DeviceDetailAndStateInfo result is not navigated here; it becomes a
                // reply with code 3 and the current uid, passed with the result to sendBindWrite.
                if (whichBluetooth == 0) {
                    String data = getbindData(0);
                    sendBindWrite(data, object);
                } else {
                    DeviceDetailAndStateInfo info = (DeviceDetailAndStateInfo) object;
                    did = info.getDid();
                    DebugLog.LogE(TAG, "DID1： " + did);
                    ActivitySwitch.gotoRoomSetActivity(NetworkConfiguration3Activity.this, did);
                }


            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogE(TAG, "errorCode: " + errorCode);
            if (20008 == errorCode) {
                // device already bound: nothing to do
            } else {
                if (whichBluetooth == 0) {
                    // Any failure code other than 20008 is reported as code 20014 with empty data,
                    // while the real errorCode is passed alongside to sendBindWrite.
                    String data = getbindData(20014);
                    sendBindWrite(data, errorCode);
                } else {
                    gotoWifiFail(errorCode);
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Receives the result of checkDeviceBind started in gotoWifiSucceed; a UserInfo success
     * carries the binding user, and failure 10012 leads on to bindDevice with the same sendData.
     */
    MorfeiListener checkListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onSuccess(Object object) {
            DebugLog.LogD(TAG, "sendDatasuccess===" + sendData);
            // Read before the type check, so did is updated on every success; optString yields ""
            // when the key is absent.
            did = sendData.optString("ro.iflytek.device_id");
            DebugLog.LogD(TAG, "DID3 " + did);
            if (object instanceof UserInfo) {
                if (whichBluetooth == 0) {
                    // In mode 0 a UserInfo result is sent back as code 20015 with an empty data
                    // object.
                    String data = getbindData(20015);
                    sendBindWrite(data, object);
                } else {
                    UserInfo userInfo = (UserInfo) object;
                    String phone = userInfo.getPhone();
                    String avatar = userInfo.getAvatar();
                    String bindUid = userInfo.getUid();

                    LocalDataUtil accountSp = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
                    String uid1 = accountSp.getData("uid", "", String.class);
                    // The binding uid is compared with the uid stored in the "morfeiclient" prefs:
                    // on a match the device id is saved and the main screen opens, otherwise the
                    // already-bound screen shows the other user's uid, avatar and phone.
                    if (bindUid.equals(uid1)) {
                        LocalDataUtil localDataUtil = ValueUtil.getAccountSp();
                        localDataUtil.saveData("BINDID", did);
                        ActivitySwitch.gotoMainScreenActivity(NetworkConfiguration3Activity.this);
                    } else {
                        ActivitySwitch.gotoAlreadyBindActivity(NetworkConfiguration3Activity.this, bindUid, avatar, phone);

                    }
                    finish();

                }
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD(TAG, "CHECKLISTENER " + errorCode + "  errorMsg:" + errorMsg);
            // Example: code 10012 with sendData set calls bindDevice, whose outcome arrives in
            // morfeiListener; code 10012 with sendData null falls through to gotoWifiFail.
            if (10012 == errorCode && null != sendData) {
                MorfeiManager.bindDevice(sendData, morfeiListener);
            } else if (20008 == errorCode || 10005 == errorCode) {
                // nothing to do for these codes
            } else {
                gotoWifiFail(errorCode);
            }


        }


        @Override
        public void onFinish() {

        }
    };

    /**
     * Defaults to 0, so the sendBindWrite path applies until gotoWifiSucceed overwrites it.
     */
    private int whichBluetooth = 0;

    /**
     * Opens the failure screen with the code and the fixed arguments null and 1, then closes this
     * screen.
     */
    @Override
    public void gotoWifiFail(int errAliFlag) {
        ActivitySwitch.gotoWifiConnectFailActivity(this, null, errAliFlag, 1);
        finish();
    }

    /**
     * mSSID and mPassword are filled by getSendData and dereferenced here, so getSendData must
     * already have run. The credentials are saved before the bind check. A null sn or empty SSID
     * only logs, so checkDeviceBind is never called. An empty password skips saving the credentials.
     */
    @Override
    public void gotoWifiSucceed(JSONObject sn, int whichBluetooth) {
        // Assigned before the null check, so even a null sn changes which path later callbacks
        // take.
        this.whichBluetooth = whichBluetooth;
        if (null != sn) {

            // Stored before the SSID checks so checkListener and the 10012 bind can read it once
            // the check returns.
            sendData = sn;
            if (!mSSID.isEmpty()) {
                if (!mPassword.isEmpty()) {
                    //保存当前配网信息
                    WifiUtil.saveWifiPassWord(mSSID, mPassword);
                    DebugLog.LogD(TAG, "gotoWifiSucceed: " + sn.toString() + "size: " + sn.toString().getBytes().length);
                    MorfeiManager.checkDeviceBind(sn, checkListener);
                } else {
                    DebugLog.LogD(TAG, "mPassword is null ");
                    MorfeiManager.checkDeviceBind(sn, checkListener);
                }

            } else {
                DebugLog.LogD(TAG, "mSSID is null ");
            }

        } else {
            DebugLog.LogD(TAG, "sn is null ");
        }
    }

    /**
     * Dispatches on the runtime type of object: device details open room setup, UserInfo goes
     * through the same uid comparison as checkListener, and an Integer is treated as an error
     * code; any other type is ignored.
     */
    @Override
    public void gotoSkip(Object object) {
        DebugLog.LogE(TAG, "gotoSkip");
        if (object instanceof DeviceDetailAndStateInfo) {
            DeviceDetailAndStateInfo info = (DeviceDetailAndStateInfo) object;
            did = info.getDid();
            DebugLog.LogE(TAG, "DID2： " + did);
            ActivitySwitch.gotoRoomSetActivity(NetworkConfiguration3Activity.this, did);
            finish();
        } else if (object instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) object;

            String phone = userInfo.getPhone();
            String avatar = userInfo.getAvatar();
            String bindUid = userInfo.getUid();

            LocalDataUtil accountSp = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
            String uid = accountSp.getData("uid", "", String.class);
            if (bindUid.equals(uid)) {
                LocalDataUtil localDataUtil = ValueUtil.getAccountSp();
                // This branch does not set did, so the saved value is whatever an earlier callback
                // stored.
                localDataUtil.saveData("BINDID", did);
                ActivitySwitch.gotoMainScreenActivity(this);
            } else {
                ActivitySwitch.gotoAlreadyBindActivity(this, bindUid, avatar, phone);

            }
            finish();

        } else if (object instanceof Integer) {
            int ret = (Integer) object;
            gotoWifiFail(ret);
        }
    }


    /**
     * Builds the reply for sendBindWrite: code 0 becomes {"code":3,"data":{"uid":uid}}, and any
     * other code is copied with empty data, e.g. 20014 gives {"code":20014,"data":{}}; on a
     * JSONException the partly built object is returned.
     */
    private String getbindData(int code) {
        JSONObject jsonstr = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            if (code == 0) {
                data.put("uid", uid);
                jsonstr.put("code", 3);
                jsonstr.put("data", data);
            } else {
                jsonstr.put("code", code);
                jsonstr.put("data", data);//无错误信息
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonstr.toString();
    }

    /**
     * Produces {"code":1,"data":{uid,ssid,password,ip}}; an intent extra that is missing is null,
     * and org.json's put drops that key instead of storing null.
     */
    @Override
    public JSONObject getSendData() {

        LocalDataUtil localDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        uid = localDataUtil.getData("uid", "", String.class);

        Intent intent = getIntent();
        mSSID = intent.getStringExtra("SSID");
        mPassword = intent.getStringExtra("Password");
        mLocalIP = intent.getStringExtra("LocalIP");
        JSONObject jsonstr = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("uid", uid);
            data.put("ssid", mSSID);
            data.put("password", mPassword);
            data.put("ip", mLocalIP);
            jsonstr.put("code", 1);
            jsonstr.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonstr;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_network_configuration3;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
        // supportRequestWindowFeature only takes effect if it is called before the content view is
        // set.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.LogD(TAG, "onDestroy()");
        bleDestroy();
    }
}
