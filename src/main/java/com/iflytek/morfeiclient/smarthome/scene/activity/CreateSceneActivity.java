/*
 * Shows the scene-creation menu: tapping the specified-time, device-status or voice-command row
 * starts SpecifiedTimeActivity, SpecifiedStateActivity or VoiceCommandActivity. Each row also
 * finishes this screen right after starting the next one, so it leaves the back stack and going
 * back from the chosen screen does not return here. The title arrow only finishes.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;

public class CreateSceneActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.ll_specified_time)
    LinearLayout mLlSpecifiedTime;
    @BindView(R.id.ll_device_status)
    LinearLayout mLlDeviceStatus;
    @BindView(R.id.ll_voice_command)
    LinearLayout mLlVoiceCommand;
    /**
     * Header text, set once in intViews.
     */
    private String title = "创建场景";

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_scene;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
    }

    @Override
    public void initToolBar() {

    }

    @OnClick({R.id.iv_title_left, R.id.ll_specified_time, R.id.ll_device_status, R.id.ll_voice_command})
    public void onViewClicked(View view) {
        // Only the four ids bound by @OnClick reach this method; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_specified_time:
                //指定时间
                Intent intent = new Intent(CreateSceneActivity.this, SpecifiedTimeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_device_status:
                //指定状态
                Intent intent1 = new Intent(CreateSceneActivity.this, SpecifiedStateActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.ll_voice_command:
                //语音命令
                Intent intent2 = new Intent(CreateSceneActivity.this, VoiceCommandActivity.class);
                startActivity(intent2);
                finish();
                break;
        }
    }
}
