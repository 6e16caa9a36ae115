/*
 * Runs the forgot-password flow. The get-code button first asks the server whether the phone
 * number is registered, and only a USER_EXIST answer sends the SMS code request and starts a
 * 60-second countdown on the button. That code request has its own listener, which stores the
 * returned code id. The confirm button needs this id plus a typed code before it sends them for
 * verification, and a "verified" status opens the reset-password screen with the code and number.
 * Both buttons are made unclickable while a request is pending, and are re-enabled on local
 * validation failures and in the listener callbacks.
 */
package com.iflytek.morfeiclient.common.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.response.user.SmsCodeInfo;
import com.iflytek.morfeicommon.util.CommonUtil;
import com.iflytek.morfeicommon.util.DebugLog;

public class ForgetPassWordActivity extends BaseActivtiy {
    private static final String TAG = ForgetPassWordActivity.class.getSimpleName();
    @BindView(R.id.mEt_fgPhoneNumber)
    EditText mEtFgPhoneNumber;
    @BindView(R.id.mfgImg_down)
    ImageView mfgImgDown;
    @BindView(R.id.mEt_fgCode)
    EditText mEtFgCode;
    @BindView(R.id.mBtn_fgGet_code)
    Button mBtnFgGetCode;
    @BindView(R.id.bt_fgConfirm)
    Button btFgConfirm;
    @BindView(R.id.mEt_fgCountry_Code)
    TextView mEtFgCountryCode;
    @BindView(R.id.rgforgetBack_button)
    Button rgforgetBack_button;

    /**
     * Code text captured when verification is sent and forwarded to the reset-password screen, so
     * later edits to the field do not change what is passed on.
     */
    private String mEtFgCodeNumber;
    /**
     * Id returned by the SMS code request; it stays null until that request succeeds, and confirm
     * refuses to verify while it is empty.
     */
    private String mEtFgCodeId;
    private static final int CODE_INTERVAL = 1000;
    /**
     * Countdown of 60000 ms ticking every 1000 ms, which relabels the get-code button about once a
     * second.
     */
    private static final int CODE_COUNT_DOWN_TIME = 60 * 1000;

    private String PHONENUMBER_NULL = "手机号不能为空";
    private String INPUT_RIGHT = "请输入正确的手机号";
    private String NUMBER_UNREGISTER = "手机号未注册";
    private String WITHOUT_NET = "网络未连接";
    private String GET_CODE_TIMEOUT = "获取验证码时间超时";
    private String GET_CODE = "获取验证码";
    private String GET_CODE_AFRESH = "重新获取";
    private String INPUT_CODE = "请输入验证码";
    private String CLICK_CODE = "请点击获取验证码按钮";

    @OnClick({R.id.bt_fgConfirm, R.id.mBtn_fgGet_code, R.id.rgforgetBack_button})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtn_fgGet_code:
                checkRegister();
                break;
            case R.id.bt_fgConfirm:
                confrim();
                break;
            case R.id.rgforgetBack_button:
                // Cancelling first stops further ticks from touching the button after the screen
                // closes.
                if(mCountDownTimer!=null)
                {
                    mCountDownTimer.cancel();
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
        // Requests a window without a title bar; Android accepts window feature requests only
        // before the content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    //判断手机号是否注册
    private void checkRegister() {
        // Disabled up front to block repeated requests; each validation failure below re-enables
        // it, while a successful lookup leaves it disabled until the countdown ends, a
        // verification result arrives or mMorfeiListener reports a failure.
        mBtnFgGetCode.setClickable(false);
        String phonenumber = mEtFgPhoneNumber.getText().toString().trim();
        DebugLog.LogE(TAG, phonenumber);
        if (!TextUtils.isEmpty(phonenumber)) {
            // Checks the format through ValueUtil here, whereas confirm only checks the length
            // through isPhone.
            if (ValueUtil.isMobileRight(mEtFgPhoneNumber.getText().toString().trim())) {
                if (CommonUtil.hasInternet(ForgetPassWordActivity.this)) {
                    // The answer arrives in mMorfeiListener, which goes on to request the code
                    // when the user exists.
                    MorfeiManager.checkUserExist(phonenumber, mMorfeiListener);
                } else {
                    mBtnFgGetCode.setClickable(true);
                    ToastUtil.getInstance(ForgetPassWordActivity.this).showShortToast(WITHOUT_NET);
                }
            } else {
                mBtnFgGetCode.setClickable(true);
                ToastUtil.getInstance(ForgetPassWordActivity.this).showShortToast(INPUT_RIGHT);
            }
        } else {
            mBtnFgGetCode.setClickable(true);
            ToastUtil.getInstance(ForgetPassWordActivity.this).showShortToast(PHONENUMBER_NULL);
        }
    }

    private void confrim() {
        // Disabled while the request is in flight; each rejection branch below and both callbacks
        // of mMorfeiListener turn it back on.
        btFgConfirm.setClickable(false);
        String phonenumber = mEtFgPhoneNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(phonenumber)) {
            if (isPhone(phonenumber)) {//匹配是否是有效电话号码
                // Branch order matters when both are missing: an empty code field is reported
                // first, so CLICK_CODE only appears when a code is typed but no code id has
                // arrived yet.
                if (!TextUtils.isEmpty(mEtFgCodeId)
                        && !TextUtils.isEmpty(mEtFgCode.getText().toString().trim())) {
                    mEtFgCodeNumber = mEtFgCode.getText().toString().trim();
                    showFocusWaitDialog();
                    // The result comes back to mMorfeiListener as an SmsCodeInfo.
                    MorfeiManager.verifySmsCode(mEtFgCodeId, mEtFgCode.getText().toString().trim(), mMorfeiListener);
                } else if (TextUtils.isEmpty(mEtFgCode.getText().toString().trim())) {
                    ToastUtil.getInstance(ForgetPassWordActivity.this).showShortToast(INPUT_CODE);
                    btFgConfirm.setClickable(true);
                } else if (TextUtils.isEmpty(mEtFgCodeId)) {
                    ToastUtil.getInstance(ForgetPassWordActivity.this).showShortToast(CLICK_CODE);
                    btFgConfirm.setClickable(true);
                }
            } else {
                ToastUtil.getInstance(ForgetPassWordActivity.this).showShortToast(INPUT_RIGHT);
                btFgConfirm.setClickable(true);
            }

        } else {
            ToastUtil.getInstance(ForgetPassWordActivity.this).showShortToast(PHONENUMBER_NULL);
            btFgConfirm.setClickable(true);
        }

    }


