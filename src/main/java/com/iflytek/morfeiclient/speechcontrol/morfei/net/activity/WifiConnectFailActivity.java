/*
 * Shows why a device network setup failed and sends the user back to the configuration screen.
 * Each incoming intent, from onCreate or onNewIntent, carries an integer error code, a screen
 * number and a parcelable. getErrorCode stores the screen number and parcelable, then
 * dealErrorCode maps the code to a message after resetting the title and the reason block. The
 * back image, the next-step button and the back key all call dealBack, which reopens network
 * configuration with the stored parcelable and screen number.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;
import com.iflytek.morfeicommon.util.DebugLog;

/**
 * 连网失败
 */
public class WifiConnectFailActivity extends BaseActivtiy {
    private String TAG = WifiConnectFailActivity.class.getSimpleName();
    private String DEFAULT_CLICK = "default click";

    private static final int SECOND = 2;
    private static final int CONNECT_FAIL_CODE = 10;
    /**
     * This constant and CONNECT_FAIL_CODE share the switch in dealErrorCode with literal codes, so
     * a new code must not repeat any of them or the switch will not compile.
     */
    private static final int MSG_NOT_RECEIVE_SCAN_FINISH = 3;

    private static String OPEN_WIFI_FAIL = "打开Wifi失败";
    private static String CAN_NOT_SCAN = "不能扫描";
    private static String SSID_ERROR = "Wifi名字或密码不正确";
    private static String CONNECT_FAIL = "连接失败";
    private static String PSD_ERROR = "密码验证失败";
    private static String WIFI_TIMEOUT = "WIFI连接超时";
    private static String UNFOUND = "设备未找到";
    private static String BIND_FAIL = "设备绑定失败,请重新尝试";

    private static String STATE_DEVICE_CONNECT_FAIL = "连接失败";

    /**
     * 配网页面
     */
    private VcEpRecyclerviewInfo vcEpRecyclerviewInfo;
    /**
     * Screen number taken from the intent and passed back unchanged by dealBack; it is 0 when the
     * extra is absent.
     */
    private int whichScreen;


    @BindView(R.id.mImg_failBack)
    ImageView mLinFailBack;

    /*网络状态*/
    @BindView(R.id.mTv_netTitle)
    TextView mTv_netTitle;

    /*下一步*/
    @BindView(R.id.mBtn_failNextStep)
    Button mBtnFailNextStep;

    /**
     * 失败原因
     */
    @BindView(R.id.mLin_reason)
    LinearLayout mLin_reason;

    /**
     * 错误原因内容
     */
    @BindView(R.id.mTv_errorReason)
    TextView mTv_errorReason;

    /**
     * Both views do the same thing: return to network configuration through dealBack.
     */
    @OnClick({R.id.mImg_failBack, R.id.mBtn_failNextStep})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mImg_failBack:
                dealBack();
                break;
            case R.id.mBtn_failNextStep:
                dealBack();
                break;
            default:
                DebugLog.LogD(TAG, DEFAULT_CLICK);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        getErrorCode(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent replaces the stored intent, so getIntent returns the new codes rather than the
        // ones the activity was started with.
        setIntent(intent);

        Intent data = getIntent();

        getErrorCode(data);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_connect_fail;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }

    private String ALREADY_BIND = "该设备已被其他账号绑定，请解除绑定后再试";
    private String ALREADY_BIND_YOURSELF = "该设备已被此账号绑定，无需再进行绑定操作";

    private String MORFEI_ERROR = "魔飞匹配不一致";
    private String WIFI_CANT_SCAN = "wifi信号弱，请切换网络";

    /**
     * 问询魔飞是否进入配网阶段
     */
    private String CONNECT_WITHOUT_HINT = "魔飞是否进入配网模式?";

    private String RE_SCAN = "联网失败，请重新尝试";

