/*
 * Help screen whose layout comes from getLayoutId, with views and clicks wired through ButterKnife
 * annotations. The back image and the next-step button both just finish the activity and return to
 * the screen that opened it. The view and toolbar setup hooks are empty.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeicommon.util.DebugLog;

public class HelpActivity extends BaseActivtiy {
    @BindView(R.id.mBtn_helpNextStep)
    Button mBtnHelpNextStep;
    private String TAG = "HelpActivity";
    private String DEFAULT_CLICK = "default_click";
    @BindView(R.id.mImg_helpBack)
    ImageView mLinHelpBack;

    /**
     * Both registered ids end the screen the same way; the default branch only logs, because no
     * other id is bound to this handler.
     */
    @OnClick({R.id.mImg_helpBack, R.id.mBtn_helpNextStep})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mImg_helpBack:
                finish();
                break;
            case R.id.mBtn_helpNextStep:
                finish();
                break;
            default:
                DebugLog.LogD(TAG, DEFAULT_CLICK);

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }
}
