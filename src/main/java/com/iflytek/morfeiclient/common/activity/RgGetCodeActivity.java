/*
 * First step of phone registration. It checks the typed number, asks the server whether the number
 * is already registered, requests an SMS code, and runs a 60-second countdown on the get-code
 * button. It then verifies the entered code before opening the set-password screen. The existence
 * check and the code verification both report to mMorfeiListener, which tells them apart by the
 * type of the result. The SMS request reports to mCodeMorfeiListener, which stores the code id
 * that confirm needs. Each button is disabled while its request is pending, and the shared
 * countdown is cancelled by the back button, the success path and onDestroy.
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

import org.reactivestreams.Subscription;

public class RgGetCodeActivity extends BaseActivtiy{

    private static final String TAG = RgGetCodeActivity.class.getSimpleName();
    /**
     * Tick interval in milliseconds. Against the 60 000 ms total, the button label steps down
     * roughly once a second.
     */
    private static final int CODE_INTERVAL = 1000;//计时器间隔时间
    private static final int CODE_COUNT_DOWN_TIME = 60 * 1000;//验证码 倒计时时间
    @BindView(R.id.mBtn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.mImg_down)
    ImageView mImgDown;
    @BindView(R.id.bt_registe1_confrim)
    Button btRegiste1Confrim;
    @BindView(R.id.mEt_phoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.mEt_code)
    EditText mEtCode;
    @BindView(R.id.rgCodeback_button)
    Button rgCodeback_button;
    private Subscription subscription;
    /**
     * Id returned by a successful SMS code request. confrim refuses to verify while it is empty.
     */
    private String mEtCodeId;
    /**
     * Code text as last sent for verification. It is handed on to the set-password screen once the
     * server reports "verified".
     */
    private String mEtCodeNumber;

    /**************常量******************/
    private String PHONENUMBER_NULL = "手机号不能为空";
    private String INPUT_RIGHT = "请输入正确的手机号";
    private String WITHOUT_NET = "网络未连接";
    private String INPUT_CODE = "请输入验证码";
    private String GET_CODE_TIMEOUT = "获取验证码时间超时";
    private String GET_CODE = "获取验证码";
    private String GET_CODE_AFRESH = "重新获取";
     private String NUMBER_REGISTER = "手机号已注册";
    private String CLICK_CODE = "请点击获取验证码按钮";
    /************常量结束****************/
    @OnClick({R.id.rgCodeback_button, R.id.mBtn_get_code, R.id.bt_registe1_confrim })
    void onClick(View v){
        switch (v.getId()){
            case R.id.rgCodeback_button:
                // Stops the countdown before leaving so it does not keep ticking and toast after
                // the screen is closed.
                if(mCountDownTimer != null){
                    mCountDownTimer.cancel();
                }
                finish();
                break;
            case R.id.mBtn_get_code:
                checkRegister();
                break;
            case R.id.bt_registe1_confrim:
                confrim();
                break;
            default:
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_get_code;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void loadData(){
        super.loadData();
    }


    /**
     * Shared by checkUserExist and verifySmsCode. An SmsCodeInfo result comes from verification,
     * and a result equal to MorfeiConstant.USER_EXIST comes from the existence check.
     */
    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            DebugLog.LogD( "object======" + object.toString());
            if(object instanceof SmsCodeInfo){
                btRegiste1Confrim.setClickable(true);
                hideWaitDialog();
                SmsCodeInfo smsCodeResponseInfo = (SmsCodeInfo) object;
                String status = smsCodeResponseInfo.getStatus();
                String mEtPhoneNumberNumber = mEtPhoneNumber.getText().toString();
                mBtnGetCode.setClickable(true);
                mBtnGetCode.setText(GET_CODE);
                // The countdown is cancelled and the label restored whatever the status is, so the
                // user can request a fresh code.
                mCountDownTimer.cancel();
                if(!TextUtils.isEmpty(status)) {
                    // Only the exact status "verified" moves on. Any other status stays on this
                    // screen without a message.
                    if (status.equals("verified")) {
                        ActivitySwitch.gotoRegisterSetPasswordActivity(RgGetCodeActivity.this, mEtCodeNumber, mEtPhoneNumberNumber);
                    }
                }
            }else if(object.equals(MorfeiConstant.USER_EXIST)){
                // The number is already registered, so no SMS is sent and only the get-code button
                // is re-enabled.
                mBtnGetCode.setClickable(true);
                ToastUtil.getInstance(RgGetCodeActivity.this).showShortToast(NUMBER_REGISTER);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD( TAG, "fail");
            hideWaitDialog();
            //请求短信验证码并开始倒计时
            if(10012 == errorCode){
                MorfeiManager.getSmsCode(mEtPhoneNumber.getText().toString().trim(),mCodeMorfeiListener);
                mCountDownTimer.start();
            }else{
                mBtnGetCode.setClickable(true);
                ErrorCommonDisposer.showErrorMesage(RgGetCodeActivity.this, errorCode,errorMsg);
            }
            // Re-enabled on every failure, because a failed verifySmsCode also arrives here.
            btRegiste1Confrim.setClickable(true);
        }
    };

    /**
     * Listener for the SMS request. Success only stores the id, and failure only shows the error.
     * The get-code button is left to the countdown.
     */
    MorfeiListener mCodeMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            if(object instanceof SmsCodeInfo){
                SmsCodeInfo smsCodeResponseInfo = (SmsCodeInfo) object;
                DebugLog.LogD("success");
                mEtCodeId = smsCodeResponseInfo.getId();

            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            ErrorCommonDisposer.showErrorMesage(RgGetCodeActivity.this, errorCode,errorMsg);
        }
    };

    private void checkRegister(){
        // Disabled before validating so repeated taps cannot send duplicate checks. Each local
        // rejection (empty, malformed, no network) re-enables it; the network path leaves that to
        // the listener.
        mBtnGetCode.setClickable(false);
        String phoneNumber = mEtPhoneNumber.getText().toString();
        DebugLog.LogE(TAG, phoneNumber);
        if(!TextUtils.isEmpty(phoneNumber)){
            if(ValueUtil.isMobileRight(phoneNumber)){
                if(CommonUtil.hasInternet(this)){
                    MorfeiManager.checkUserExist(phoneNumber,mMorfeiListener);
                }else{
                    mBtnGetCode.setClickable(true);
                    ToastUtil.getInstance(this).showShortToast(WITHOUT_NET);
                }
            }else{
                mBtnGetCode.setClickable(true);
                ToastUtil.getInstance(this).showShortToast(INPUT_RIGHT);
            }
        }else{
            mBtnGetCode.setClickable(true);
            ToastUtil.getInstance(this).showShortToast(PHONENUMBER_NULL);
        }
    }
    /**
     * Checks run in order: phone empty, phone format, then code id and code text. If both the code
     * text and the id are missing, the "enter code" toast wins. Each rejection re-enables the
     * button; after a request is sent, mMorfeiListener re-enables it.
     */
    private void confrim(){
        btRegiste1Confrim.setClickable(false);
        String phoneNumber = mEtPhoneNumber.getText().toString();
        DebugLog.LogE(TAG, "confirm" + phoneNumber);
        if(!TextUtils.isEmpty(phoneNumber)){
            if(ValueUtil.isMobileRight(phoneNumber)){
                if(!TextUtils.isEmpty(mEtCodeId) && !TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    mEtCodeNumber = mEtCode.getText().toString().trim();
                    showFocusWaitDialog();
                    MorfeiManager.verifySmsCode(mEtCodeId,mEtCodeNumber,mMorfeiListener);
                }else{
                    if(TextUtils.isEmpty(mEtCode.getText().toString().trim())){
                        btRegiste1Confrim.setClickable(true);
                        ToastUtil.getInstance(this).showShortToast(INPUT_CODE);
                    }else if(TextUtils.isEmpty(mEtCodeId)){
                        btRegiste1Confrim.setClickable(true);
                        ToastUtil.getInstance(this).showShortToast(CLICK_CODE);
                    }
                }
            }else{
                btRegiste1Confrim.setClickable(true);
                ToastUtil.getInstance(this).showShortToast(INPUT_RIGHT);
            }
        }else{
            btRegiste1Confrim.setClickable(true);
            ToastUtil.getInstance(this).showShortToast(PHONENUMBER_NULL);
        }
    }

    /**
     * Counts down 60 000 ms in 1 000 ms steps and shows the seconds left on the get-code button.
     */
    CountDownTimer mCountDownTimer = new CountDownTimer(CODE_COUNT_DOWN_TIME,CODE_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The null check lets a tick arrive after the binding has cleared the button without
            // failing.
            if(mBtnGetCode!=null) {
                // Integer division truncates, so 45 300 ms left shows "45s".
                mBtnGetCode.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            // Shown each time the countdown runs out, even if the user already entered a code.
            ToastUtil.getInstance(RgGetCodeActivity.this).showShortToast(GET_CODE_TIMEOUT);
            if(mBtnGetCode!=null) {
                mBtnGetCode.setClickable(true);
                mBtnGetCode.setText(GET_CODE_AFRESH);
            }
        }
    };
    private boolean isPhone(String phone) {
        // True for any non-empty string of exactly 11 characters. The characters themselves are
        // not checked.
        return !TextUtils.isEmpty(phone) && phone.length() == 11;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Cancelled here so no tick or finish callback runs against a destroyed activity.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        super.onDestroy();
        DebugLog.LogE(TAG, "ondestroy................");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
