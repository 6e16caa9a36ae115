/*
 * Lets a logged-in user change the password by entering the old password and the new one twice.
 * The user id and phone come from an MfUserInfo passed in the intent. The "finish" title button
 * runs local checks and then sends the old and new passwords to the server; on success the app
 * starts over at the login screen in a fresh task. The "forgot password" link opens the SMS-based
 * flow with the same phone number. tv_title_right is disabled while a request is pending, and each
 * failing path turns it back on.
 */
package com.iflytek.morfeiclient.usermanager.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.activity.LoginActivity;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.usermanager.MfUserInfo;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.util.DebugLog;

/**
 * @Description: 修改密码界面
 */
public class ResetPsdActivity extends BaseActivtiy {


    private String TAG = "ResetPsdActivity";
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_head)
    TextView tv_title_head;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    /**
     * 新密，旧密码，原密码
     */

    @BindView(R.id.mTv_PcForgetPw)
    TextView mTvPcForgetPw;
    @BindView(R.id.mTv_phoneNumber)
    TextView mTvPhoneNumber;
    @BindView(R.id.mEt_oldName)
    EditText mEtOldName;
    @BindView(R.id.mEt_newName)
    EditText mEtNewName;
    @BindView(R.id.mEt_confirmName)
    EditText mEtConfirmName;
    private String mUid;
    private MfUserInfo userInfo;
    private String mPhoneNumber;

    private String NET_WRONG = "网络错误，请稍后再试";
    private String PASSWORD_NOT_NULL = "旧密码，新密码，或重新输入的新密码不能为空";
    private String PASSWORD_NOT_EQUAL = "新密码和重新输入的新密码不一样";
    private String PASSWORD_OLD_NEW = "旧密码和新密码一样";
    private String PSD_LENGTH = "密码长度应超过6位";
    private String PSD_LENGTH_MORE = "密码长度不应超过20位";
    private String REMINDER = "提示";
    private String ENSURE = "确定";
    private String MESSAGE = "设置新密码成功，需要重新登录";
    private String OLD_PASSWORD_WRONG = "旧密码错误";
    private String PSD_REQUIRE = "密码格式需为6-20个字符";


    /**
     * Result callback for updateUserPsd. Success sends the user to log in again. Failure
     * re-enables the finish button so another try can be made.
     */
    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onSuccess(Object object) {

            ToastUtil.getInstance(ResetPsdActivity.this).showShortToast(MESSAGE);
            Intent intent = new Intent(ResetPsdActivity.this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity of the current task, so Back
            // after the password change cannot return to a screen from the old session.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {

            DebugLog.LogD(TAG, "errorCode: " + errorCode);
            // Re-enabled on every failure. On success it stays disabled because the task is being
            // replaced.
            tv_title_right.setClickable(true);
            // 10105：旧密码错误
            if (10105 == errorCode) {
                ToastUtil.getInstance(ResetPsdActivity.this).showShortToast(OLD_PASSWORD_WRONG);
            } else {
                ErrorCommonDisposer.showErrorMesage(ResetPsdActivity.this, errorCode, errorMsg);
            }

        }

        @Override
        public void onFinish() {

        }
    };


    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.mTv_PcForgetPw})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_title_left: {//返回
                finish();
            }
            break;
            case R.id.mTv_PcForgetPw: {//忘记密码
                // Only the phone number is passed on. The SMS screen shows it read-only.
                ActivitySwitch.gotoForgetOldPsdActivity(this, mPhoneNumber);

            }
            break;
            case R.id.tv_title_right: {//完成
                //判断三个输入框不能为空，新密码与重新密码相同
                tv_title_right.setClickable(false);
                finishUpdatePassword();


            }
            break;
            default:
        }
    }

    /**
     * 密码输入框后面的不要超过20位
     */
    @OnTextChanged(value = R.id.mEt_oldName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPsdTextChanged(Editable editable) {
        // This fires on every edit while the length is above 20, so each further character shows
        // the toast again. Nothing is truncated here.
        if (20 < editable.length()) {
            // Only warns. The actual length rule is the 6-character minimum in checkPassword,
            // which sets no upper limit.
            ToastUtil.getInstance(this).showShortToast(PSD_REQUIRE);
        }
    }


    /**
     * Same over-20 warning as for the old password, repeated on every edit while the new-password
     * field is too long.
     */
    @OnTextChanged(value = R.id.mEt_newName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void AfreshPsdTextChanged(Editable editable) {
        if (20 < editable.length()) {
            ToastUtil.getInstance(this).showShortToast(PSD_REQUIRE);
        }
    }

    /**
     * Same over-20 warning for the confirmation field.
     */
    @OnTextChanged(value = R.id.mEt_confirmName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void confirmPsdTextChanged(Editable editable) {
        if (20 < editable.length()) {
            ToastUtil.getInstance(this).showShortToast(PSD_REQUIRE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置标题
        tv_title_head.setText(R.string.reset_password_title);
        tv_title_right.setText(R.string.finish);
        // Both mUid and mPhoneNumber come from this object, and the phone is shown in
        // mTvPhoneNumber.
        userInfo = getIntent().getParcelableExtra("mfParcelable");
        mUid = userInfo.getUid();
        mPhoneNumber = userInfo.getPhone();
        mTvPhoneNumber.setText(mPhoneNumber);
        /**
         * 设置密码不可见
         */
        mEtOldName.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtNewName.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtConfirmName.setTransformationMethod(PasswordTransformationMethod.getInstance());


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center_reset_password;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
        // Asks for a window without a title bar. The screen uses its own title views.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void finishUpdatePassword() {

        // 检测原密码和密码
        String oldPassword = mEtOldName.getText().toString();
        String newPassword = mEtNewName.getText().toString();
        String newPasswordAgain = mEtConfirmName.getText().toString();
        boolean isCheckPassword = checkPassword(oldPassword, newPassword, newPasswordAgain);

        if (isCheckPassword) {
            // With a null uid nothing is sent, and the finish button stays disabled.
            if (mUid != null) {

                DebugLog.LogD(TAG, "finishUpdatePassword");

                // When isFastClick reports a fast click, no request is made and the button is
                // simply re-enabled.
                if (!isFastClick()) {
                    // Only the old and new passwords go to the server. The confirmation was
                    // already compared locally.
                    MorfeiManager.updateUserPsd(mUid, oldPassword, newPassword, mMorfeiListener);
                } else {
                    tv_title_right.setClickable(true);
                }

            }

        }

    }


    /**
     * 用来判断旧密码和新密码是否为空，新密码长度是否不小于6，重新输入的密码和新密码是否相等，要修改的密码和原密码是否相等。
     *
     * @param oldPassword   原密码
     * @param newPassword   要修改的新密码
     * @param againPassword 重新输入的新密码
     * @return boolean true:格式正确,false:格式不正确
     */
    private boolean checkPassword(String oldPassword, String newPassword, String againPassword) {
        // Checks run in a fixed order and stop at the first failure, which shows its toast and
        // re-enables the finish button. For example, old "abcdefg" with new and confirmation
        // "abc12" fails the length check at 5 characters before any equality test. Old "abcdefg"
        // with new and confirmation "abcdefg" passes length and matching, and is then rejected
        // because it equals the old password.
        boolean isCorrect = false;//格式是否正确
        //判断旧密码是否为空，新密码是否为空,或重新输入的密码为空
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(againPassword)) {
            ToastUtil.getInstance(this).showShortToast(PASSWORD_NOT_NULL);
            tv_title_right.setClickable(true);
            return isCorrect;
        }
        //判断新密码是否小于6位
        if (!isPassword(newPassword)) {
            ToastUtil.getInstance(this).showShortToast(PSD_LENGTH);
            tv_title_right.setClickable(true);
            return isCorrect;
        }
        //判断新密码和重新输入的密码是不是相等
        if (!newPassword.equals(againPassword)) {
            ToastUtil.getInstance(this).showShortToast(PASSWORD_NOT_EQUAL);
            tv_title_right.setClickable(true);
            return isCorrect;
        }

        //判断旧密码和新密码是否相等
        if (oldPassword.equals(newPassword)) {
            ToastUtil.getInstance(this).showShortToast(PASSWORD_OLD_NEW);
            tv_title_right.setClickable(true);
            return isCorrect;
        }


        isCorrect = true;
        return isCorrect;
    }

    /**
     * 判断密码长度是否不小于6位
     */
    private boolean isPassword(String password) {
        // Counts raw characters, so six spaces pass. Emptiness was already checked by
        // TextUtils.isEmpty, which does not trim.
        return password.length() >= 6;
    }
}
