/*
 * Third step: sends the Wi-Fi credentials to the device and routes on the result. getSendData
 * loads the record, SSID, password and IP from the intent, sets the inherited field sn, and
 * returns {"code":2,"data":{ssid, password, ip, "ro.iflytek.device_id"}}. gotoWifiFail and
 * gotoWifiSucceed use the record loaded there, so until getSendData has run they only log or do
 * nothing. onDestroy calls bleDestroy after the parent's teardown.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.wifireconnect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;
import com.iflytek.morfeiclient.util.WifiUtil;
import com.iflytek.morfeicommon.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WiFi重连第三个Activity
 */
public class NetReConnect3Activity extends BaseReWifiConnectActivity {
    private static final String TAG = "NetReConnect3Activity";
    @BindView(R.id.mImg_nc3Back)
    ImageView mLinNc3Back;
    private String DEFAULT_CLICK = "default click";
    @BindView(R.id.mImg_composeLoadAnim)
    LottieAnimationView mImg_composeLoadAnim;
    /**
     * Set only in getSendData, not in onCreate.
     */
    private VcEpRecyclerviewInfo vcEpRecyclerviewInfo;

    /**
     * 点击事件
     */
    @OnClick(R.id.mImg_nc3Back)
    void OnClick(View v){
        switch (v.getId()){
            case R.id.mImg_nc3Back:
                finish();
                break;
            default:
                DebugLog.LogD(TAG,DEFAULT_CLICK);
        }
    }

    /**
     * "screen" extra, default 0; on success 3 opens the main screen and any other value the
     * MfScreen activity.
     */
    private int whichScreen;
    @Override
    protected void onCreate(@Nullable Bundle saveInstance){
        super.onCreate(saveInstance);
        whichScreen = getIntent().getIntExtra("screen",0);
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
        super.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void gotoWifiFail(int connectTime) {
        if (vcEpRecyclerviewInfo != null){
            ActivitySwitch.gotoWifiConnectFailActivity(this,vcEpRecyclerviewInfo,connectTime,whichScreen);
            finish();
        }
    }

    @Override
    public void gotoWifiSucceed(JSONObject data, int mDeviceNum) {
        if (vcEpRecyclerviewInfo != null){
            if (!mSSID.isEmpty()){
                if (!mPassword.isEmpty()){
                    vcEpRecyclerviewInfo.setWifiName(mSSID);
                    vcEpRecyclerviewInfo.setWifiState(1);
                    WifiUtil.saveWifiPassWord(mSSID, mPassword);
                    if (3 == whichScreen) {
                        ActivitySwitch.gotoMainScreenActivity(NetReConnect3Activity.this);
                    }else {
                        ActivitySwitch.gotoMfScreenActivity(this,vcEpRecyclerviewInfo);
                    }
                }else {
                    DebugLog.LogD(TAG,"mPassword is null");
                }
            }else {
                DebugLog.LogD(TAG,"mSSID is null");
            }
        }else{
            DebugLog.LogD(TAG,"vcEpRecyclerviewInfo is null");
        }
    }

    @Override
    public void gotoSkip(Object o) {

    }

    /**
     * Default to empty strings until getSendData overwrites them from the intent.
     */
    private String mSSID = "";
    private String mPassword = "";
    private String mLocalIP;
    @Override
    public JSONObject getSendData() {
        Intent info = getIntent();
        vcEpRecyclerviewInfo = (VcEpRecyclerviewInfo)info.getParcelableExtra("mfParcelable");
        mSSID = info.getStringExtra("SSID");
        mPassword = info.getStringExtra("Password");
        mLocalIP = info.getStringExtra("LocalIP");
        // The record must be present here; getSn is called before any JSON is built.
        sn = vcEpRecyclerviewInfo.getSn();
        JSONObject sendJson = new JSONObject();
        JSONObject dataJson = new JSONObject();
        // On a JSONException the stack trace is printed and the object is returned as filled so
        // far.
        try {
            dataJson.put("ssid", mSSID);
            dataJson.put("password", mPassword);
            dataJson.put("ip", mLocalIP);
            dataJson.put("ro.iflytek.device_id",vcEpRecyclerviewInfo.getDid());
            sendJson.put("code", 2);
            sendJson.put("data", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendJson;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.LogD(TAG,"onDestroy()");
        // bleDestroy runs after super.onDestroy, on every destruction of this step.
        bleDestroy();
    }
}
