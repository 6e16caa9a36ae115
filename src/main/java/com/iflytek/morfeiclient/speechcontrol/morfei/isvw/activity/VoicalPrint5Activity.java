/*
 * Voiceprint try-out screen laid out from activity_voical_print5, whose back image closes the
 * activity.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;

/**
 * 业务：声纹体验
 */
public class VoicalPrint5Activity extends BaseActivtiy {
    /**
     * Filled by ButterKnife from the id in the annotation; like mBtnVp5try below, it is null until
     * the views are bound.
     */
    @BindView(R.id.mImg_vp5Back)
    ImageView mImgVp5Back;
    @BindView(R.id.mBtn_vp5try)
    Button mBtnVp5try;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voical_print5;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        // The binding sets no click handler, so the back image is wired here.
        mImgVp5Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes only this activity and returns to the screen beneath it.
                finish();
            }
        });
    }

    @Override
    public void initToolBar() {

    }
}
