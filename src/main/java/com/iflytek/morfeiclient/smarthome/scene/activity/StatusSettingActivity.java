/*
 * Lets the user pick an ON or OFF status and a delay for one RoomDeviceInfo passed in through the
 * intent, then hands the edited device back to the caller. intViews reads the device, its list
 * position and a caller class from the extras, shows the delay as minutes and seconds, and
 * highlights the current status. Taps on the rows change `type`. The delay row opens
 * DelayTimeActivity under request 101, and its answer updates mDelay. Leaving by the title arrow
 * or system back writes both values into the device and returns result code 103.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;

public class StatusSettingActivity extends BaseActivtiy {


    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.iv_on)
    ImageView mIvOn;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_off)
    ImageView mIvOff;
    @BindView(R.id.ll_on)
    LinearLayout mLlOn;
    @BindView(R.id.ll_off)
    LinearLayout mLlOff;

    /**
     * Holds "ON", "OFF" or empty; empty means no status is chosen yet and neither icon is
     * highlighted.
     */
    private String type = "";

    private Intent mIntent;
    private String mTime;
    private RoomDeviceInfo mRoomDeviceInfo;
    private int mPosition;
    private Class mClazz;
    /**
     * Delay in whole seconds; this is the value written back into the device, not the displayed
     * text.
     */
    private int mDelay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_status_setting;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

        mClazz = (Class) getIntent().getSerializableExtra("classStr");
        mRoomDeviceInfo = (RoomDeviceInfo) getIntent().getSerializableExtra("device");
        mPosition = (int) getIntent().getSerializableExtra("position");
        mDelay = mRoomDeviceInfo.getDelay();
        mTvTitleHead.setText(mRoomDeviceInfo.getName());
        if (!TextUtils.isEmpty(mRoomDeviceInfo.getStatus())){
            type = mRoomDeviceInfo.getStatus();
        }
        // Splits the stored seconds for display: 125 gives min 2 and sec 5, shown as "2分5秒", while
        // 45 gives min 0 and shows only "45秒".
        int min = Integer.valueOf(mRoomDeviceInfo.getDelay()) / 60;
        int sec = Integer.valueOf(mRoomDeviceInfo.getDelay()) % 60;
        if (min != 0) {
            mTvTime.setText(min + "分" + sec + "秒");
        } else {
            mTvTime.setText(sec + "秒");
        }
        // Any status other than ON or OFF, including an empty one, leaves both options
        // unhighlighted.
        if (type.equals("ON")){
            mIvOn.setBackgroundResource(R.drawable.room_configured);
            mIvOff.setBackgroundResource(R.drawable.room_configure_round);
        }else if (type.equals("OFF")){
            mIvOn.setBackgroundResource(R.drawable.room_configure_round);
            mIvOff.setBackgroundResource(R.drawable.room_configured);
        }else {
            mIvOn.setBackgroundResource(R.drawable.room_configure_round);
            mIvOff.setBackgroundResource(R.drawable.room_configure_round);
        }

    }

    @Override
    public void initToolBar() {

    }


    @OnClick({R.id.iv_title_left, R.id.ll_on, R.id.ll_off, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                backRemind();
                break;
            case R.id.ll_on:
                mIvOn.setBackgroundResource(R.drawable.room_configured);
                mIvOff.setBackgroundResource(R.drawable.room_configure_round);
                type = "ON";
                break;
            case R.id.ll_off:
                mIvOn.setBackgroundResource(R.drawable.room_configure_round);
                mIvOff.setBackgroundResource(R.drawable.room_configured);
                type = "OFF";
                break;
            case R.id.ll_time:
                mIntent = new Intent(this, DelayTimeActivity.class);
                // Sends the formatted label as shown, not the number of seconds.
                mIntent.putExtra("time", mTvTime.getText().toString());
                mIntent.putExtra("title", "延时设置");
                startActivityForResult(mIntent, 101);
                break;
        }
    }

    /**
     * This is the only place a result is set; code 103 is what the caller checks, and the position
     * lets it replace the right entry in its list.
     */
    private void backRemind() {
        mRoomDeviceInfo.setStatus(type);
        mRoomDeviceInfo.setDelay(mDelay);
        mIntent = new Intent(this, mClazz);
        mIntent.putExtra("device", mRoomDeviceInfo);
        mIntent.putExtra("position", mPosition);
        setResult(103, mIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 103 result from the delay screen is used; for example min "1" and sec "30" shows
        // "1分30秒" and stores 90 seconds.
        if (resultCode == 103) {
            if (requestCode == 101) {
                String min = data.getStringExtra("min");
                String sec = data.getStringExtra("sec");
                // Only a minute value of exactly "0" drops the minute part from the label.
                if (min.equals("0")) {
                    mTime = sec + "秒";
                } else {
                    mTime = min + "分" + sec + "秒";
                }
                mTvTime.setText(mTime);
                mDelay = Integer.parseInt(min) * Integer.valueOf(60) + Integer.parseInt(sec);
            }
        }
    }

    /**
     * System back saves and returns the device rather than discarding the edits.
     */
    @Override
    public void onBackPressed() {
        backRemind();
    }
}
