/*
 * Collects the Wi-Fi name and password for a device setup flow and passes them on to
 * DeviceConnectThirdActivity, together with the phone's local IP and the DeviceType from the
 * "device" extra. A broadcast receiver registered in onCreate keeps mSSID, mLocalIP and the name
 * field in step with the current connection. It also offers a settings screen when Wi-Fi is turned
 * off, and onDestroy unregisters it. The next-step click starts the third screen with request code
 * 101. When that screen answers 103, onActivityResult finishes this screen with 103 as well, so
 * the chain closes back toward the first screen.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceType;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.util.NetWorkUtil;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.util.WifiListPopupWindowUtil;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclient.util.WifiUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceConnectSecondActivity extends BaseActivtiy {

    @BindView(R.id.mImg_ncBack)
    ImageView mLin_ncBack;
    @BindView(R.id.mEt_ncWifiName)
    EditText mEtNcWifiName;
    @BindView(R.id.mLin_ncDown)
    LinearLayout mLin_ncDown;
    @BindView(R.id.mEt_ncWifiPassWord)
    EditText mEtNcWifiPassWord;
    @BindView(R.id.mLin_ncVision)
    LinearLayout mLin_ncVision;
    @BindView(R.id.mImg_ncVision)
    ImageView mImg_ncVision;
    @BindView(R.id.mBtn_ncNextStep)
    Button mBtnNcNextStep;

    /**
     * Single handler for the four bound clickable views, chosen by view id; the binding class
     * routes each of their clicks here.
     */
    @OnClick({R.id.mBtn_ncNextStep, R.id.mLin_ncVision, R.id.mImg_ncBack, R.id.mLin_ncDown})
    void onClick(View v) {
        switch (v.getId()){
            case R.id.mBtn_ncNextStep:
                // The SSID is taken as typed, while the password goes through getContent, so a
                // password a"b is sent as a\"b. Only an empty password blocks this step; an empty
                // SSID is passed on.
                mSSID = mEtNcWifiName.getText().toString();
                String password = getContent(mEtNcWifiPassWord);
                if(!TextUtils.isEmpty(password)){
                    mIntent = new Intent(DeviceConnectSecondActivity.this,DeviceConnectThirdActivity.class);
                    mIntent.putExtra("SSID",mSSID);
                    mIntent.putExtra("Password",password);
                    // mLocalIP is set only by the receiver on a CONNECTED broadcast, so it is null
                    // here until such a broadcast has arrived.
                    mIntent.putExtra("LocalIP",mLocalIP);
                    mIntent.putExtra("device",mDevice);
                    // Request code 101 is the value onActivityResult checks to recognise the third
                    // screen's reply.
                    startActivityForResult(mIntent,101);
                }else{
                    ToastUtil.getInstance(this).showShortToast(PSD_NULL);
                }
                break;
            case R.id.mLin_ncVision:
                // isVision tracks whether the password is shown in clear text; each tap flips it
                // together with the icon and the transformation method.
                if(!isVision){//显示密码
                    mImg_ncVision.setBackgroundResource(R.drawable.vision_open);
                    mEtNcWifiPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVision=true;
                }else{
                    mImg_ncVision.setBackgroundResource(R.drawable.vision);
                    mEtNcWifiPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVision=false;
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                mEtNcWifiPassWord.setSelection(mEtNcWifiPassWord.getText().length());
                break;
            case R.id.mImg_ncBack:
                finish();
                break;
            case R.id.mLin_ncDown:
                // Scan results from WifiUtil are handed to the popup together with the anchor row
                // and both edit texts.
                List<ScanResult> list = WifiUtil.getWifiListData(DeviceConnectSecondActivity.this);
                WifiListPopupWindowUtil
                        .getIntance()
                        .createPopwindow(DeviceConnectSecondActivity.this,list,mLin_ncDown,mEtNcWifiName,mEtNcWifiPassWord);
                break;
        }
    }
    private Intent mIntent;
    /**
     * Toast text shown when the password field is empty.
     */
    private String PSD_NULL = "密码不能为空";
    private BroadcastReceiver mWifiReceiver;
    /**
     * Filled only by getWifiList, which replaces the list with a new one on every call.
     */
    private List<String> mWifiNames;
    private String mSSID;
    private String mLocalIP;
    private boolean isVision=false;

    private DeviceType mDevice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWifiNames = new ArrayList<>();
        // Created before registerWifiReceiver, so registerReceiver gets this instance; the same
        // instance is unregistered in onDestroy.
        mWifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // Only the CONNECTED state refreshes the values; a disconnect leaves the last
                    // SSID and IP in place.
                    if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        mSSID = NetWorkUtil.getSSID(DeviceConnectSecondActivity.this);
                        mLocalIP = NetWorkUtil.getStringLocalIP(DeviceConnectSecondActivity.this);
                        mEtNcWifiName.setText(mSSID);
                    }
                } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                    // A broadcast without the state extra falls back to WIFI_STATE_DISABLED and so
                    // also shows the dialog.
                    int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                    if (wifistate == WifiManager.WIFI_STATE_DISABLED) {
                        new AlertDialog.Builder(DeviceConnectSecondActivity.this)
                                .setTitle("提示")
                                .setMessage("检测到wifi未打开，前去打开？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Above API 10 the general settings screen opens,
                                        // otherwise the wireless settings screen; the negative
                                        // button only dismisses the dialog.
                                        if(Build.VERSION.SDK_INT>10 ){
                                            DeviceConnectSecondActivity.this.startActivity(new Intent(Settings.ACTION_SETTINGS));
                                        }else {
                                            DeviceConnectSecondActivity.this.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                                        }
                                    }
                                })
                                .setNegativeButton("取消",null)
                                .show();
                    }
                } 
            }
        };
        // The password field must already be bound at this point, since it is used right after
        // super.onCreate. Masking it here makes the field start hidden, matching isVision=false.
        registerWifiReceiver();
        //首先设置TransformationMethod为PasswordTransformationMethod
        mEtNcWifiPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_configuration1;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        // The DeviceType is kept as received and forwarded unchanged in the "device" extra of the
        // next step.
        mDevice = (DeviceType) getIntent().getSerializableExtra("device");
    }

    @Override
    public void initToolBar() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void registerWifiReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(mWifiReceiver, filter);
    }


    private String getContent(EditText editText) {
        // Each double quote gets a backslash before it, and all other characters, backslashes
        // included, stay as typed. Example: ab"c becomes ab\"c.
        return editText.getText().toString().replace("\"", "\\\"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; leaving it registered would leak this
        // activity.
        if (mWifiReceiver != null) {
            unregisterReceiver(mWifiReceiver);
        }
    }

    private List<String> getWifiList() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Blank SSIDs, such as those of hidden networks, are skipped, while duplicate names from
        // several access points are all kept.
        List<ScanResult> list = wifiManager.getScanResults();
        mWifiNames = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).SSID)) {
                mWifiNames.add(list.get(i).SSID);
            }
        }
        return mWifiNames;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 103 is set by DeviceConnectThirdActivity when its timer fires, and forwarding it
        // unwinds this screen too. Any other result leaves this screen open.
        if(resultCode==103 && requestCode==101){
            mIntent = new Intent(DeviceConnectSecondActivity.this,DeviceConnectFirstActivity.class);
            setResult(103,mIntent);
            finish();
        }
    }
}
