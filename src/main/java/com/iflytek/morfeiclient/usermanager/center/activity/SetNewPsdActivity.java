/*
 * Second step of resetting a forgotten password: takes a phone number and a code from the
 * launching intent, has the user type a new password twice, checks it and sends it with
 * MorfeiManager.forgetUserPsd. A confirm tap goes from onClick to resetPassWord, which validates,
 * shows a wait dialog and hands the result to mMorfeiListener. That listener hides the dialog and
 * either opens LoginActivity on a fresh task or reports the error. The two eye icons toggle
 * masking of their fields, tracked by isPsdVision and isAgainVision, and onCreate uses the bound
 * fields right after super.onCreate, so binding must be done by then.
 */
package com.iflytek.morfeiclient.usermanager.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.activity.LoginActivity;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;

/**
 * 忘记密码，第二步，设置新密码
 * */
public class SetNewPsdActivity extends BaseActivtiy {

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
    @BindView(R.id.rs_back_button)
    Button mBtnrsBack;

    private String REMINDER = "\u63d0\u793a";
    private String ENSURE = "\u786e\u5b9a";
    private String MESSAGE = "\u8bbe\u7f6e\u65b0\u5bc6\u7801\u6210\u529f,\u9700\u8981\u91cd\u65b0\u767b\u5f55";
    private String NET_WRONG = "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
    /**
     * PASSWORD_FORMAT_ERROR and PSD_REQUIRE hold the same text; the first is shown by
     * inputPassWord, the second by the two text watchers.
     */
    private String PASSWORD_FORMAT_ERROR = "\u5bc6\u7801\u683c\u5f0f\u9700\u4e3a6-20\u4e2a\u5b57\u7b26";
    private String PASSWORD_NULL = "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a";
    private String PASSWORD_AGAIN_NULL = "\u5bc6\u7801\u6216\u8005\u518d\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a";
    private String PSD_REQUIRE = "\u5bc6\u7801\u683c\u5f0f\u9700\u4e3a6-20\u4e2a\u5b57\u7b26";
    private String PASSWORD_NOT_SAME = "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4";

    /**
     * Read from the intent extras in onCreate and passed unchanged to forgetUserPsd;
     * getStringExtra gives null when an extra is absent.
     */
    private String mPhoneNumber;
    private String mCode;
    /**
     * True while the first field shows plain text; starts false to match the masking set in
     * onCreate.
     */
    private boolean isPsdVision = false;
    private boolean isAgainVision = false;
    private MyDialog myDialog;

