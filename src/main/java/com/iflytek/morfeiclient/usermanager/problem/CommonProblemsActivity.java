/*
 * Shows the common-problems screen: the base class gets the layout from getLayoutId, onCreate
 * binds the title views and sets the header text, and tapping the left title icon closes the
 * screen.
 */
package com.iflytek.morfeiclient.usermanager.problem;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;

/**
 * 常见问题页面
 */
public class CommonProblemsActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_head)
    TextView tv_title_head;

    @OnClick({R.id.iv_title_left})
    void onClick(View v){
        switch (v.getId()){
            case R.id.iv_title_left:
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problems;
    }


    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding has to come before the setText call below, because the annotated fields stay
        // null until bind fills them.
        ButterKnife.bind(this);
        tv_title_head.setText(R.string.common_problems);
    }


}
