/*
 * Signs a user in with phone number and password. On success it saves the returned tokens, uid,
 * product key, device name and the phone number to the "morfeiclient" preferences, then closes
 * itself and opens the main screen. The phone field is prefilled from the intent's "PHONENUMBER"
 * extra or, failing that, from the last saved account, both on creation and when a new intent
 * reaches the running activity. The confirm button is styled and clickable only while the password
 * field is non-empty. onResume clears the password, which through the text watcher disables the
 * button again each time the screen returns.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.user.RegisterLoginInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;

/**
 * 登陆性模块
 */

public class LoginActivity extends BaseActivtiy {

    private String TAG = "LoginActivity";
    @BindView(R.id.mEt_lgPhoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.mImg_phone)
    ImageView mImgPhone;
    @BindView(R.id.mEt_passWord)
    EditText mEtPassWord;
    @BindView(R.id.mImg_passWord)
    ImageView mImgPassWord;
    @BindView(R.id.mTv_register)
    TextView mTvRegister;
    @BindView(R.id.mTv_forgetPassWord)
    TextView mTvForgetPassWord;
    @BindView(R.id.mBtn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.mImg_Vision)
    ImageView mImgVision;
    @BindView(R.id.mImg_confirmShadow)
    ImageView mImg_confirmShadow;

    private String PHONENUMBER_LENGTH = "手机号不能超过11位";
    private String PASSWORD_LENGTH = "密码长度不能超过20位";
    private String PASSWORD_NULL = "密码不能为空";
    private String PHONENUMBER_RIGHT = "请输入正确的手机号";
    private String PHONENUMBER_NULL = "手机号不能为空";
    /**
     * Whether the password is currently shown in plain text; the toggle and onResume keep it in
     * step with the eye icon and the field's transformation method.
     */
    private boolean isVision = false;

    //按钮的点击事件
    @OnClick({R.id.mBtn_confirm, R.id.mTv_register, R.id.mTv_forgetPassWord, R.id.mImg_Vision})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtn_confirm:
                login();
                break;
            case R.id.mTv_register:
                ActivitySwitch.gotoRegisterGetCodeActivity(LoginActivity.this);
                break;
            case R.id.mTv_forgetPassWord:
                ActivitySwitch.gotoForgetPassWordActivity(LoginActivity.this);
                break;
            case R.id.mImg_Vision:
                if (!isVision) {
                    mImgVision.setBackgroundResource(R.drawable.icon_see);
                    mEtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVision = true;
                } else {
                    mImgVision.setBackgroundResource(R.drawable.btn_eyes_close);
                    mEtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVision = false;
                }
                // Moves the cursor to the end after the transformation method is swapped, so
                // typing continues after the last character.
                mEtPassWord.setSelection(mEtPassWord.getText().length());
                break;

            default:
                DebugLog.LogD(TAG, "onClick default");

