/*
 * First step of a Wi-Fi reconnect flow: the user picks or types a network name and password, and
 * pressing next passes them to step two together with the device record, the local IP and the
 * screen number. dealIntent reads the record and screen number from the launching intent, both in
 * onCreate and when onNewIntent delivers a new intent. sendIntent reads the network info carried
 * by the intent it is given; once that info reports CONNECTED, it prefills the name and a stored
 * password and records the local IP. Back, from the icon or the hardware key, goes through
 * dealBack, which picks the next screen from whichScreen.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.wifireconnect;

import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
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
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.activity.BaseGetWifiActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.util.NetWorkUtil;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.util.WifiListPopupWindowUtil;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclient.util.WifiUtil;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * WiFi重连第一个Activity
 */
public class NetReConnect1Activity extends BaseGetWifiActivity {

    /**
     * The fields below are filled by NetReConnect1Activity_ViewBinding from the ids in the
     * annotations; mLin_ncBack holds the back ImageView.
     */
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
     * Toasted when next step is pressed with an empty password.
     */
    private String PSD_NULL = "密码不能为空";
    /**
     * Device record from the "mfParcelable" extra; while it is null, dealBack does nothing.
     */
    private VcEpRecyclerviewInfo vcEpRecyclerviewInfo;
    private String mSSID;
    /**
     * Set only in sendIntent, so it is null if no connected-state intent arrived before next step
     * is pressed.
     */
    private String mLocalIP;
    /**
     * Single handler for the four bound click views, dispatched by view id.
     */
    @OnClick({R.id.mLin_ncDown,R.id.mLin_ncVision,R.id.mBtn_ncNextStep,R.id.mImg_ncBack})
    void onClick(View v){
        switch (v.getId()){
            case R.id.mImg_ncBack:
                DebugLog.LogD("NetReConnect1Activity","NetReConnect1Activity back");
                dealBack();
                break;
            case R.id.mLin_ncDown:
                // This empty list is replaced at once by the scan list on the next line.
                List<ScanResult> scanResults = new ArrayList<>();
                scanResults = WifiUtil.getWifiListData(NetReConnect1Activity.this);
                // The popup is anchored to the drop-down row and is given both text fields.
                WifiListPopupWindowUtil.getIntance().createPopwindow(NetReConnect1Activity.this,scanResults,mLin_ncDown,mEtNcWifiName, mEtNcWifiPassWord);
                break;
            case R.id.mLin_ncVision:
                // isVision true means the password is shown as plain text; each tap flips the
                // icon, the transformation and the flag together.
                if (!isVision){
                    mImg_ncVision.setBackgroundResource(R.drawable.vision_open);
                    mEtNcWifiPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVision = true;
                }else{
                    mImg_ncVision.setBackgroundResource(R.drawable.vision);
                    mEtNcWifiPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVision = false;
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                mEtNcWifiPassWord.setSelection(mEtNcWifiPassWord.getText().length());
                break;
            case R.id.mBtn_ncNextStep:
                // The name is taken from the field as typed, so a manual edit overrides the SSID
                // set by sendIntent.
                mSSID = mEtNcWifiName.getText().toString();
                String password = WifiUtil.getContent(mEtNcWifiPassWord);
                // Only the password is checked; an empty name still proceeds to step two.
                if (!TextUtils.isEmpty(password)) {
                    ActivitySwitch.gotoNetReConnect2Activity(this,vcEpRecyclerviewInfo,mSSID,password,mLocalIP,whichScreen);
                }else {
                    ToastUtil.getInstance(this).showShortToast(PSD_NULL);
                }
                break;
        }
    }

    /**
     * Not reset by dealIntent, so a password made visible stays visible when a new intent arrives.
     */
    private boolean isVision = false;
    /**
     * "screen" extra, default 0; in dealBack, 2 leads to the MfScreen activity and any other value
     * to the main screen.
     */
    private int whichScreen;
    @Override
    protected void onCreate(@Nullable Bundle saveInstance){
        super.onCreate(saveInstance);
        MorfeiChangeableConstant.isVoiceFragmentChange = true;
        Intent intent = getIntent();
        dealIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return this intent instead of the first one.
        setIntent(intent);
        dealIntent(intent);
    }

    /**
     * Re-syncs the eye icon and the password transformation with isVision, since both are view
     * state that the flag must match.
     */
    private void dealIntent(Intent intent){
        vcEpRecyclerviewInfo = (VcEpRecyclerviewInfo)intent.getParcelableExtra("mfParcelable");
        whichScreen = intent.getIntExtra("screen",0);
        if (!isVision){
            mImg_ncVision.setBackgroundResource(R.drawable.vision);
            mEtNcWifiPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            mImg_ncVision.setBackgroundResource(R.drawable.vision_open);
            mEtNcWifiPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_configuration1;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
    }

    @Override
    public void initToolBar() {
        super.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void sendIntent(Intent info) {
        // Reads the NetworkInfo from the WifiManager.EXTRA_NETWORK_INFO extra; other states leave
        // the fields untouched.
        NetworkInfo mNetworkInfo = (NetworkInfo) info.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (mNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
            mSSID = NetWorkUtil.getSSID(this);
            mLocalIP = NetWorkUtil.getStringLocalIP(this);
            mEtNcWifiName.setText(mSSID);
            // Puts the cursor after the prefilled name.
            mEtNcWifiName.setSelection(mSSID.length());
            // Uses the password WifiUtil stored for this SSID; NetReConnect3Activity saves it
            // there after a successful reconnect.
            mEtNcWifiPassWord.setText(WifiUtil.getWifiPassWord(mSSID));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to dealBack without calling super.onKeyDown; other keys get the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dealBack();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * With no record the activity stays open. Otherwise a screen value of 2 opens the MfScreen
     * activity with the record, anything else the main screen, and then this step finishes.
     */
    private void dealBack(){
        if (vcEpRecyclerviewInfo != null){
            if (2 == whichScreen) {
                ActivitySwitch.gotoMfScreenActivity(this,vcEpRecyclerviewInfo);
            }else {
                ActivitySwitch.gotoMainScreenActivity(this);
            }
            finish();
        }
    }
}
