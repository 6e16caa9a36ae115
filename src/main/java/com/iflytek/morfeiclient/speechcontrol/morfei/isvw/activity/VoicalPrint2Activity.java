/*
 * Collects a nickname for a new voiceprint. If ValueUtil.isChineseAndLenth accepts the nickname,
 * it opens the next training screen with the device id and that nickname. onCreate reads the
 * device id from the "DID" intent extra, and the back image just finishes the activity.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.util.ValueUtil;

/**
 * 业务：创建声纹
 */
public class VoicalPrint2Activity extends BaseActivtiy {
    @BindView(R.id.mImg_vp2Back)
    ImageView mImgVp2Back;
    @BindView(R.id.mEt_vp2nickName)
    EditText mEtVp2nickName;
    @BindView(R.id.mBtn_vp2NextStep)
    Button mBtnVp2NextStep;
    /**
     * onCreate replaces this with the "DID" extra, which is null if the launching intent lacks it.
     */
    private String did = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_voical_print2;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }
    @Override
    public void initToolBar() {

    }

    @OnClick({R.id.mImg_vp2Back, R.id.mBtn_vp2NextStep})
    void onClick(View view) {
        switch (view.getId()) {
            //退出当前页面
            case R.id.mImg_vp2Back:
                finish();
                break;
            //下一步
            case R.id.mBtn_vp2NextStep:
                String nickname = mEtVp2nickName.getText().toString();
                //校验中文昵称
                if (ValueUtil.isChineseAndLenth(nickname)) {
                    ActivitySwitch.gotoVoicalPrint3Activity(this, did, nickname);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        did = getIntent().getStringExtra("DID");
    }
}
