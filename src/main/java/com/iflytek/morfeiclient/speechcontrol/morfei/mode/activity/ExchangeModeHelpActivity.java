/*
 * Shows a static help screen from its layout and closes itself when the back image is tapped; view
 * setup and toolbar hooks are left empty.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;

public class ExchangeModeHelpActivity extends BaseActivtiy {
    @BindView(R.id.mImg_modeHelpBack)
    ImageView mImgModeHelpBack;
    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_mode_help;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }

    @OnClick(R.id.mImg_modeHelpBack)
    void onClick(View v){
        // Only the back image is bound to this handler, so the default branch does nothing for
        // other IDs.
        switch (v.getId()){
            case R.id.mImg_modeHelpBack:
                finish();
                break;
            default:
                break;
        }
    }
}
