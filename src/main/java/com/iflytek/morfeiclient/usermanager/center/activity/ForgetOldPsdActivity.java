/*
 * Runs the phone-verification step of resetting a password: the phone number comes from the
 * calling intent and cannot be edited, the "get code" button requests an SMS code, and the confirm
 * button has the server check what the user typed. The id returned by the code request is kept in
 * mEtFgCodeId, and the verify request needs it. The 60-second timer starts with each code request.
 * The timer and the clickable flags of both buttons are the state shared between the click
 * handlers and the network callbacks. When the server reports the status "verified", the screen
 * closes and opens the new-password screen with the code and the phone number.
 */
package com.iflytek.morfeiclient.usermanager.center.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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
import com.iflytek.morfeicommon.response.user.SmsCodeInfo;
import com.iflytek.morfeicommon.util.CommonUtil;
import com.iflytek.morfeicommon.util.DebugLog;

/**
 * @Description: 修改旧密码界面
 */
public class ForgetOldPsdActivity extends BaseActivtiy {

    private String TAG = "ForgetOldPsdActivity";
    @BindView(R.id.rgforgetBack_button)
    Button rgforgetBack_button;
    @BindView(R.id.mEt_fgCountry_Code)
    TextView mEtFgCountryCode;
    @BindView(R.id.mfgImg_down)
    ImageView mfgImgDown;
    @BindView(R.id.mEt_fgPhoneNumber)
    EditText mEtFgPhoneNumber;
    @BindView(R.id.mEt_fgCode)
    EditText mEtFgCode;
    @BindView(R.id.mBtn_fgGet_code)
    Button mBtnFgGetCode;
    @BindView(R.id.bt_fgConfirm)
    Button btFgConfirm;
    private String mPhoneNumber;
    /**
     * Set only by mCodeMorfeiListener from a successful SmsCodeInfo. confrim() refuses to verify
     * while it is empty. A later successful request overwrites it.
     */
    private String mEtFgCodeId;
    /**
     * Holds the code text as it was when the verify request was sent, so the next screen gets
     * exactly what was checked even if the field changes later.
     */
    private String mEtFgCodeNumber;
    private String PHONENUMBER_NULL = "手机号不能为空";
    private String INPUT_RIGHT = "请输入正确的手机号";
    private String WITHOUT_NET = "网络未连接";

    private String GET_CODE_TIMEOUT = "获取验证码时间超时";
    private String GET_CODE = "获取验证码";
    private String GET_CODE_AFRESH = "重新获取";