    /**
     * The error code is read under the extra key "30007". A missing code reads as 0, which falls
     * to the default message, and a missing parcelable leaves the field null.
     */
    private void getErrorCode(Intent intent) {

        int errorCode = intent.getIntExtra("30007", 0);
        whichScreen = intent.getIntExtra("screen", 0);
        vcEpRecyclerviewInfo = intent.getParcelableExtra("mfParcelable");
        dealErrorCode(errorCode);

    }

    private void dealErrorCode(int errorcode) {

        DebugLog.LogD(TAG, "errorcode: " + errorcode);

        // The reset before the switch matters when onNewIntent reuses the screen. Without it, a
        // reason block shown for 30003 or a title hidden for 10011 would carry over into the next
        // code's display.
        hideReasonLayout();

        mTv_netTitle.setVisibility(View.VISIBLE);

        switch (errorcode) {
            // Code 3 and each listed code all show the retry message.
            case MSG_NOT_RECEIVE_SCAN_FINISH:
            case 201:
            case 501:
            case 502:
            case 503:
            case 504:

                mTv_errorReason.setText(RE_SCAN);

                break;


            /**
             * 连接失败
             * 进入配网模式？
             */
            case 4:

                mTv_errorReason.setText(CONNECT_WITHOUT_HINT);

                break;

            case 2:
            case 10202:

                mTv_errorReason.setText(ALREADY_BIND);

                break;


            // Same message as codes 2 and 10202, but the title is hidden; the reset above makes it
            // visible again for later codes.
            case 10011:

                mTv_netTitle.setVisibility(View.INVISIBLE);
                mTv_errorReason.setText(ALREADY_BIND);

                break;


            case 10203:

                mTv_errorReason.setText(ALREADY_BIND_YOURSELF);
                break;


            case 30000:
                mTv_errorReason.setText(OPEN_WIFI_FAIL);

                break;

            case 30001:
                mTv_errorReason.setText(CAN_NOT_SCAN);
                break;

            case CONNECT_FAIL_CODE:
                mTv_errorReason.setText(STATE_DEVICE_CONNECT_FAIL);
                break;


            case 30012:
                mTv_errorReason.setText(MORFEI_ERROR);

                break;

            // Only this code shows the reason block; 30006 gives the same text with the block left
            // hidden.
            case 30003:
                showReasonLayout();

                mTv_errorReason.setText(CONNECT_FAIL);

                break;


            case 30002:
                mTv_errorReason.setText(SSID_ERROR);
                break;

            case 30004:
                mTv_errorReason.setText(PSD_ERROR);
                break;

            case 30006:
                mTv_errorReason.setText(CONNECT_FAIL);
                break;

            case 30005:
                mTv_errorReason.setText(WIFI_TIMEOUT);
                break;


            case 30007://未扫描到足够的信号
                mTv_errorReason.setText(WIFI_CANT_SCAN);

                break;


            // Any unlisted code shows the bind-failure prompt, including 0 from a missing extra;
            // for example, 12345 lands here.
            default:
                mTv_errorReason.setText(BIND_FAIL);
                break;
        }


    }


    /**
     * 返回配网界面
     */
    private void dealBack() {



        // Starts the configuration screen but does not itself finish this activity.
        DebugLog.LogD(TAG, "whichScreen: " + whichScreen);

        ActivitySwitch.gotoNetworkConfiguration1Activity(this, vcEpRecyclerviewInfo, whichScreen);


    }


    /**
     * 展示失败原因，由于连接失败
     */
    private void showReasonLayout() {

        // The null check lets this helper run even if the view field is unset.
        if (mLin_reason != null) {
            mLin_reason.setVisibility(View.VISIBLE);
        }
    }

    private void hideReasonLayout() {
        if (mLin_reason != null) {
            mLin_reason.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Back is routed to dealBack and returns false without calling the superclass; every other key
     * goes to the default handling and returns its result.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {

        boolean result = false;
        switch (keycode) {

            case KeyEvent.KEYCODE_BACK:
                DebugLog.LogD(TAG, "key down back");
                dealBack();
                break;
            default:
                result = super.onKeyDown(keycode, event);
                break;

        }
        return result;
    }

}
