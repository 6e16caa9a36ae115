/*
 * Shows the account a device is already bound to. It reads the saved uid from the morfeiclient
 * preferences and, when that uid matches the one passed in the intent, switches the two title
 * texts. It then fills in the phone number and a circular avatar from the intent extras. The back
 * image, the confirm button and the hardware back key all leave through dealBack to the network
 * configuration screen.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.util.CircleTransform;
import com.iflytek.morfeicommon.util.LocalDataUtil;
import com.squareup.picasso.Picasso;

public class AlreadyBindActivity extends BaseActivtiy {

    @BindView(R.id.mImg_alreadyBack)
    ImageView mImgAlreadyBack;
    @BindView(R.id.mImg_headPortrait)
    ImageView mImgHeadPortrait;
    @BindView(R.id.mTv_account)
    TextView mTvAccount;
    @BindView(R.id.mTv_titleFoot)
    TextView mTv_titleFoot;
    @BindView(R.id.mTv_titleTop)
    TextView mTv_titleTop;
    @BindView(R.id.mBtn_alreadyEnsure)
    Button mBtnAlreadyEnsure;

    private String phone;
    private String avatar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_already_bind;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uid of the locally signed-in user; when it is empty, the titles keep their layout text.
        LocalDataUtil ld = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        String uid = ld.getData("uid", "", String.class);
        Intent intent = getIntent();
        phone = intent.getStringExtra("PHONENUMBER");
        avatar = intent.getStringExtra("avatar");
        String bindUid = intent.getStringExtra("uid");
        // The title change applies only when the bound device belongs to this same user.
        if (!TextUtils.isEmpty(uid) && uid.equals(bindUid)) {
            // Each null guard skips that view's update when the field is not set.
            if(null!=mTv_titleTop && null!=mTv_titleFoot){
                mTv_titleTop.setText(R.string.topTitle);
                mTv_titleFoot.setText(R.string.footTitle);
            }

        }
        if(!TextUtils.isEmpty(phone) && null!=mTvAccount){
            mTvAccount.setText(phone);
        }
        // A non-empty avatar URL is loaded and cropped to a circle, falling back to the default
        // portrait on error; with no URL, the default portrait itself is shown circled.
        if(!TextUtils.isEmpty(avatar) && null!=mImgHeadPortrait){
            Picasso.get()
                    .load(avatar)
                    .transform(new CircleTransform())
                    .error(R.drawable.bg_personal)
                    .into(mImgHeadPortrait);
        }else if(TextUtils.isEmpty(avatar) && null!=mImgHeadPortrait ){
            Picasso.get()
                    .load(R.drawable.bg_personal)
                    .transform(new CircleTransform())
                    .into(mImgHeadPortrait);
        }
    }

    @OnClick({R.id.mImg_alreadyBack, R.id.mBtn_alreadyEnsure})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImg_alreadyBack:
                dealBack();
                break;
            case R.id.mBtn_alreadyEnsure:
                dealBack();
                break;
            default:
                break;
        }
    }

    /**
     * All three exit paths go through here, so changing the destination changes all of them.
     */
    private void dealBack() {
        ActivitySwitch.gotoNetworkConfiguration1Activity(this, null, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dealBack();
                // Returning false without calling super keeps the back key-down event from the
                // superclass; other keys go to super.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
