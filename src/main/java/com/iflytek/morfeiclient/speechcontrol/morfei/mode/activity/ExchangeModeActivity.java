/*
 * Shows and changes a device's interaction mode: continuous "aiui" with a recording duration, or
 * single "oneshot". On create it requests the device state, and mMorfeiListener fills the screen
 * from the reported "interactive" object. Tapping a mode row switches type locally, and the
 * duration row opens ContinueTimeActivity, whose choice comes back through the EventBus into
 * updateDuration. Leaving by the back icon or the back key sends the current mode to the device.
 * Only a successful command posts a MessageInteractiveModel and finishes, so a failure leaves the
 * screen open.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.event.MessageDuration;
import com.iflytek.morfeiclient.event.MessageInteractiveModel;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;
import com.iflytek.morfeiclient.util.GeneralUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.MorfeiType;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeModeActivity extends BaseActivtiy {

    /**
     * Passed to startActivityForResult, but the chosen duration comes back through updateDuration
     * as an event.
     */
    private final static int REQUESTCODE = 101;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.iv_on_off)
    ImageView mIvOnOff;
    @BindView(R.id.ll_au_mode)
    LinearLayout mLlAuMode;
    @BindView(R.id.iv_os_mode)
    ImageView mIvOsMode;
    @BindView(R.id.ll_os_mode)
    LinearLayout mLlOsMode;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.mTv_exchangeModeHelp)
    TextView mTv_exchangeModeHelp;
    private String TAG = ExchangeModeActivity.class.getSimpleName();
    private VcEpRecyclerviewInfo mInfo;
    /**
     * AIUI 交互录音时长
     */
    private int aiuiDuration;
    /**
     * 持续对话
     */
    private String AIUI = "aiui";
    /**
     * 单次对话
     */
    private String ONESHORT = "oneshot";
    private String EXCHANGEMODE = "交互模式";
    private String SAVE = "保存";
    private String TIME = "time";
    /**
     * Stays oneshot until the device state reports otherwise or the user taps a mode row.
     */
    private String type = ONESHORT;
    /**
     * AIUI 录音时长
     */
    private String FIFTEEN_SECONDS = "15s";
    private String THIRTY_SECONDS = "30s";
    private String ONE_MINUTE = "1min";
    private String THREE_MINUTE = "3min";

    /**
     * Millisecond values paired one to one with the duration labels above; saveExchangeMode and
     * onSuccess convert between the two.
     */
    private int FIFTEEN_THPUSAND = 15000;
    private int THIRTY_THPUSAND = 30000;
    private int SIXTY_THPUSAND = 60000;
    private int ONE_HUNDRED_AND_THPUSAND = 180000;
    private String did;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must pass this extra, because the next line dereferences it.
        mInfo = getIntent().getParcelableExtra("mfParcelable");
        DebugLog.LogD(TAG, mInfo.toString());
        // Registered here and released in onDestroy, so updateDuration receives durations for as
        // long as this screen exists.
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(mInfo.getDid())) {
            DebugLog.LogD(TAG, "getDeviceState");
            // The answer arrives in onSuccess as a DeviceDetailAndStateInfo, or in onFail.
            MorfeiManager.getDeviceState(mInfo.getDid(), mMorfeiListener, "interactive");
        } else {
            hideWaitDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.actvity_exchange_mode;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(EXCHANGEMODE);
        // The dialog is hidden once the state request ends, or at once when no request is made.
        showFocusWaitDialog();
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.ll_au_mode, R.id.ll_os_mode, R.id.ll_time, R.id.mTv_exchangeModeHelp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                saveExchangeMode();
                break;
            case R.id.tv_title_right:
                break;
            case R.id.ll_au_mode:
                // Changes only local state and looks; nothing is sent until saveExchangeMode runs.
                type = AIUI;
                mIvOnOff.setBackgroundResource(R.drawable.room_configured);
                mIvOsMode.setBackgroundResource(R.drawable.room_configure_round);
                mLlTime.setBackgroundColor(getResources().getColor(R.color.aiui_background));
                // In aiui mode the duration row accepts taps, while oneshot disables it.
                mLlTime.setClickable(true);
                break;
            case R.id.ll_os_mode:
                type = ONESHORT;
                mIvOnOff.setBackgroundResource(R.drawable.room_configure_round);
                mIvOsMode.setBackgroundResource(R.drawable.room_configured);
                mLlTime.setBackgroundColor(getResources().getColor(R.color.division_line));
                mLlTime.setClickable(false);
                break;
            case R.id.ll_time:
                Bundle aBundle = new Bundle();
                // Passes the label shown now under the "time" key that ContinueTimeActivity reads,
                // so the same option starts checked there.
                aBundle.putString(TIME, mTvTime.getText().toString());
                Intent intent = new Intent(ExchangeModeActivity.this, ContinueTimeActivity.class);
                intent.putExtras(aBundle);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.mTv_exchangeModeHelp:
                ActivitySwitch.gotoExchangeModeHelpActivity(this);
                break;
        }
    }

    private void saveExchangeMode() {
        DebugLog.LogD(TAG, "saveExchangeMode");
        Map<String, Object> map = new HashMap<>();
        // Both branches build the same payload; only aiui first maps the duration text to
        // milliseconds.
        if (AIUI.equals(type)) {
            DebugLog.LogD(TAG, mTvTime.getText().toString());
            String aiuiDurations = mTvTime.getText().toString();
            // Example: "1min" matches ONE_MINUTE and sets aiuiDuration to 60000.
            if (aiuiDurations.equals(FIFTEEN_SECONDS)) {
                aiuiDuration = FIFTEEN_THPUSAND;
            } else if (aiuiDurations.equals(THIRTY_SECONDS)) {
                aiuiDuration = THIRTY_THPUSAND;
            } else if (aiuiDurations.equals(ONE_MINUTE)) {
                aiuiDuration = SIXTY_THPUSAND;
            } else if (aiuiDurations.equals(THREE_MINUTE)) {
                aiuiDuration = ONE_HUNDRED_AND_THPUSAND;
            } else {
                DebugLog.LogD(TAG, "aiuiDurations: " + aiuiDurations);
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("interactive", type);
                // Sent in both modes. In oneshot it carries whatever value was last read or
                // chosen.
                jsonObject.put("aiuiDuration", aiuiDuration);
                map.put("interactive", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the device id from the intent; the outcome arrives in mMorfeiListener.
            MorfeiManager.deviceControlCommand(mInfo.getDid(), GeneralUtil.commandToStateJSON(mInfo.getDid(), map), mMorfeiListener);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("interactive", type);
                jsonObject.put("aiuiDuration", aiuiDuration);
                map.put("interactive", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MorfeiManager.deviceControlCommand(mInfo.getDid(), GeneralUtil.commandToStateJSON(mInfo.getDid(), map), mMorfeiListener);
        }
    }

    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            DebugLog.LogD(TAG, "onStart");
        }

        @Override
        public void onFinish() {
            DebugLog.LogD(TAG, "onFinish");
        }

        @Override
        public void onSuccess(Object result) {
            // Dismisses the wait dialog whichever request succeeded.
            hideWaitDialog();
            if (result instanceof DeviceDetailAndStateInfo) {
                DeviceDetailAndStateInfo info = (DeviceDetailAndStateInfo) result;
                DebugLog.LogD(TAG, "info:  " + info.toString());
                JSONObject json = info.getStatus();
                try {
                    if (json != null) {
                        // getJSONObject throws JSONException when "state" or "reported" is
                        // missing. The outer catch logs it, and the screen keeps its defaults.
                        JSONObject stateInfo = json.getJSONObject("state").getJSONObject("reported");

                        if (stateInfo != null) {
                            JSONObject jsonObject = stateInfo.optJSONObject("interactive");
                            if (jsonObject != null) {
                                // An absent key falls back to oneshot.
                                type = jsonObject.optString("interactive", ONESHORT);
                                if (AIUI.equals(type)) {
                                    try {
                                        // If the key is absent, aiuiDuration keeps its earlier
                                        // value and the screen still switches to aiui.
                                        aiuiDuration = jsonObject.getInt("aiuiDuration");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    mIvOnOff.setBackgroundResource(R.drawable.room_configured);
                                    mIvOsMode.setBackgroundResource(R.drawable.room_configure_round);
                                    mLlTime.setClickable(true);
                                    mLlTime.setBackgroundColor(getResources().getColor(R.color.aiui_background));
                                    // Example: a reported 30000 shows "30s". A value outside the
                                    // four options is only logged, and the time label keeps its
                                    // text.
                                    if (aiuiDuration == FIFTEEN_THPUSAND) {
                                        mTvTime.setText(FIFTEEN_SECONDS);
                                    } else if (aiuiDuration == THIRTY_THPUSAND) {
                                        mTvTime.setText(THIRTY_SECONDS);
                                    } else if (aiuiDuration == SIXTY_THPUSAND) {
                                        mTvTime.setText(ONE_MINUTE);
                                    } else if (aiuiDuration == ONE_HUNDRED_AND_THPUSAND) {
                                        mTvTime.setText(THREE_MINUTE);
                                    } else {
                                        DebugLog.LogD(TAG, "aiuiDuration: " + aiuiDuration);
                                    }
                                } else {
                                    mIvOnOff.setBackgroundResource(R.drawable.room_configure_round);
                                    mIvOsMode.setBackgroundResource(R.drawable.room_configured);
                                    mLlTime.setClickable(false);
                                    mLlTime.setBackgroundColor(getResources().getColor(R.color.oneshot_background));
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (result instanceof MorfeiType) {
                MessageInteractiveModel message = new MessageInteractiveModel();
                if (AIUI.equals(type)) {
                    message.setInteractiveModel(type);
                    // The duration is attached only in aiui mode; oneshot sends the mode alone.
                    message.setAiuiDuration(aiuiDuration);
                } else {
                    message.setInteractiveModel(type);
                }


                EventBus.getDefault().post(message);
                // The screen closes here, after the device accepted the change.
                finish();
            }

        }

        @Override
        public void onFail(int errorCode, String message) {
            hideWaitDialog();
            // The activity stays open, so leaving again retries the save.
            ErrorCommonDisposer.showErrorMesage(ExchangeModeActivity.this, errorCode, message);
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                DebugLog.LogD(TAG, "key down back");
                saveExchangeMode();
                // The back key does not close the screen itself; closing waits for the save to
                // succeed in onSuccess.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDuration(MessageDuration message) {
        String duration = message.getDuration();
        // Null or empty durations are ignored, and the label keeps its value.
        if (!TextUtils.isEmpty(duration)) {
            mTvTime.setText(duration);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus no longer holds this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
