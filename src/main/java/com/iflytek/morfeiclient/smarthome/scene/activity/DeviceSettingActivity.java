/*
 * Lets the user choose ON or OFF for one device and returns the device with that status. intViews
 * reads the "device" and "position" extras and highlights the stored status, and the ON and OFF
 * rows switch the highlight and type. Leaving by the arrow or by system back writes type into the
 * device and returns it with the unchanged position and result code 103.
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

public class DeviceSettingActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.iv_on)
    ImageView mIvOn;
    @BindView(R.id.ll_on)
    LinearLayout mLlOn;
    @BindView(R.id.iv_off)
    ImageView mIvOff;
    @BindView(R.id.ll_off)
    LinearLayout mLlOff;
    /**
     * Chosen status: "ON", "OFF", or empty while nothing is chosen.
     */
    private String type = "";
    private RoomDeviceInfo mRoomDeviceInfo;
    /**
     * Not read here; it is only passed back with the result.
     */
    private int mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

        mRoomDeviceInfo = (RoomDeviceInfo) getIntent().getSerializableExtra("device");
        // The Serializable is cast to int, which unboxes it, so the extra must be present.
        mPosition = (int) getIntent().getSerializableExtra("position");
        mTvTitleHead.setText(mRoomDeviceInfo.getName());
        // An empty or missing status leaves type empty, and both rows are drawn unselected.
        if(!TextUtils.isEmpty(mRoomDeviceInfo.getStatus())){
            type = mRoomDeviceInfo.getStatus();
        }
        // Only the exact strings "ON" and "OFF" select a row; any other stored status shows
        // neither.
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

    @OnClick({R.id.iv_title_left, R.id.ll_on, R.id.ll_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                goBack();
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
        }
    }

    private void goBack() {
        // Leaving without a tap keeps the stored status, since type started from it; an empty
        // status comes back empty.
        mRoomDeviceInfo.setStatus(type);
        Intent intent = new Intent(this, SpecifiedStateActivity.class);
        intent.putExtra("device",mRoomDeviceInfo);
        intent.putExtra("position",mPosition);
        setResult(103, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
