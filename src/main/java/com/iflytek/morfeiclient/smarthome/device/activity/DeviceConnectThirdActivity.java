/*
 * Shows a searching state for three seconds. Then it opens DeviceConnectFourthActivity with the
 * received DeviceType, returns result 103 to DeviceConnectSecondActivity and closes. The delay is
 * a Timer task scheduled in intViews and cancelled in onDestroy.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceType;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceConnectThirdActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.ll_show)
    LinearLayout mLlShow;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;

    private DeviceType mDevice;
    private Intent mIntent;
    private Timer mTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_third;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mIvTitleLeft.setVisibility(View.GONE);
        mTvTitleHead.setText("搜索设备");
        mDevice = (DeviceType)getIntent().getSerializableExtra("device");
        mLlShow.setVisibility(View.VISIBLE);
        mLlResult.setVisibility(View.GONE);
        mTimer = new Timer();
        // The task runs on the Timer's own thread, not the main thread, and calls startActivity,
        // setResult and finish from there.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                mIntent = new Intent(DeviceConnectThirdActivity.this,DeviceConnectFourthActivity.class);
                mIntent.putExtra("device",mDevice);
                startActivity(mIntent);
                // Result 103 is the code the second screen waits for before closing itself as
                // well.
                setResult(103,new Intent(DeviceConnectThirdActivity.this,DeviceConnectSecondActivity.class));
                finish();
            }
        };
        mTimer.schedule(task,3000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops a pending task from opening the fourth screen after this one is
        // destroyed, for example when the user leaves within the three seconds.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initToolBar() {

    }
}
