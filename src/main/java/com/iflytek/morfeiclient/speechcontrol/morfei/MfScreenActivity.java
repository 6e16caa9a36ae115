/*
 * Shows the settings of one bound device, read from a parcelable extra, and sends taps to other
 * screens: room, interaction mode, voice, Bluetooth, network reconnect, device info and voice
 * management. initView fills the labels from the parcel and copies did, roomId and deviceName into
 * fields that the click handler and the listeners read later; onNewIntent runs it again for a new
 * extra. Renaming and unbinding go through MorfeiManager with the two listener fields, whose
 * callbacks update the title or return to the main screen. EventBus events from other screens
 * update the held device record and labels while the activity is registered, between onCreate and
 * onDestroy. Every exit, whether the back icon, the back key or a successful unbind, goes through
 * dealBack.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.event.MessageBlueTooth;
import com.iflytek.morfeiclient.event.MessageInteractiveModel;
import com.iflytek.morfeiclient.event.MessageRoomSet;
import com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity.VoicalManageActivity;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclient.util.ReviseNameDialog;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MfScreenActivity extends BaseActivtiy {


    @BindView(R.id.mImg_mfBack)
    ImageView mImgMfBack;
    @BindView(R.id.mTv_amsTitle)
    TextView mTvAmsTitle;
    @BindView(R.id.mLin_ConnectAgain)
    LinearLayout mLin_ConnectAgain;
    @BindView(R.id.mImg_reviseName)
    ImageView mImg_reviseName;
    @BindView(R.id.mLin_Room)
    LinearLayout mLin_Room;
    @BindView(R.id.mTv_Room)
    TextView mTvRoom;
    @BindView(R.id.mTv_amsWifiState)
    TextView mTvAmsWifiState;
    @BindView(R.id.mTv_amsWifiName)
    TextView mTvAmsWifiName;
    @BindView(R.id.mLin_BluetoothConnect)
    LinearLayout mLin_BluetoothConnect;
    @BindView(R.id.mTv_amsBlueToothState)
    TextView mTvAmsBlueToothState;
    @BindView(R.id.mTv_amsBlueToothName)
    TextView mTvAmsBlueToothName;
    @BindView(R.id.mImg_amsBlueTooth)
    ImageView mImg_amsBlueTooth;
    @BindView(R.id.mImg_amsWifi)
    ImageView mImg_amsWifi;
    @BindView(R.id.mTv_InteractiveModel)
    TextView mTvInteractiveModel;
    @BindView(R.id.mLin_InteractiveModel)
    LinearLayout mLin_InteractiveModel;
    @BindView(R.id.mLin_VoiceControl)
    LinearLayout mLin_VoiceControl;
    @BindView(R.id.mBtn_Unbind)
    Button mBtnUnbind;
    @BindView(R.id.mLin_deviceInfo)
    LinearLayout mLin_deviceInfo;
    @BindView(R.id.ll_voical_manage)
    LinearLayout mLlVoicalManage;

    /**
     * Device id copied from the parcel in initView. It is sent with rename and unbind requests and
     * passed to the room screen, and a rename request is skipped while it is empty.
     */
    private String did;

    /**
     * Device record taken from the intent. Sub-screens receive it, and the rename listener and
     * event handlers change it in place, so later navigation carries the latest room, mode and
     * names.
     */
    private VcEpRecyclerviewInfo vcEpRecyclerviewInfo;

    /**
     * Room id copied from the parcel in initView; the room screen is opened with the id held in
     * vcEpRecyclerviewInfo, not with this field.
     */
    private String roomId;

    private String TAG = "MfScreenActivity";
    /**
     * Current device name. It fills the rename dialog and feeds the room-device name in
     * updateRoom, and it is replaced by pendingName only after the server accepts a rename.
     */
    private String deviceName;
    /**
     * Name sent in the latest rename request; reviseNameListener copies it into deviceName on
     * success, so a failed request leaves deviceName unchanged.
     */
    private String pendingName;
    private String NAME_NULL = "\u4fee\u6539\u7684\u540d\u5b57\u4e0d\u80fd\u4e3a\u7a7a";

    private ReviseNameDialog reviseNameDialog;
    private String CONNECTED = "\u5df2\u8fde\u63a5";
    private String DISCONNECTED = "\u672a\u8fde\u63a5";
    private String continuous_interaction_mode = "\u8fde\u7eed\u5bf9\u8bdd\u6a21\u5f0f";
    private String single_interaction_mode = "\u4e00\u6b21\u5bf9\u8bdd\u6a21\u5f0f";
    private String QUIT = "\u89e3\u9664\u7ed1\u5b9a";
    private String MESSAGE = "\u89e3\u9664\u7ed1\u5b9a\u4e4b\u540e\uff0c\u5c06\u65e0\u6cd5\u518d\u540c\u6b65\u8bbe\u5907\u4fe1\u606f\uff0c\u662f\u5426\u786e\u5b9a\u89e3\u9664\u7ed1\u5b9a\uff1f";
    private String ENSURE = "\u786e\u5b9a";
    private String CANCEL = "\u53d6\u6d88";
    private String NICKNAME_CHANGE = "\u6635\u79f0\u4fee\u6539";
    private String REVISE_NAME_NAME = "\u4fee\u6539\u540d\u5b57\u5931\u8d25";

    /**
     * Handles every bound view by id. The room, mode, voice, reconnect and device-info rows open
     * other screens with the current vcEpRecyclerviewInfo. Rename and unbind first open dialogs
     * whose yes buttons start server requests.
     */
    @OnClick({R.id.mLin_deviceInfo, R.id.mLin_InteractiveModel,
            R.id.mLin_VoiceControl, R.id.mLin_ConnectAgain, R.id.mLin_BluetoothConnect, R.id.mLin_Room,
            R.id.mImg_reviseName, R.id.mBtn_Unbind,R.id.mImg_mfBack, R.id.ll_voical_manage})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImg_reviseName:
                // The dialog is stored in the field before it is shown, because its yes callback
                // and reviseNameListener both reach it through reviseNameDialog; it opens with the
                // current deviceName.
                reviseNameDialog = new ReviseNameDialog.Builder(MfScreenActivity.this).setTitle(NICKNAME_CHANGE)
                        .setEditTextMessage(deviceName).setYesOnclickListener(ENSURE, new ReviseNameDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // The typed name is held as pending until the server accepts it. A
                                // request is sent only when both the name and did are non-empty.
                                // An empty name shows a toast instead.
                                String newName = reviseNameDialog.getName();
                                if (!TextUtils.isEmpty(newName)) {
                                    Map<String, Object> nameMap = new HashMap<>();
                                    nameMap.put("name", newName);
                                    if (!TextUtils.isEmpty(did)) {
                                        pendingName = newName;
                                        MorfeiManager.updateDeviceOption(did, nameMap, reviseNameListener);
                                    }
                            } else {
                                ToastUtil.getInstance(MfScreenActivity.this).showShortToast(NAME_NULL);
                            }
                        }
                }).setNoOnclickListener(CANCEL, new ReviseNameDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                reviseNameDialog.dismiss();
            }
        }).

        show();
        break;
        case R.id.mImg_mfBack:
        dealBack();
        break;
        case R.id.mLin_Room:
        // Room id and name come from vcEpRecyclerviewInfo, which updateRoom keeps current, so
        // reopening the room screen shows the latest choice.
        ActivitySwitch.gotoRoomSetttingActivity(MfScreenActivity.this, did, vcEpRecyclerviewInfo.getRoomId(), vcEpRecyclerviewInfo.getRoomName());
        break;
        case R.id.mLin_InteractiveModel:
        ActivitySwitch.gotoExchangeModeActivity(MfScreenActivity.this, vcEpRecyclerviewInfo);
        break;
        case R.id.mLin_VoiceControl:
        ActivitySwitch.gotoVoiceSettingActivity(MfScreenActivity.this, vcEpRecyclerviewInfo);
        break;
        case R.id.mLin_BluetoothConnect:
        // Bluetooth settings open only when the Wi-Fi state is 1, the same case in which initView
        // shows Bluetooth details; any other state only logs.
        if (1 == vcEpRecyclerviewInfo.getWifiState()) {
            ActivitySwitch.gotoBluetoothConnectionActivity(MfScreenActivity.this, 2, vcEpRecyclerviewInfo);
        } else {
            DebugLog.LogD(TAG, "vcEpRecyclerviewInfo.getWifiState()!=1");
        }
        break;
        case R.id.mLin_ConnectAgain:
        ActivitySwitch.gotoNetReConnect1Activity(this, vcEpRecyclerviewInfo, 2);
        break;
        case R.id.mLin_deviceInfo:
        ActivitySwitch.gotoDeviceInfoActivity(this, vcEpRecyclerviewInfo);
        break;
        case R.id.mBtn_Unbind:
        // The yes button sends the unbind request but does not close the dialog. morfeiListener
        // dismisses it on success, while on failure the dialog stays open behind the error
        // message.
        unbindDialog = new MyDialog.Builder(MfScreenActivity.this).setTitle(QUIT).setMessage(MESSAGE).setYesOnclickListener(ENSURE, new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                MorfeiManager.unbindDevice(did, morfeiListener);
            }
        }).setNoOnclickListener(CANCEL, new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                unbindDialog.dismiss();
            }
        }).

        show();

        break;

        case R.id.ll_voical_manage:
        Intent i = new Intent(this, VoicalManageActivity.class);
        startActivity(i);
        break;

        default:
        break;
    }
}

    /**
     * Kept so the no button and morfeiListener can dismiss it; it stays null until the first
     * unbind tap, which onSuccess checks for.
     */
    private MyDialog unbindDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the shared isVoiceFragmentChange flag each time this screen is created.
        MorfeiChangeableConstant.isVoiceFragmentChange = true;
        Intent intent = getIntent();
        initView(intent);
        // Registers after initView, so events that arrive later update an already loaded
        // vcEpRecyclerviewInfo; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initView(Intent intent) {
        // Expects a "mfParcelable" extra, since every later line dereferences it.
        vcEpRecyclerviewInfo = intent.getParcelableExtra("mfParcelable");
        DebugLog.LogD("MfScreenActivity", vcEpRecyclerviewInfo.toString());
        did = vcEpRecyclerviewInfo.getDid();
        roomId = vcEpRecyclerviewInfo.getRoomId();
        deviceName = vcEpRecyclerviewInfo.getDeviceName();
        mTvRoom.setText(vcEpRecyclerviewInfo.getRoomName());
        mTvAmsTitle.setText(vcEpRecyclerviewInfo.getDeviceName());
        // Calling equals on the literal also covers a null mode. For example "oneshot" shows
        // single_interaction_mode, while any other value, null included, shows
        // continuous_interaction_mode.
        if (!"oneshot".equals(vcEpRecyclerviewInfo.getInteractive())) {
            mTvInteractiveModel.setText(continuous_interaction_mode);
        } else {
            mTvInteractiveModel.setText(single_interaction_mode);
        }
        // Wi-Fi and Bluetooth names are shown only when the Wi-Fi state is 1. Bluetooth then
        // counts as connected only when its state is exactly "connected".
        if (1 == vcEpRecyclerviewInfo.getWifiState()) {
            mTvAmsWifiState.setText(CONNECTED);
            mImg_amsWifi.setImageResource(R.drawable.icon_wifi_small_black);
            mTvAmsWifiName.setTextColor(getResources().getColor(R.color.wifi_bluetooth_connected));
            mTvAmsWifiState.setTextColor(getResources().getColor(R.color.wifi_bluetooth_connected));
            mTvAmsBlueToothName.setText(vcEpRecyclerviewInfo.getBluetoothName());
            if ("connected".equals(vcEpRecyclerviewInfo.getBluetoothState())) {
                mTvAmsBlueToothState.setText(CONNECTED);
                mImg_amsBlueTooth.setImageResource(R.drawable.icon_bluetooth_small);
                mTvAmsBlueToothState.setTextColor(getResources().getColor(R.color.wifi_bluetooth_connected));
                mTvAmsBlueToothName.setTextColor(getResources().getColor(R.color.wifi_bluetooth_connected));
            } else {
                mImg_amsBlueTooth.setImageResource(R.drawable.icon_bluetooth_small_off);
                mTvAmsBlueToothState.setText(DISCONNECTED);
                mTvAmsBlueToothState.setTextColor(getResources().getColor(R.color.wifi_bluetooth_disconnect));
                mTvAmsBlueToothName.setTextColor(getResources().getColor(R.color.wifi_bluetooth_disconnect));
            }
            mTvAmsWifiName.setText(vcEpRecyclerviewInfo.getWifiName());
        } else {
            // Any Wi-Fi state other than 1 clears both names and shows both icons as off, whatever
            // the Bluetooth state.
            mTvAmsWifiState.setText(DISCONNECTED);
            mTvAmsWifiName.setText("");
            mImg_amsWifi.setImageResource(R.drawable.icon_wifi_small_black_off);
            mImg_amsBlueTooth.setImageResource(R.drawable.icon_bluetooth_small_off);
            mTvAmsWifiState.setTextColor(getResources().getColor(R.color.wifi_bluetooth_disconnect));
            mTvAmsWifiName.setTextColor(getResources().getColor(R.color.wifi_bluetooth_disconnect));
            mTvAmsBlueToothState.setText("一 一");
            mTvAmsBlueToothName.setText("");
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent returns the new intent; otherwise initView would
        // read the old extra again.
        setIntent(intent);
        initView(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mf_screen;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }

    /**
     * Receives the result of the rename request started from the rename dialog.
     */
    MorfeiListener reviseNameListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        // The dialog closes only here or in onFail, so it stays open while the request is running.
        @Override
        public void onSuccess(Object object) {
            reviseNameDialog.dismiss();
            // The combined room-device name needs both parts, so it changes only when the room
            // name is also non-empty. The server-side name was already changed by the request.
            deviceName = pendingName;
            if (!TextUtils.isEmpty(deviceName)) {
                vcEpRecyclerviewInfo.setDeviceName(deviceName);
                if (!TextUtils.isEmpty(vcEpRecyclerviewInfo.getRoomName())) {
                    vcEpRecyclerviewInfo.setRoomDeviceName(vcEpRecyclerviewInfo.getRoomName() + "的" + deviceName);
                }
                mTvAmsTitle.setText(deviceName);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // deviceName and the title keep the old value; pendingName keeps the rejected name
            // until the next rename overwrites it before sending.
            reviseNameDialog.dismiss();
            ToastUtil.getInstance(MfScreenActivity.this).showShortToast(REVISE_NAME_NAME);
        }
    };


    /**
     * Receives the result of the unbind request. Success closes the dialog and leaves for the main
     * screen; failure logs the error and passes its code and message to ErrorCommonDisposer.
     */
    MorfeiListener morfeiListener = new MorfeiListener() {

        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            if (unbindDialog != null) {
                unbindDialog.dismiss();
            }
            dealBack();
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD(TAG, "errorCode: " + errorCode + " errorMsg: " + errorMsg);
            ErrorCommonDisposer.showErrorMesage(MfScreenActivity.this, errorCode, errorMsg);

        }
    };

    /**
     * Runs on the main thread because it sets views. The room-device name is rebuilt from the new
     * room name and the current deviceName, with the same connector the rename listener uses, but
     * without its empty-name checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoom(MessageRoomSet roomSet) {
        String rName = roomSet.getRoomName();
        String roomId = roomSet.getRoomId();
        mTvRoom.setText(rName);
        vcEpRecyclerviewInfo.setRoomName(rName);
        vcEpRecyclerviewInfo.setRoomDeviceName(rName + "的" + deviceName);
        vcEpRecyclerviewInfo.setRoomId(roomId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInteractiveModel(MessageInteractiveModel interactiveModel) {
        // The AIUI duration is stored only for modes other than "oneshot"; switching to "oneshot"
        // leaves the earlier duration in the record.
        String exchangeMode = interactiveModel.getInteractiveModel();
        vcEpRecyclerviewInfo.setInteractive(exchangeMode);
        if (!"oneshot".equals(exchangeMode)) {
            int aiuiDuration = interactiveModel.getAiuiDuration();
            vcEpRecyclerviewInfo.setAiuiDuration(aiuiDuration);
            mTvInteractiveModel.setText(continuous_interaction_mode);
        } else {
            mTvInteractiveModel.setText(single_interaction_mode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBlueTooth(MessageBlueTooth messageBlueTooth) {
        // Bluetooth counts as connected whenever the event carries a non-empty name. Only the
        // label text changes here; icon and colors keep whatever initView set.
        String blueToothName = messageBlueTooth.getBlueToothName();
        mTvAmsBlueToothName.setText(blueToothName);
        String ownBlueToothName = messageBlueTooth.getOwnBlueToothName();
        // An empty own name is ignored, so such an event never clears a stored value.
        if (!TextUtils.isEmpty(ownBlueToothName)) {
            DebugLog.LogD(TAG, "ownBlueToothName:  " + ownBlueToothName);
            vcEpRecyclerviewInfo.setOwnBlueToothName(ownBlueToothName);
        }
        if (TextUtils.isEmpty(blueToothName)) {
            mTvAmsBlueToothState.setText(DISCONNECTED);/*未连接*/
        } else {
            mTvAmsBlueToothState.setText(CONNECTED);/*已连接*/
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                DebugLog.LogD(TAG, "key down back");
                consumed = false;
                dealBack();
                break;
            default:
                consumed = super.onKeyDown(keyCode, event);
                break;
        }
        return consumed;
    }

    /**
     * Shared exit for the back icon, the back key and a successful unbind. It starts the main
     * screen through ActivitySwitch and does not itself call finish.
     */
    private void dealBack() {
        ActivitySwitch.gotoMainScreenActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this destroyed activity
        // and its views.
        EventBus.getDefault().unregister(this);
    }
}
