/*
 * Shows the management screen from activity_voical_manage. The header, the switch icon, the edit
 * and add controls, an empty-state panel and a RecyclerView list are bound to fields by
 * ButterKnife. intViews writes the two fixed header titles. Taps on the five clickable views all
 * arrive in onViewClicked.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;

public class VoicalManageActivity extends BaseActivtiy {
    /**
     * Header text meaning "voiceprint management". title_right, meaning "add voiceprint", labels
     * the right-hand header button.
     */
    private String title = "声纹管理";
    private String title_right = "添加声纹";
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.iv_voical_switch)
    ImageView mIvVoicalSwitch;
    @BindView(R.id.tv_vp_edit)
    TextView mTvVpEdit;
    @BindView(R.id.rl_vp_add)
    RelativeLayout mRlVpAdd;
    @BindView(R.id.ll_no_vp)
    LinearLayout mLlNoVp;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rl_vp_list)
    RelativeLayout mRlVpList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voical_manage;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        mTvTitleRight.setText(title_right);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Each of the five listed views routes its taps here, and the back arrow closes the screen
     * with finish().
     */
    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.iv_voical_switch, R.id.tv_vp_edit, R.id.rl_vp_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }
}
