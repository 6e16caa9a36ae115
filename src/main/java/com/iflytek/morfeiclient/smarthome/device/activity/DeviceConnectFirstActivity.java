/*
 * First step of connecting a device. It reads the DeviceType passed under "device" and shows its
 * name as the title. Next starts the second step with the same device and request code 101. When
 * that returns result code 103, this screen finishes too, so the flow closes back past it.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceType;

/**
 * 设备连接第一步
 */
public class DeviceConnectFirstActivity extends BaseActivtiy {


    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    private DeviceType mDevice;


    @Override
    public int getLayoutId() {
        return R.layout.activity_device_first;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        // The caller must supply a DeviceType under the "device" extra, because it is used right
        // away without a null check.
        mDevice = (DeviceType) getIntent().getSerializableExtra("device");
        mTvTitleHead.setText(mDevice.getName());
    }

    @Override
    public void initToolBar() {
    }

    @OnClick({R.id.iv_title_left, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.btn_next:
                //进入连接第二步
                Intent intent=new Intent(this,DeviceConnectSecondActivity.class);
                intent.putExtra("device",mDevice);
                // The request code 101 is what onActivityResult checks below.
                startActivityForResult(intent,101);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the result code that DeviceConnectFourthActivity sets. Any other pair, for
        // example a plain back press from step two, leaves this screen open.
        if(resultCode==103&&requestCode==101){
            finish();
        }
    }
}