    /**
     * Shared by the registration check and the code verification; any SmsCodeInfo reaching it is
     * treated as a verification result, which is why the code request uses a separate listener.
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
            if (response instanceof SmsCodeInfo) {//验证码校验结果
                btFgConfirm.setClickable(true);
                hideWaitDialog();
                SmsCodeInfo responseInfo = (SmsCodeInfo) response;
                String statusText = responseInfo.getStatus();
                String number = mEtFgPhoneNumber.getText().toString().trim();
                mBtnFgGetCode.setText(GET_CODE);
                mBtnFgGetCode.setClickable(true);
                // Stopping the countdown and restoring the label lets the user request a fresh
                // code right away, whatever status came back.
                mCountDownTimer.cancel();
                // Only the exact status "verified" moves on; any other status leaves the user on
                // this screen with the buttons reset.
                if (!TextUtils.isEmpty(statusText) && statusText.equals("verified")) {
                    ActivitySwitch.gotoResetPassWordActivity(ForgetPassWordActivity.this, mEtFgCodeNumber, number);
                }


            } else if (response.equals(MorfeiConstant.USER_EXIST)) {//获取验证码
                String phonenumber = mEtFgPhoneNumber.getText().toString().trim();
                MorfeiManager.getSmsCode(phonenumber, mCodeMorfeiListener);
                // The get-code button stays unclickable from checkRegister until the countdown
                // finishes, so a second code cannot be requested within 60 seconds.
                mCountDownTimer.start();

            }

        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            hideWaitDialog();
            // Error 10012 is handled as an unregistered number and re-enables the get-code button.
            // Other errors go to the shared error display and also re-enable the get-code button.
            if (errorCode == 10012) {//手机号未注册
                mBtnFgGetCode.setClickable(true);
                ToastUtil.getInstance(ForgetPassWordActivity.this).showShortToast(NUMBER_UNREGISTER);
            } else {
                mBtnFgGetCode.setClickable(true);
                ErrorCommonDisposer.showErrorMesage(ForgetPassWordActivity.this, errorCode, errorMsg);
            }
            // Confirm is re-enabled here for both the registration check and the verification,
            // since either request may be the one that failed.
            btFgConfirm.setClickable(true);

        }
    };


    //获得验证码 请求回调
    MorfeiListener mCodeMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object response) {
            if (response instanceof SmsCodeInfo) {
                SmsCodeInfo responseInfo = (SmsCodeInfo) response;
                // Stores the id that verifySmsCode needs later; a response of another type leaves
                // the previous id in place, and each new code request replaces it.
                mEtFgCodeId = responseInfo.getId();

            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // Only shows the error; the countdown started alongside this request keeps running, so
            // the get-code button comes back only when it ends.
            ErrorCommonDisposer.showErrorMesage(ForgetPassWordActivity.this, errorCode, errorMsg);
        }
    };


    CountDownTimer mCountDownTimer = new CountDownTimer(CODE_COUNT_DOWN_TIME, CODE_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnFgGetCode != null) {
                // Integer division truncates, e.g. 59400 ms left shows "59s".
                mBtnFgGetCode.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (mBtnFgGetCode != null) {
                // When the 60 seconds run out the label switches to the retry text and the button
                // accepts clicks again.
                mBtnFgGetCode.setText(GET_CODE_AFRESH);
                mBtnFgGetCode.setClickable(true);
            }
        }
    };


    private boolean isPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // Only the length is tested, so any 11-character string such as "12345678901" passes;
            // the empty check above also covers null.
            if (phone.length() == 11) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        clearDisposable();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the timer does not keep ticking against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
