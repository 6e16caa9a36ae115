package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;

/**
 * Tip screen shown before recording a voiceprint; it shows the activity_voical_add_tip layout and
 * sets up no views or toolbar.
 */
public class VoicalAddTipActivity extends BaseActivtiy {
    @Override
    public int getLayoutId() {
        return R.layout.activity_voical_add_tip;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }
}
