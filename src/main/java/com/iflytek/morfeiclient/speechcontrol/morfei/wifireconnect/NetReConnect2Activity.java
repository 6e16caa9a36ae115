/*
 * Second step of the reconnect flow: it shows a help link and a next button and passes the device
 * record, SSID, password, local IP and screen number from step one on to step three unchanged.
 * onCreate reads these from the intent and sets the record's Wi-Fi state to 2 before anything else
 * uses the record. Back, from the icon or the key, reopens step one with screen value 2 and
 * finishes.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.wifireconnect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;
import com.iflytek.morfeicommon.util.DebugLog;

/**
 * WiFi重连第二个Activity
 */
public class NetReConnect2Activity extends BaseActivtiy {

    @BindView(R.id.mImg_nc2Back)
    ImageView mImgNc2Back;
    @BindView(R.id.mTv_nc2Help)
    TextView mTvNc2Help;
    @BindView(R.id.mBtn_nc2NextStep)
    Button mBtnNc2NextStep;
    private String TAG = "NetReConnect2Activity";
    private String DEFAULT_CLICK = "default click";
    /**
     * The record and credentials come from step one's intent extras and are only forwarded.
     */
    private VcEpRecyclerviewInfo vcEpRecyclerviewInfo;
    private String mSSID;
    private String mPassword;
    private String mLocalIP;
    private int whichScreen;
    @OnClick({R.id.mImg_nc2Back,R.id.mTv_nc2Help,R.id.mBtn_nc2NextStep})
    void onClick(View v){
        switch (v.getId()){
            case R.id.mImg_nc2Back:
                dealBack();
                break;
            case R.id.mTv_nc2Help:
                ActivitySwitch.gotoHelpActivity(this);
                break;
            case R.id.mBtn_nc2NextStep:
                // This step finishes before step three starts, so it is not left beneath step
                // three.
                finish();
                ActivitySwitch.gotoNetReConnect3Activity(NetReConnect2Activity.this,vcEpRecyclerviewInfo,mSSID,mPassword,mLocalIP,whichScreen);
                break;
            default:
                DebugLog.LogD(TAG,DEFAULT_CLICK);
        }
    }

    private boolean mWaitRst;
    @Override
    protected void onCreate(@Nullable Bundle saveInstance){
        super.onCreate(saveInstance);
        Intent info = getIntent();
        vcEpRecyclerviewInfo = (VcEpRecyclerviewInfo)info.getParcelableExtra("mfParcelable");
        // The "mfParcelable" extra is required: if it is missing, this call throws a
        // NullPointerException and onCreate does not complete.
        vcEpRecyclerviewInfo.setWifiState(2);
        mSSID = info.getStringExtra("SSID");
        mPassword = info.getStringExtra("Password");
        mLocalIP = info.getStringExtra("LocalIP");
        // Forwarded unchanged to step three, where 3 means the main screen on success.
        whichScreen = info.getIntExtra("screen",0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_network_configuration2;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
        super.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through dealBack instead of super.onKeyDown.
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
     * Always passes 2, not whichScreen, so back from step one then leads to the MfScreen activity.
     * This step finishes even without a record.
     */
    private void dealBack(){
        if (vcEpRecyclerviewInfo != null){
            ActivitySwitch.gotoNetReConnect1Activity(this,vcEpRecyclerviewInfo,2);
        }
        finish();
    }

}
