/*
 * Screen that sets a new password. It reads a code and a phone number from the launching intent,
 * checks the two password fields locally, and sends them through MorfeiManager.forgetUserPsd.
 * onClick handles all four clickable views: back finishes, each eye icon toggles masking of its
 * own field, and confirm runs resetPassWord. The result arrives in mMorfeiListener, which closes
 * the wait dialog and then either opens the login screen with the phone number or shows an error.
 * The two text-change handlers only warn about length and never block typing.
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
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.util.DebugLog;

public class ResetPassWordActivity extends BaseActivtiy {
    private String TAG = "ResetPassWordActivity";

    private String NET_WRONG = "网络错误，请稍后再试";
    private String PASSWORD_FORMAT_ERROR = "密码格式需为6-20个字符";
    private String PASSWORD_NULL = "密码不能为空";
    private String PASSWORD_AGAIN_NULL = "再次输入的密码不能为空";
    private String PASSWORD_NOT_EQUAL = "两次密码输入不一致，请重新输入";
    /**
     * Same text as PASSWORD_FORMAT_ERROR; this one is shown while typing, and the other on
     * confirm.
     */
    private String PSD_REQUIRE = "密码格式需为6-20个字符";
    private String REMINDER = "提示";
    /**
     * Shown in the dialog that onFail builds for error code 10012.
     */
    private String message = "该手机号未注册";
    private String ENSURE = "确定";
    private String RESET_SUCCESS = "重置密码成功";

    @BindView(R.id.rs_back_button)
    Button rs_back_button;
    @BindView(R.id.mEt_rsPassWord)
    EditText mEtRsPassWord;
    @BindView(R.id.mImg_psdVision)
    ImageView mImg_psdVision;
    @BindView(R.id.mEt_rsAfreshPassWord)
    EditText mEtRsAfreshPassWord;
    @BindView(R.id.mImg_againPsdVision)
    ImageView mImg_againPsdVision;
    @BindView(R.id.mBtn_rsConfirm)
    Button mBtnRsConfirm;

    /**
     * Kept in a field so the ensure callback can dismiss it; by the time the user taps, show() has
     * returned and the field is set.
     */
    private MyDialog dialog;

    /**
     * Both come from the launching intent in onCreate and are null if the extras are absent; they
     * are passed unchanged to forgetUserPsd.
     */
    private String mCode;
    private String mPhoneNumber;

    /**
     * false means the field is masked, which matches the PasswordTransformationMethod set in
     * onCreate; each tap on the matching eye icon flips it.
     */
    private boolean isPsdVision = false;
    private boolean isAgainVision = false;

    @OnClick({R.id.rs_back_button, R.id.mBtn_rsConfirm, R.id.mImg_psdVision, R.id.mImg_againPsdVision})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rs_back_button:
                this.finish();
                break;
            case R.id.mImg_psdVision:
                // Example: the first tap sees false, shows the text with the open-eye icon and
                // sets true; the next tap masks the text again and sets false.
                if (!isPsdVision) {
                    mImg_psdVision.setBackgroundResource(R.drawable.icon_see);
                    mEtRsPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPsdVision = true;
                } else {
                    mImg_psdVision.setBackgroundResource(R.drawable.btn_eyes_close);
                    mEtRsPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPsdVision = false;
                }
                // Swapping the transformation method can move the cursor, so it is put back after
                // the last character.
                mEtRsPassWord.setSelection(mEtRsPassWord.getText().length());
                break;
            case R.id.mImg_againPsdVision:
                if (!isAgainVision) {
                    mImg_againPsdVision.setBackgroundResource(R.drawable.icon_see);
                    mEtRsAfreshPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isAgainVision = true;
                } else {
                    mImg_againPsdVision.setBackgroundResource(R.drawable.btn_eyes_close);
                    mEtRsAfreshPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isAgainVision = false;
                }
                mEtRsAfreshPassWord.setSelection(mEtRsAfreshPassWord.getText().length());
                break;
            case R.id.mBtn_rsConfirm:
                resetPassWord();
                break;

        }
    }

    /**
     * Runs after every edit and shows the 6-20 rule once the text passes 20 characters. It does
     * not trim or block input.
     */
    @OnTextChanged(value = R.id.mEt_rsPassWord,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED )
    void afterPsdTextChanged(Editable editable){
        if (20 < editable.length()) {
            ToastUtil.getInstance(this).showShortToast(PSD_REQUIRE);
        }
    }

    /**
     * Same length warning for the second field. With 21 characters a toast appears, and every
     * later edit, deletions included, shows it again while the length stays above 20.
     */
    @OnTextChanged(value = R.id.mEt_rsAfreshPassWord,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED )
    void rsAfreshPsdTextChanged(Editable editable){
        if (20 < editable.length()) {
            ToastUtil.getInstance(this).showShortToast(PSD_REQUIRE);
        }
    }

    /**
     * 重置密码结果回调
     */
    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onSuccess(Object o) {
            // The wait dialog is closed on both the success and the failure path.
            hideWaitDialog();
            DebugLog.LogE(TAG, "success");
            // 重置密码成功
            ToastUtil.getInstance(ResetPassWordActivity.this).showShortToast(RESET_SUCCESS);
            // 带上刚才输入的手机号 进入登录页
            if (!TextUtils.isEmpty(mPhoneNumber)){
                ActivitySwitch.gotoLoginActivity(ResetPassWordActivity.this, mPhoneNumber);
            }else {
                // A null or empty phone number is replaced by an empty string before switching to
                // login.
                ActivitySwitch.gotoLoginActivity(ResetPassWordActivity.this, "");
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            hideWaitDialog();
            // Only code 10012 gets the modal dialog with REMINDER and message. Every other code
            // goes to ErrorCommonDisposer with the server's code and text.
            if (10012 == errorCode) {
                dialog = new MyDialog.Builder(ResetPassWordActivity.this).setTitle(REMINDER).setMessage(message)
                        .setEnsureOnclickListener(ENSURE, new MyDialog.onEnsureOnclickListener() {
                            @Override
                            public void onEnsureClisk() {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                ErrorCommonDisposer.showErrorMesage(ResetPassWordActivity.this, errorCode, errorMsg);
            }
        }

        @Override
        public void onFinish() {

        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing.
        mCode = intent.getStringExtra("code");
        mPhoneNumber = intent.getStringExtra("phoneNumber");

        // Needs the views bound by the time super.onCreate returns, or these fields are still null
        // here. Both fields start masked, matching the false vision flags.
        mEtRsPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtRsAfreshPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
        // requestWindowFeature only takes effect before content is added, so this has to run
        // before the layout is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    /**
     * 输入密码校验
     *
     * @param passWord 第一次输入的密码
     * @return true或者false
     */
    private boolean inputPassWord(String passWord) {
        // 校验用户输入的密码
        boolean isVerify = false;
        if (!TextUtils.isEmpty(passWord)) {
            int passWordLength = passWord.length();
            // Example: 5 characters gives the format toast and false, 6 or 20 give true, and 21
            // gives the format toast. Length counts UTF-16 chars with nothing trimmed, so spaces
            // count.
            if (6 <= passWordLength && 20 >= passWordLength) {
                isVerify = true;
            } else {
                ToastUtil.getInstance(this).showShortToast(PASSWORD_FORMAT_ERROR);
            }
        } else {
            ToastUtil.getInstance(this).showShortToast(PASSWORD_NULL);
        }
        return isVerify;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each tap shows at most one
     * toast.
     */
    private void resetPassWord(){
        // 校验第一次密码输入
        String passWordFirst = mEtRsPassWord.getText().toString();
        String passWordAgain = mEtRsAfreshPassWord.getText().toString();
        if (inputPassWord(passWordFirst)) {
            // 第一次密码输入合格才能校验两次密码输入一致
            if (!TextUtils.isEmpty(passWordAgain)) {
                // A second entry equal to a valid first one needs no length check of its own.
                // Example: '123456' and '123457' give PASSWORD_NOT_EQUAL, and an empty second
                // field gives PASSWORD_AGAIN_NULL instead.
                if (passWordFirst.equals(passWordAgain)) {
                    // 调用忘记密码-重置密码接口
                    MorfeiManager.forgetUserPsd(mPhoneNumber, passWordFirst, mCode, mMorfeiListener);
                    DebugLog.LogE(TAG, "mCode: " + mCode + " mPhoneNumber: " + mPhoneNumber);
                } else {
                    ToastUtil.getInstance(ResetPassWordActivity.this).showShortToast(PASSWORD_NOT_EQUAL);
                }
            } else {
                ToastUtil.getInstance(ResetPassWordActivity.this).showShortToast(PASSWORD_AGAIN_NULL);
            }
        }
    }
    
}
