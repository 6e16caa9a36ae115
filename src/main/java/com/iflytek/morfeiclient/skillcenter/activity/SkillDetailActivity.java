package com.iflytek.morfeiclient.skillcenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;

/**
 * Static page of one voice skill: icon, title, what the skill does and what to say to the speaker.
 * Each skill screen fills it from intViews through showSkill.
 */
public abstract class SkillDetailActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_head)
    TextView tv_title_head;
    @BindView(R.id.mImg_skillIcon)
    ImageView mImg_skillIcon;
    @BindView(R.id.mTv_skillTitle)
    TextView mTv_skillTitle;
    @BindView(R.id.mTv_skillDes)
    TextView mTv_skillDes;
    @BindView(R.id.mTv_skillSay)
    TextView mTv_skillSay;

    @OnClick({R.id.iv_title_left})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skill_detail;
    }

    @Override
    public void initToolBar() {

    }

    protected void showSkill(int icon, String title, String des, String say) {
        tv_title_head.setText(title);
        mImg_skillIcon.setImageResource(icon);
        mTv_skillTitle.setText(title);
        mTv_skillDes.setText(des);
        mTv_skillSay.setText(say);
    }
}
