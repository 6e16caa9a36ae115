/*
 * Final step of connecting a device, showing the device that was found. It hides the ll_show
 * section, shows ll_result with a bulb icon and the device's name, and takes the DeviceType from
 * the "device" extra. Back and Add both set result code 103 and finish. Add also posts a "finish"
 * MessageEvent on the default EventBus so earlier screens that listen for it can close.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceType;
import com.iflytek.morfeiclient.smarthome.device.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 连接成功之后的设备展示
 */
public class DeviceConnectFourthActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.ll_show)
    LinearLayout mLlShow;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    private DeviceType mDevice;
    private Intent mIntent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_third;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText("搜索设备");
        // The caller must pass a DeviceType under "device", because getName is called on it
        // without a null check.
        mDevice= (DeviceType) getIntent().getSerializableExtra("device");
        mLlShow.setVisibility(View.GONE);
        mLlResult.setVisibility(View.VISIBLE);
        // The icon is always the lightbulb drawable, whatever the device type.
        mIvIcon.setImageResource(R.drawable.icon_lightbulb);
        mTvName.setText(mDevice.getName());
    }

    @Override
    public void initToolBar() {
    }

    @OnClick({R.id.iv_title_left, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                mIntent=new Intent(this, DeviceConnectSecondActivity.class);
                // Result code 103 is the value DeviceConnectFirstActivity checks to finish itself.
                // The intent carries no extras.
                setResult(103,mIntent);
                finish();
                break;
            case R.id.btn_add:
                mIntent=new Intent(this, DeviceConnectSecondActivity.class);
                setResult(103,mIntent);
                //通知前面的页面结束
                EventBus.getDefault().post(new MessageEvent("finish"));
                finish();
                break;
            default:
                break;
        }
    }


}