                break;
        }
    }

    //编辑框的焦点改色
    @OnFocusChange({R.id.mEt_lgPhoneNumber, R.id.mEt_passWord})
    void onFocusChanged(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.mEt_lgPhoneNumber:
                if (hasFocus) {
                    mEtPhoneNumber.setTextColor(getResources().getColor(R.color.tv_focus_color));
                } else {
                    mEtPhoneNumber.setTextColor(getResources().getColor(R.color.tv_not_focus_color));
                }
                // Places the cursor at the end of the phone number whenever the field gains or
                // loses focus.
                mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().length());
                break;
            case R.id.mEt_passWord:
                if (hasFocus) {
                    mEtPassWord.setTextColor(getResources().getColor(R.color.tv_focus_color));
                } else {
                    mEtPassWord.setTextColor(getResources().getColor(R.color.tv_not_focus_color));

                }
                break;
            default:
                break;
        }
    }

    //手机编辑框的回调方法
    @OnTextChanged(value = R.id.mEt_lgPhoneNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // Only warns: from the 12th character on a toast appears after each change, and the text
        // itself is not cut back.
        if (11 < s.length()) {
            ToastUtil.getInstance(LoginActivity.this).showShortToast(PHONENUMBER_LENGTH);
        }

    }

    //密码编辑框的回调方法
    @OnTextChanged(value = R.id.mEt_passWord, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPsdTextChanged(Editable s) {
        // Any non-empty password, even one character, enables and recolours confirm; clearing the
        // field reverts it to the grey, unclickable look.
        if (0 < s.length()) {
            mBtnConfirm.setClickable(true);
            mBtnConfirm.setBackgroundResource(R.drawable.button_new_selector);
            mBtnConfirm.setTextColor(getResources().getColor(R.color.navigation_subtitle_primary_text));
            mImg_confirmShadow.setBackgroundResource(R.drawable.btn_shadow);
        } else {
            mBtnConfirm.setClickable(false);
            mBtnConfirm.setBackgroundResource(R.drawable.btn_title_gray);
            mBtnConfirm.setTextColor(getResources().getColor(R.color.gray_dark));
            mImg_confirmShadow.setBackgroundResource(R.drawable.btn_shadow_gray);
        }
        // The warning fires from the 21st character on, and the text is left as typed.
        if (20 < s.length()) {
            ToastUtil.getInstance(LoginActivity.this).showShortToast(PASSWORD_LENGTH);
        }

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_login;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the password triggers afterPsdTextChanged with length 0, which greys out and
        // disables confirm, so returning from another screen always requires the password again.
        mEtPassWord.setText("");
        // Resetting the flag together with the icon and the masking means the next eye click shows
        // the text rather than hiding it.
        isVision = false;
        mImgVision.setBackgroundResource(R.drawable.btn_eyes_close);
        mEtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.LogD(TAG, "onCreate");
        // Starts unclickable because the password field is empty; afterPsdTextChanged enables it
        // once text is typed.
        mBtnConfirm.setClickable(false);
        Intent intent = getIntent();
        putPhoneNumber(intent); //获取传递过来的数值
        mEtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the extra read next is the latest
        // one.
        setIntent(intent);
        putPhoneNumber(getIntent());
    }

    private void putPhoneNumber(Intent intent) {
        // An extra from the caller takes priority; an empty or missing one falls back to the
        // account stored after the last successful login.
        String tempPhone = intent.getStringExtra("PHONENUMBER");
        LocalDataUtil localDataUtil;
        if (TextUtils.isEmpty(tempPhone)) {
            localDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
            String tel = localDataUtil.getData("KEY_LAST_ACCOUNT", "", String.class);
            // If neither source has a number, the field keeps whatever it already holds.
            if (!TextUtils.isEmpty(tel)) {
                mEtPhoneNumber.setText(tel);
                mEtPhoneNumber.setSelection(tel.length());
            }
        } else {
            mEtPhoneNumber.setText(tempPhone);
            mEtPhoneNumber.setSelection(tempPhone.length());
        }
    }

    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object response) {
            DebugLog.LogD(TAG, "onSuccess");
            hideWaitDialog();
            RegisterLoginInfo responseInfo = (RegisterLoginInfo) response;
            DebugLog.LogD(TAG, "onSuccess: uid=" + responseInfo.getUid());
            //登陆成功，存储AccessToken、refreshToken、uid等
            String phonenumber = mEtPhoneNumber.getText().toString().trim();
            LocalDataUtil localDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
            LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), phonenumber);
            // Tokens, keys and uid all go into the "morfeiclient" preferences, the same store
            // putPhoneNumber reads KEY_LAST_ACCOUNT from.
            localDataUtil.saveData("KEY_ACCESS_TOKEN", responseInfo.getAccess_token());
            String prodect_key = responseInfo.getProduct_key();
            String device_key = responseInfo.getDevice_name();
            localDataUtil.saveData("product_key", prodect_key);
            localDataUtil.saveData("device_name", device_key);
            localDataUtil.saveData("KEY_REFRESH_TOKEN", responseInfo.getRefresh_token());
            localDataUtil.saveData("uid", responseInfo.getUid());
            //保存最后一个登录用户
            localDataUtil.saveData("KEY_LAST_ACCOUNT", mEtPhoneNumber.getText().toString().trim());
            //销毁登录界面
            finish();
            //跳转到主界面
            ActivitySwitch.gotoMainScreenActivity(LoginActivity.this);

        }

        @Override
        public void onFail(int errorCode, String errorMsg) {

            // Re-enables confirm and hides the dialog so the user can retry once the error is
            // shown.
            mBtnConfirm.setClickable(true);
            DebugLog.LogD(TAG, "errorCode: " + errorCode + " errorMsg:" + errorMsg);
            hideWaitDialog();
            ErrorCommonDisposer.showErrorMesage(LoginActivity.this, errorCode, errorMsg);
        }
    };

    private void login() {
        //判断手机号合法性
        String phonenumber = mEtPhoneNumber.getText().toString();
        // The number is validated and sent untrimmed, unlike the trimmed copy saved as the last
        // account on success.
        String password = mEtPassWord.getText().toString();
        boolean isPhone = ValueUtil.isMobileRight(phonenumber);

        // The empty check comes first, so an empty number always gets the empty-number message
        // even though isPhone was already computed.
        if (TextUtils.isEmpty(phonenumber)) {
            ToastUtil.getInstance(LoginActivity.this).showShortToast(PHONENUMBER_NULL);
        } else if (isPhone) {
            if (!TextUtils.isEmpty(password)) {
                // When isFastClick reports a repeat tap, the method returns without sending a
                // request or showing a message.
                if (isFastClick()) {
                    return;
                } else {
                    DebugLog.LogD(TAG, "login START");
                    if (null == mMorfeiListener) {
                        DebugLog.LogD(TAG, "null==mMorfeiListener");
                    }
                    // The result arrives in mMorfeiListener, and either callback hides the wait
                    // dialog shown next.
                    MorfeiManager.login(phonenumber, password, mMorfeiListener);
                    showFocusWaitDialog();
                }
            } else {
                ToastUtil.getInstance(LoginActivity.this).showShortToast(PASSWORD_NULL);
            }

        } else {
            ToastUtil.getInstance(LoginActivity.this).showShortToast(PHONENUMBER_RIGHT);
        }

    }

}