    /**
     * 60000 ms with a 1000 ms tick. onTick therefore shows a whole-second label that falls from
     * about 60s or 59s down to 1s, and then onFinish takes over.
     */
    private static final int CODE_COUNT_DOWN_TIME = 60 * 1000;
    private static final int CODE_INTERVAL = 1000;
    private String INPUT_CODE = "请输入验证码";

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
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
        // If the extra is missing, the field shows empty text and getCode() takes its empty-number
        // branch.
        mPhoneNumber = getIntent().getStringExtra("PHONENUMBER");
        mEtFgPhoneNumber.setText(mPhoneNumber);
        // Disabled so that getCode() and confrim() always read the number passed in, not one the
        // user typed.
        mEtFgPhoneNumber.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Stops ticks that would otherwise keep touching the button after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    //点击监听
    @OnClick({R.id.rgforgetBack_button, R.id.mBtn_fgGet_code, R.id.bt_fgConfirm})

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rgforgetBack_button:
                //回到登录界面，安全设置页面。。。
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                finish();
                break;
            case R.id.mBtn_fgGet_code:
                getCode();//获取验证码
                break;
            case R.id.bt_fgConfirm:
                confrim();//点击下一步，输入密码
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Disabled before the checks to block double requests. Every rejecting branch below turns
        // it back on. On the request path it stays off until the timer finishes or verification
        // succeeds.
        mBtnFgGetCode.setClickable(false);
        String phoneNumber = mEtFgPhoneNumber.getText().toString().trim();
        DebugLog.LogE(TAG, phoneNumber);
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (ValueUtil.isMobileRight(mEtFgPhoneNumber.getText().toString().trim())) {
                //判断网络是否正常
                if (CommonUtil.hasInternet(this)) {
                    //网络正常，发送获取验证码接口
                    MorfeiManager.getSmsCode(mEtFgPhoneNumber.getText().toString().trim(), mCodeMorfeiListener);
                    // The countdown starts right away, without waiting for the server to answer.
                    mCountDownTimer.start();//验证码计时

                } else {
                    mBtnFgGetCode.setClickable(true);
                    ToastUtil.getInstance(this).showShortToast(WITHOUT_NET);
                }
            } else {//检测手机号是否合法
                mBtnFgGetCode.setClickable(true);
                ToastUtil.getInstance(this).showShortToast(INPUT_RIGHT);
            }

        } else {//提示输入手机号
            mBtnFgGetCode.setClickable(true);
            ToastUtil.getInstance(ForgetOldPsdActivity.this).showShortToast(PHONENUMBER_NULL);

        }

    }

    /**
     * 获取验证码
     */
    MorfeiListener mCodeMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onSuccess(Object object) {
            // Only an SmsCodeInfo result stores an id. Any other result keeps whatever id was
            // stored before.
            if (object instanceof SmsCodeInfo) {
                SmsCodeInfo phoneResponseInfo = (SmsCodeInfo) object;
                mEtFgCodeId = phoneResponseInfo.getId();

            }


        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // The countdown keeps running after a failure, so the button stays unclickable until
            // onFinish re-enables it.
            ErrorCommonDisposer.showErrorMesage(ForgetOldPsdActivity.this, errorCode, errorMsg);
        }

        @Override
        public void onFinish() {

        }
    };

    private void confrim() {
        btFgConfirm.setClickable(false);
        String phoneNumber = mEtFgPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.getInstance(this).showShortToast(PHONENUMBER_NULL);
            btFgConfirm.setClickable(true);
        } else {
            // isPhone checks only for 11 characters, which is looser than the
            // ValueUtil.isMobileRight check used in getCode().
            if (isPhone(phoneNumber)) {
                // Both are needed: the id says which code request to check, and the field holds
                // the code. If a code is typed but no request has succeeded yet, the button is
                // re-enabled with no message.
                if (TextUtils.isEmpty(mEtFgCodeId) || TextUtils.isEmpty(mEtFgCode.getText().toString().trim())) {
                    if (TextUtils.isEmpty(mEtFgCode.getText().toString().trim())) {
                        ToastUtil.getInstance(this).showShortToast(INPUT_CODE);
                        btFgConfirm.setClickable(true);
                    } else {
                        btFgConfirm.setClickable(true);
                    }

                } else {
                    mEtFgCodeNumber = mEtFgCode.getText().toString().trim();
                    // The dialog is hidden in onFail, and in onSuccess only when the result is an
                    // SmsCodeInfo.
                    showFocusWaitDialog();
                    //发送校验验证码接口
                    MorfeiManager.verifySmsCode(mEtFgCodeId, mEtFgCode.getText().toString().trim(), mMorfeiListener);
                }
            } else {
                //提示格式不正确
                ToastUtil.getInstance(this).showShortToast(INPUT_RIGHT);
                btFgConfirm.setClickable(true);
            }

        }
    }

    /**
     * Accepts any 11-character string, digits or not. Null or empty input gives false.
     */
    private boolean isPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            return phone.length() == 11;
        }
        return false;
    }

    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onSuccess(Object object) {
            // A result that is not an SmsCodeInfo leaves the confirm button disabled and the wait
            // dialog showing.
            if (object instanceof SmsCodeInfo) {
                btFgConfirm.setClickable(true);
                hideWaitDialog();
                SmsCodeInfo smsCodeResponseInfo = (SmsCodeInfo) object;
                String status = smsCodeResponseInfo.getStatus();
                String phoneNumber = mEtFgPhoneNumber.getText().toString();

                // For any status, the get-code button is reset to its first label and enabled, and
                // the timer is stopped so its onFinish does not relabel the button.
                mBtnFgGetCode.setText(GET_CODE);
                mBtnFgGetCode.setClickable(true);
                mCountDownTimer.cancel();

                if (!TextUtils.isEmpty(status)) {
                    // Only this exact status moves on. Any other status leaves the user on this
                    // screen with no message.
                    if (status.equals("verified")) {
                        // Finishing before starting the next screen keeps this one out of the back
                        // stack.
                        finish();
                        //校验通过，跳转到设置登录密码界面
                        ActivitySwitch.gotoSetNewPsdActivity(ForgetOldPsdActivity.this, mEtFgCodeNumber, phoneNumber);

                    }

                }


            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {

            //输入验证码错误

            DebugLog.LogE(TAG, "wangjimima" + errorCode);
            // Hides the dialog and shows the server error. The countdown keeps running, so a new
            // code cannot be requested until it ends.
            hideWaitDialog();
            ErrorCommonDisposer.showErrorMesage(ForgetOldPsdActivity.this, errorCode, errorMsg);

            btFgConfirm.setClickable(true);
        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * 验证码默认读秒
     */
    CountDownTimer mCountDownTimer = new CountDownTimer(CODE_COUNT_DOWN_TIME, CODE_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against a tick arriving after unbinding has nulled the button.
            if (mBtnFgGetCode != null) {
                // Integer division of the remaining milliseconds, e.g. 45800 / 1000 gives "45s".
                mBtnFgGetCode.setText(millisUntilFinished / 1000 + "s");//显示剩余时间
            }

        }

        @Override
        public void onFinish() {
            if (mBtnFgGetCode != null) {
                // Relabels the button "重新获取" and re-enables it, so a new code can be requested
                // once the 60 seconds are over.
                mBtnFgGetCode.setText(GET_CODE_AFRESH);
                mBtnFgGetCode.setClickable(true);
            }


        }
    };
}
