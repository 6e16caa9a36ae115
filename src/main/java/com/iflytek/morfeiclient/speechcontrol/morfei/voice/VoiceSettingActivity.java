/*
 * Lets the user read and set one device's volume with a seek bar. onCreate takes the device id
 * from the parcelable extra, shows a wait dialog and requests the device's "volume" state.
 * mMorfeiListener then hides the dialog, reads state.reported.volume and maps it onto the bar.
 * Each progress change maps the bar position back to a volume and sends it to the device through
 * voiceChangeListener. That includes dragging, the two icon buttons, and the bar being set from
 * the fetched state. Position 0 means silent, and position p ≥ 1 means volume minNum + p - 1.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.voice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;
import com.iflytek.morfeiclient.util.GeneralUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSettingActivity extends BaseActivtiy implements SeekBar.OnSeekBarChangeListener {
    private String did;
    private VcEpRecyclerviewInfo mInfo;
    /**
     * Holds the last volume computed in onProgressChanged as text, not the bar position.
     */
    private String mNowProgress = "0";
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.iv_voice_down)
    ImageView mIvVoiceDown;
    @BindView(R.id.iv_voice_loud)
    ImageView mIvVoiceLoud;
    private int mVolume = 0;
    private String TAG = "VoiceSettingActivity";
    /**
     * Lowest non-zero volume; bar position 1 maps to it.
     */
    private int minNum = 7;//最小音量

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.LogD(TAG, "onCreate");

        // Hidden in mMorfeiListener.onSuccess and onFail.
        showFocusWaitDialog();
        // The "mfParcelable" extra must be present, since mInfo is used straight away.
        mInfo = getIntent().getParcelableExtra("mfParcelable");
        did = mInfo.getDid();
        //监听seekbar进度改变的进度值
        mSeekBar.setOnSeekBarChangeListener(this);
        //获取设备当前音量
        MorfeiManager.getDeviceState(did, mMorfeiListener, "volume");

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_setting;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText("音量设置");
        mIvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    //在进度发生变化的时候回调，fromUser代表是不是用户操作
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        DebugLog.LogD(TAG, "progress====" + progress);
        // Trace: progress 0 gives 0, progress 1 gives 7, progress 5 gives 7 + 5 - 1 = 11.
        if (progress > 0) {
            if (progress == 1) {
                mVolume = minNum;
            } else {
                mVolume = minNum + progress - 1;
            }
        } else {
            mVolume = 0;
        }

        mNowProgress = String.valueOf(mVolume);
        DebugLog.LogD(TAG, "mVolume===" + mVolume);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("volume", mVolume);
        //设定音量
        MorfeiManager.deviceControlCommand(did, GeneralUtil.commandToStateJSON(did, map), voiceChangeListener);

    }

    /**
     * 点击降低或提高音量
     *
     * @param view
     */
    @OnClick({R.id.iv_voice_down, R.id.iv_voice_loud})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voice_down:
                // Setting the bar fires onProgressChanged, which recomputes mVolume from the
                // position and sends the command.
                mVolume = 0;
                mSeekBar.setProgress(mVolume);
                break;
            case R.id.iv_voice_loud:
                // 15 is a bar position, not a volume. SeekBar clamps it to the bar's maximum, and
                // onProgressChanged then replaces mVolume, so position 15 becomes volume 7 + 15 -
                // 1 = 21.
                mVolume = 15;
                mSeekBar.setProgress(mVolume);
                break;
        }
    }

    /**
     * 在进度开始滑动的时候调用
     *
     * @param seekBar = mSeekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 在进度停止滑动的时候调用
     *
     * @param seekBar = mSeekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Only parses and logs the last volume; the command was already sent from
        // onProgressChanged.
        if (!TextUtils.isEmpty(mNowProgress)) {
            int volume = Integer.parseInt(mNowProgress);
            DebugLog.LogD(TAG, "volume: " + volume);
        } else {
            DebugLog.LogE(TAG, "mNowProgress is null");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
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
            // Hidden before the type check, so the dialog closes whatever object arrives.
            hideWaitDialog();
            if (object instanceof DeviceDetailAndStateInfo) {
                DebugLog.LogD(TAG, "onSuccess");
                DeviceDetailAndStateInfo info = (DeviceDetailAndStateInfo) object;

                if (info != null) {
                    JSONObject status = info.getStatus();

                    try {
                        // getJSONObject throws JSONException if "state" or "reported" is missing,
                        // and the catch below leaves the bar unchanged. A missing "volume" makes
                        // optInt return 0.
                        JSONObject stateInfo = status
                                .getJSONObject("state")
                                .getJSONObject("reported");

                        if (stateInfo != null) {
                            mVolume = stateInfo.optInt("volume");
                            DebugLog.LogD(TAG, "volume===" + mVolume);
                            // The binding's unbind nulls mSeekBar, so a late response can find it
                            // null.
                            if (mSeekBar != null) {
                                if (mVolume > 0) {
                                    // Inverse of the onProgressChanged mapping: volume 11 gives
                                    // position 11 - 7 + 1 = 5. A volume from 1 to 6 gives zero or
                                    // a negative value, which SeekBar clamps to 0. If the position
                                    // changes, onProgressChanged sends the volume back to the
                                    // device.
                                    mSeekBar.setProgress(mVolume - minNum + 1);
                                } else {
                                    mSeekBar.setProgress(0);
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFail(int errorCode, String message) {
            // Hidden here too, so a failed state request does not leave the dialog on screen.
            hideWaitDialog();
            //错误码统一处理
            ErrorCommonDisposer.showErrorMesage(VoiceSettingActivity.this, errorCode, message);
        }
    };

    /**
     * TODO 检测是否成功，需要另一个listener
     */

    MorfeiListener voiceChangeListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {
        }

        // Empty, so the result of each volume command is neither shown nor logged.
        @Override
        public void onSuccess(Object o) {

        }

        @Override
        public void onFail(int i, String s) {

        }


    };
}
