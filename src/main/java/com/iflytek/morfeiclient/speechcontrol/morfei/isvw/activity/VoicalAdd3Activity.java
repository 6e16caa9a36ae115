/*
 * Shows the activity_voical_add3 layout through the base activity's getLayoutId hook. Its view and
 * toolbar hooks are empty, so only the static layout appears.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;

public class VoicalAdd3Activity extends BaseActivtiy {
    @Override
    public int getLayoutId() {
        return R.layout.activity_voical_add3;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }
}