    /**
     * Dispatches on the tapped view's id; each of the four ids listed here has its own case.
     */
    @OnClick({R.id.rs_back_button, R.id.mImg_psdVision, R.id.mImg_againPsdVision, R.id.mBtn_rsConfirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rs_back_button:
                finish();
                break;
            case R.id.mImg_psdVision:
                // From masked to visible: shows icon_see and uses HideReturnsTransformationMethod;
                // the else branch reverses both, so the flag flips on each tap.
                if (isPsdVision == false) {
                    mImg_psdVision.setBackgroundResource(R.drawable.icon_see);
                    mEtRsPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPsdVision = true;
                } else {
                    mImg_psdVision.setBackgroundResource(R.drawable.btn_eyes_close);
                    mEtRsPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPsdVision = false;
                }
                // Changing the transformation method re-sets the text, so the cursor is moved back
                // after the last character.
                mEtRsPassWord.setSelection(mEtRsPassWord.getText().length());
                break;
            case R.id.mImg_againPsdVision:
                if (isAgainVision == false) {
                    mImg_againPsdVision.setBackgroundResource(R.drawable.icon_see);
                    mEtRsAfreshPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isAgainVision = true;
                } else {
                    mImg_againPsdVision.setBackgroundResource(R.drawable.btn_eyes_close);
                    mEtRsAfreshPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isAgainVision = false;
                }
                mEtRsAfreshPassWord.setSelection(mEtRsAfreshPassWord.getText().length());//把光标定位在行末;
                break;
            case R.id.mBtn_rsConfirm:
                resetPassWord();
                break;
            default:
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    /**
     * Left empty: the only setup, reading extras and masking the fields, is done in onCreate.
     */
    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }

    @OnTextChanged(value = R.id.mEt_rsPassWord, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPsdTextChanged(Editable s) {
        // Warns once the length goes past 20, the largest length inputPassWord accepts. It
        // warns again on every edit while the length stays above 20, including edits from
        // code.
        if ((20 < s.length())) {
            ToastUtil.getInstance(this).showShortToast(PSD_REQUIRE);
        }
    }

    /**
     * Same 20-character check as afterPsdTextChanged, applied to the repeat field.
     */
    @OnTextChanged(value = R.id.mEt_rsAfreshPassWord, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void AfreshPsdTextChanged(Editable s) {
        if ((20 < s.length())) {
            ToastUtil.getInstance(this).showShortToast(PSD_REQUIRE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Extras are read before the fields are touched; a missing "code" or "phoneNumber" extra
        // leaves the field null.
        mCode = intent.getStringExtra("code");
        mPhoneNumber = intent.getStringExtra("phoneNumber");

        // Both fields start masked, matching isPsdVision and isAgainVision being false.
        mEtRsPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtRsAfreshPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * 检验密码的合法性
     * */
    private void inputPassWord(String passWord) {
        // Only shows a toast and returns nothing; e.g. a 5-character password fails 6 > 5, a
        // 21-character one fails 20 < 21, and 6 to 20 characters pass silently.
        if (null != passWord) {
            int passWordLength = passWord.length();
            if ((6 > passWordLength) || (20 < passWordLength)) {
                ToastUtil.getInstance(this).showShortToast(PASSWORD_FORMAT_ERROR);
            }
        } else {
            ToastUtil.getInstance(this).showShortToast(PASSWORD_NULL);
        }
    }

    /**
     * 设置新密码
     * */
    private void resetPassWord() {
        String passWord = mEtRsPassWord.getText().toString();
        String passWordAgain = mEtRsAfreshPassWord.getText().toString();
        // The result of this check is not returned, so the length test below repeats it to stop
        // the request.
        inputPassWord(passWord);
        // The request is sent only when the password has 6 to 20 characters (else the toast above
        // tells why), both fields are non-empty and their text is equal.
        if (passWord.length() < 6 || passWord.length() > 20) {
            return;
        }
        // Example: "abc123" and "abc124" are both non-empty but unequal, giving PASSWORD_NOT_SAME;
        // "abc123" typed twice reaches the request.
        if (!TextUtils.isEmpty(passWord) && !TextUtils.isEmpty(passWordAgain)) {
            if (passWord.equals(passWordAgain)) {
                // The dialog is shown before the call; onSuccess and onFail both hide it.
                showFocusWaitDialog();
                MorfeiManager.forgetUserPsd(mPhoneNumber, passWord, mCode, mMorfeiListener);
            } else {
                ToastUtil.getInstance(this).showShortToast(PASSWORD_NOT_SAME);
            }
        } else {
            // passWord already has at least 6 characters here, so this branch is reached only when
            // the repeat field is empty.
            if (TextUtils.isEmpty(passWord) || TextUtils.isEmpty(passWordAgain)) {
                ToastUtil.getInstance(this).showShortToast(PASSWORD_AGAIN_NULL);
            }
        }
    }

    /**
     * Request callbacks; onStart and onFinish do nothing, so the dialog is handled only in
     * onSuccess and onFail.
     */
    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object response) {
            hideWaitDialog();
            ToastUtil.getInstance(SetNewPsdActivity.this).showShortToast(MESSAGE);
            Intent intent = new Intent(SetNewPsdActivity.this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK starts LoginActivity on an emptied task, removing this
            // screen and any earlier ones from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        @Override
        public void onFail(int i, String s) {
            hideWaitDialog();
            // The error code and message are handed to ErrorCommonDisposer; the screen stays open
            // so the user can try again.
            ErrorCommonDisposer.showErrorMesage(SetNewPsdActivity.this,i, s);
        }
    };

}
