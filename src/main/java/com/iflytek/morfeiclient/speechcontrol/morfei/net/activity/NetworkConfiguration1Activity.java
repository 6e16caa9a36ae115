/*
 * First step of network setup: the user types or picks a WiFi name and enters a password, then
 * moves on to step two with the SSID, password and local IP. When sendIntent receives a
 * networkInfo extra in the CONNECTED state, it fills both fields from the current network and
 * records the local IP. The isVision flag and the eye icon switch the password between masked and
 * plain text. Only sendIntent sets mLocalIP, so it stays null if no connected intent arrived
 * before Next is pressed.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Bundle;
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
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.util.NetWorkUtil;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.util.WifiListPopupWindowUtil;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclient.util.WifiUtil;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络配置1
 * 输入WiFi名称与密码
 */
public class NetworkConfiguration1Activity extends BaseGetWifiActivity {
    /**
     * False means the password is masked; onCreate applies masking at start so the field matches
     * this initial value.
     */
    private boolean isVision = false;
    @BindView(R.id.mBtn_ncNextStep)
    Button mBtnNcNextStep;
    @BindView(R.id.mEt_ncWifiName)
    EditText mEtNcWifiName;
    @BindView(R.id.mEt_ncWifiPassWord)
    EditText mEtNcWifiPassWord;
    @BindView(R.id.mImg_ncVision)
    ImageView mImg_ncVision;
    @BindView(R.id.mImg_ncBack)
    ImageView mLin_ncBack;
    @BindView(R.id.mLin_ncDown)
    LinearLayout mLin_ncDown;
    @BindView(R.id.mLin_ncVision)
    LinearLayout mLin_ncVision;
    private String PSD_NULL = "密码不能为空";
    private String mSSID;
    /**
     * Set only in sendIntent; it is forwarded as null if no connected state was reported.
     */
    private String mLocalIP;

    @OnClick({R.id.mImg_ncBack, R.id.mLin_ncDown, R.id.mLin_ncVision, R.id.mBtn_ncNextStep})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLin_ncVision:
                // Each tap flips between showing and hiding the password and swaps the eye
                // drawable to match.
                if (isVision == false) {
                    mImg_ncVision.setBackgroundResource(R.drawable.vision_open);
                    mEtNcWifiPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVision = true;
                } else {
                    mImg_ncVision.setBackgroundResource(R.drawable.vision);
                    mEtNcWifiPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVision = false;
                }
                // 将光标移到文本末尾

                mEtNcWifiPassWord.setSelection(mEtNcWifiPassWord.getText().length());
                break;
            case R.id.mLin_ncDown:
                List<ScanResult> mScanResults = new ArrayList<>();// 用于存放扫描到的网络
                mScanResults = WifiUtil.getWifiListData(this);
                // The popup is anchored to the drop-down row and gets both edit texts, so picking
                // a network can fill them.
                WifiListPopupWindowUtil.getIntance()
                        .createPopwindow(this, mScanResults, mLin_ncDown, mEtNcWifiName, mEtNcWifiPassWord);

                break;
            case R.id.mBtn_ncNextStep:
                // Only the password is checked below; the SSID is passed on exactly as typed, even
                // if it is empty.
                mSSID = mEtNcWifiName.getText().toString();
                String password = WifiUtil.getContent(mEtNcWifiPassWord);
                // TextUtils.isEmpty is true for both null and "", so either case shows the toast
                // instead of moving to step two.
                if (!TextUtils.isEmpty(password)) {

                    ActivitySwitch.gotoNetworkConfiguration2Activity(this, mSSID, password, mLocalIP);
                } else {
                    ToastUtil.getInstance(this).showShortToast(PSD_NULL);

                }
                break;
            case R.id.mImg_ncBack:
                DebugLog.LogD("NetworkConfiguration1Activity", "NetworkConfiguration1Activity back");
                finish();
                break;

        }

    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_configuration1;
    }

    @Override
    public void sendIntent(Intent intent) {
        // Reads the "networkInfo" extra; if it is absent or in any state other than CONNECTED, the
        // fields stay unchanged.
        NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
        if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.getState()) {
            //如果是连接的状态则直接显示配置的WIFI名称和密码
            mSSID = NetWorkUtil.getSSID(this);
            mLocalIP = NetWorkUtil.getStringLocalIP(this);
            mEtNcWifiName.setText(mSSID);
            // The password is looked up by SSID through WifiUtil, so a network seen before can be
            // filled in without retyping.
            mEtNcWifiPassWord.setText(WifiUtil.getWifiPassWord(mSSID));
            mEtNcWifiName.setSelection(mSSID.length());
        }
    }

    @Override
    public void initToolBar() {
        // Android requires window features to be requested before content is added, so this hook
        // must run before the layout is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which must already have bound the views for this field to be
        // non-null.
        mEtNcWifiPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }
}
