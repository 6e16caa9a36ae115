/*
 * Shows the first voice-training step for a nickname and device id taken from the "NAME" and "DID"
 * intent extras. The next-step button derives a uid from the nickname and puts uid and name into a
 * JSON object. On a success callback, the listener field opens the next screen with the same did
 * and name.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务：声纹训练（声音1）
 */
public class VoicalPrint3Activity extends BaseActivtiy {
    @BindView(R.id.mImg_vp3Back)
    ImageView mImgVp3Back;
    @BindView(R.id.mBtn_vp3NextStep)
    Button mBtnVp3NextStep;
    private String name = "";
    private String did = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_voical_print3;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
    }
    @Override
    public void initToolBar() {

    }

    @OnClick({R.id.mImg_vp3Back, R.id.mBtn_vp3NextStep})
    void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.mImg_vp3Back:
                finish();
                break;
            //下一步
            case R.id.mBtn_vp3NextStep:
                // The uid is the MD5 of the nickname, so the same nickname always yields the same
                // uid.
                String uid = CommonUtil.md5(name);
                JSONObject json = new JSONObject();
                try {
                    json.put("uid", uid);
                    json.put("name", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        did = intent.getStringExtra("DID");
        // Both extras are read once here and reused by the click handler and the success callback.
        name = intent.getStringExtra("NAME");
    }
    MorfeiListener morfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            // Uses VoicalPrint3Activity.this because plain this would be the anonymous listener,
            // which is not a Context.
            ActivitySwitch.gotoVoicalPrint4Activity(VoicalPrint3Activity.this, did, name);
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
        }
    };
}
