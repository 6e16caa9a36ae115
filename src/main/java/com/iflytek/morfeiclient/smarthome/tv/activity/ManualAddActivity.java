/*
 * Shows the manual-add screen with a title and one entry row. The back icon closes the screen, and
 * tapping the rl_baofeng row opens MorfeiListActivity. Views and clicks are bound through the
 * ButterKnife annotations, and intViews sets the title.
 */
package com.iflytek.morfeiclient.smarthome.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;

public class ManualAddActivity extends BaseActivtiy {
    private String title = "手动添加";
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.rl_baofeng)
    RelativeLayout mRlBaofeng;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manual_add;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Only defers to the base class and adds no setup of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.iv_title_left, R.id.rl_baofeng})
    public void onViewClicked(View view) {
        // The view's id selects the action, and the two ids match the @OnClick list above.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_baofeng:
                Intent intent = new Intent(this, MorfeiListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
