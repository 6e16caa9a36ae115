/*
 * Second step of network setup: it shows instructions, links to the help screen and passes along
 * the SSID, password and local IP it received from step one. onCreate reads the three intent
 * extras, and the Next button forwards them unchanged to step three. The activity then finishes
 * itself, so going back from step three skips this screen.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.iflytek.morfeicommon.util.DebugLog;

public class NetworkConfiguration2Activity extends BaseActivtiy {
    @BindView(R.id.mBtn_nc2NextStep)
    Button mBtnNc2NextStep;
    @BindView(R.id.mImg_nc2Back)
    ImageView mImgNc2Back;
    @BindView(R.id.mTv_nc2Help)
    TextView mTvNc2Help;
    private String TAG = "NetworkConfiguration2Activity";
    private String DEFAULT_CLICK = "default click";
    private String mSSID;
    private String mPassword;
    /**
     * All three values come only from the launching intent; a missing extra leaves the value null
     * and it is passed on as null.
     */
    private String mLocalIP;

    @OnClick({R.id.mImg_nc2Back, R.id.mTv_nc2Help, R.id.mBtn_nc2NextStep})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImg_nc2Back:
                finish();
                break;
            // Opens help on top of this screen, without finishing it, so the user returns here
            // afterwards.
            case R.id.mTv_nc2Help:
                ActivitySwitch.gotoHelpActivity(this);
                break;
            case R.id.mBtn_nc2NextStep:
                // finish after launching removes this step from the back stack, so back from step
                // three does not return here.
                ActivitySwitch.gotoNetworkConfiguration3Activity(this, mSSID, mPassword, mLocalIP);
                finish();
                break;
            default:
                DebugLog.LogD(TAG, DEFAULT_CLICK);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras are read by the keys "SSID", "Password" and "LocalIP"; a mismatched key yields
        // null.
        mSSID = intent.getStringExtra("SSID");
        mPassword = intent.getStringExtra("Password");
        mLocalIP = intent.getStringExtra("LocalIP");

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
        // The feature must be requested before content is added, so this hook has to run before
        // the layout is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
