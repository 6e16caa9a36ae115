/*
 * Second step of registration. It takes the verified code and phone number from the launching
 * intent, checks the two typed passwords, and registers the account through
 * MorfeiManager.register. On success it opens login with the phone number prefilled. On failure it
 * hides the wait dialog and shows the error. Two flags track whether each field shows its text,
 * and two text watchers warn when a field goes past 20 characters.
 */
package com.iflytek.morfeiclient.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.util.DebugLog;

/**
 * 注册时设置密码
 */

public class RgSetPasswordActivity extends BaseActivtiy {
    private static final String TAG = RgSetPasswordActivity.class.getSimpleName();
    @BindView(R.id.mImg_rgPsdVision)
    ImageView mImg_rgPsdVision;
    @BindView(R.id.mImg_rgAgainVision)
    ImageView mImg_rgAgainVision;
    @BindView(R.id.mBtn_rgConfirm)
    Button mBtnConfirm;
    @BindView(R.id.mEt_rgPassWord)
    EditText mEtPassWord;
    @BindView(R.id.mEt_AfreshPassWord)
    EditText mEtAfreshPassWord;
    @BindView(R.id.rg_back_button)
    Button rg_back_button;
    private String mCode;
    private String mPhoneNumber;

    /************常量********************/
    private String PASSWORD_LENGTH = "密码应大于等于6位";
    private String PASSWORD_NULL = "密码长度应大于6或不能为空";
    private String PASSWORDAGAIN_NULL = "再次输入的密码不能为空";
    private String PASSWORD_NOT_NULL = "密码和重新输入的密码不能为空";
    private String PASSWPRD_NOT_EQUAL = "两次密码输入不一致，请重新输入";
    private String PSD_REQUIRE = "密码格式需为6-20个字符";
    private String SET_SUCCESS = "注册成功";
    /***************常量结束**************/
    private boolean isPsdVision = false;//密码是否可见
    private boolean isAgainVision = false;//重新输入的密码是否可见


    @OnClick({R.id.mImg_rgPsdVision, R.id.mImg_rgAgainVision, R.id.mBtn_rgConfirm, R.id.rg_back_button})
    void onClick(View v){

        switch (v.getId()){
            case R.id.mImg_rgPsdVision://密码是否可见
                if(!isPsdVision) {
                    mImg_rgPsdVision.setBackgroundResource(R.drawable.icon_see);
                    // HideReturnsTransformationMethod displays the password as plain text.
                    mEtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPsdVision = true;
                }else{
                    mImg_rgPsdVision.setBackgroundResource(R.drawable.btn_eyes_close);
                    mEtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPsdVision = false;
                }
                //切换后光标置于末尾
                mEtPassWord.setSelection(mEtPassWord.getText().length());
                break;
            case R.id.mImg_rgAgainVision://重新输入密码是否可见
                if(!isAgainVision) {
                    mImg_rgAgainVision.setBackgroundResource(R.drawable.icon_see);
                    mEtAfreshPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isAgainVision = true;
                }else{
                    mImg_rgAgainVision.setBackgroundResource(R.drawable.btn_eyes_close);
                    mEtAfreshPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isAgainVision = false;
                }
                //切换后光标置于末尾
                mEtAfreshPassWord.setSelection(mEtAfreshPassWord.getText().length());
                break;
            case R.id.mBtn_rgConfirm://确定设置密码
                registerPassWord();
                break;
            case R.id.rg_back_button:
                ActivitySwitch.finish(this);
                break;
            default:
                break;

        }
    }

    @OnTextChanged(value = R.id.mEt_rgPassWord, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPsdTextChanged(Editable s){
        // Only warns above 20 characters; the text is not cut and nothing else enforces the
        // upper limit.
        if(20 < s.length())
            ToastUtil.getInstance(this).showShortToast(PSD_REQUIRE);
    }
    @OnTextChanged(value = R.id.mEt_AfreshPassWord,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void AfreshPsdTextChanged(Editable s){
        // Same 20-character warning for the repeat field. It toasts again on every change while
        // the text stays over the limit.
        if(20 < s.length()){
            ToastUtil.getInstance(this).showShortToast(PSD_REQUIRE);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras from the verification screen. Either can be null if absent, and both are passed
        // to register unchanged.
        mCode = intent.getStringExtra("code");
        mPhoneNumber = intent.getStringExtra("phoneNumber");
        DebugLog.LogE(TAG, "mCode: " + mCode + " mPhoneNumber: " + mPhoneNumber);
        // Both fields start masked. They must already be bound when super.onCreate returns.
        mEtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtAfreshPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_set_password;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Returns true only when s is non-empty, has at least 6 characters, and equals as. Otherwise
     * it toasts the first failing check. For example, "abc12" gets the length message, while
     * "abcdef" with "abcdeg" gets the mismatch message.
     */
    private boolean checkPassWord(String s, String as){
        boolean result = false;
        if(TextUtils.isEmpty(s)){
            ToastUtil.getInstance(this).showShortToast(PASSWORD_NULL);
        }else if(!isPassword(s)){
            ToastUtil.getInstance(this).showShortToast(PASSWORD_LENGTH);
        }
        else{
            if(TextUtils.isEmpty(as)){
                ToastUtil.getInstance(this).showShortToast(PASSWORDAGAIN_NULL);
            }else if(s.equals(as)){
                result = true;
            }else{
                ToastUtil.getInstance(this).showShortToast(PASSWPRD_NOT_EQUAL);
            }
        }
        return result;
    }
    private void registerPassWord(){
        // Raw text, not trimmed, so spaces count toward both the length and the equality checks.
        String s = mEtPassWord.getText().toString();
        String as = mEtAfreshPassWord.getText().toString();
        if(checkPassWord(s,as)){
            showFocusWaitDialog();
            MorfeiManager.register(mCode,mPhoneNumber,s,mMorfeiListener);
        }
    }
    private boolean isPassword(String password) {
        // Counts characters of any kind, so six spaces pass.
        return password.length() >= 6;
    }

    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            // Closes the dialog opened in registerPassWord; onFail does the same.
            hideWaitDialog();
            ToastUtil.getInstance(RgSetPasswordActivity.this).showShortToast(SET_SUCCESS);
            // A null or empty phone number opens login with an empty string.
            if(!TextUtils.isEmpty(mPhoneNumber)){
                ActivitySwitch.gotoLoginActivity(RgSetPasswordActivity.this,mPhoneNumber);
            }else{
                ActivitySwitch.gotoLoginActivity(RgSetPasswordActivity.this,"");
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            hideWaitDialog();
            ErrorCommonDisposer.showErrorMesage(RgSetPasswordActivity.this, errorCode,errorMsg);
        }
    };
}
