/*
 * Shows a voiceprint hint screen whose only action is the back image, which finishes the activity.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;

/**
 * 业务：声纹提示信息
 */
public class VoicalPrint4Activity extends BaseActivtiy {
    @BindView(R.id.mImg_vp4Back)
    ImageView mImgVp4Back;
    @BindView(R.id.mTv_vp4Hint)
    TextView mTvVp4Hint;
    @Override
    public int getLayoutId() {
        return R.layout.activity_voical_print4;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {


    }
    @Override
    public void initToolBar() {

    }

    @OnClick(R.id.mImg_vp4Back)
    void onClick(View view) {
        // The switch has a single case, so any other view id passed in does nothing.
        switch (view.getId()) {
            //退出当前页面
            case R.id.mImg_vp4Back:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
