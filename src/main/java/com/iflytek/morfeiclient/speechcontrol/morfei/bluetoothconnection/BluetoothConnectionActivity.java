/*
 * Shows a speech device's Bluetooth switch, its own Bluetooth name and a list of paired and
 * available devices, and sends scan, connect, disconnect and rename commands to that device
 * through MorfeiManager. The device's answers come back as push messages on pushListener, which
 * hands each reported device entry to dealData. dealData merges the entry into blueToothData by
 * "id" and, while isRefresh is true, initData rebuilds the adapter's list from it. onCreate must
 * run first: it reads the device id from the intent, registers the push listener (removed in
 * onDestroy) and starts a scan at once when the switch value is 12. Leaving the screen either
 * opens the main screen or posts the connected and own names on EventBus before finishing.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.bluetoothconnection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.event.MessageBlueTooth;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;
import com.iflytek.morfeiclient.speechcontrol.morfei.bluetoothconnection.adapter.RecyclerViewAdapter;
import com.iflytek.morfeiclient.util.GeneralUtil;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeiclientsdk.push.PushListener;
import com.iflytek.morfeiclientsdk.push.PushManager;
import com.iflytek.morfeicommon.util.CommonUtil;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothConnectionActivity extends BaseActivtiy {

    private String TAG = "BluetoothConnectionActivity";
    private String DEFAULT_CLICK = "DEFAULT CLICK";
    private String NICKNAME_CHANGE = "蓝牙名字修改";
    private String ENSURE = "确定";
    private String CANCEL = "取消";
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.mImg_openBlue)
    ImageView mImgOpenBlue;
    @BindView(R.id.mLin_deviceName)
    LinearLayout mLin_deviceName;
    @BindView(R.id.mImg_refresh)
    ImageView mImg_refresh;
    @BindView(R.id.mLin_refresh)
    LinearLayout mLinRefresh;
    @BindView(R.id.mRec_usable)
    RecyclerView mRecUsable;
    @BindView(R.id.tv_title_head)
    TextView tv_title_head;

    @BindView(R.id.mTv_cutLine1)
    TextView mTv_cutLine1;
    @BindView(R.id.mTv_btName)
    TextView mTv_btName;
    @BindView(R.id.mTv_cutLine2)
    TextView mTv_cutLin2;
    @BindView(R.id.mLin_reviseName)
    LinearLayout mLinReviseName;

    /**
     * Device id taken from the intent's parcelable; every command and the push lookup in
     * pushListener use it.
     */
    private String did;

    /**
     * Value of the "screen" extra (1 when absent); backClick opens the main screen only when it is
     * 1.
     */
    private int whichScreen;

    /**
     * Every device entry reported so far, with at most one entry per "id"; switching off and
     * refreshing replace it with a new empty list.
     */
    private List<JSONObject> blueToothData = new ArrayList<JSONObject>();
    /**
     * Empty list the adapter starts with; initData later hands the adapter new lists through
     * changeData.
     */
    private List<JSONObject> btStartData;
    private boolean isBlueToothOpen = false;

    private RecyclerViewAdapter adapter;

    private VcEpRecyclerviewInfo vcEpRecyclerviewInfo;

    /**
     * Set by backClick from the last entry whose "connect" is 3; when no entry matches, it keeps
     * its earlier value, null at first.
     */
    private String connectName;
    /**
     * Text confirmed in the rename dialog, kept so mNameListener can show it once the device
     * accepts it.
     */
    private String blueName;

    private MyDialog myDialog;
    private MyDialog disConnectDialog;

    /**
     * The clicked entry and its command map live in fields because the disconnect dialog's yes
     * handler runs after onViewItemClick has returned.
     */
    private JSONObject  itemJson;

    private Map<String, Object> itemMap;

    private Animation rotate;

    private String BLUE_TITLE = "提示";
    private String BLUEMESSAGE = "取消蓝牙连接";

    /**
     * When false, dealData still merges entries but does not redraw the list. An item click clears
     * it so the list holds still while a connect or disconnect is pending; scans, refreshes, a
     * cancelled disconnect and connect or disconnect reports set it again.
     */
    private boolean isRefresh = true;

    /**
     * Only logs; scan and connect results reach the screen through pushListener, not through this
     * callback.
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
            DebugLog.LogD(TAG,"onSuccess: ");
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD(TAG,"onFail: ");
        }
    };

    /**
     * On success it shows the new name, if not empty, and closes the rename dialog; on failure
     * nothing happens, so the dialog stays open.
     */
    MorfeiListener mNameListener = new MorfeiListener() {
            @Override
            public void onStart(Cancel cancel) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Object object) {
                if (!TextUtils.isEmpty(blueName)) {
                    mTv_btName.setText(blueName);
                }
                myDialog.dismiss();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        };



    /**
     * Only closes the disconnect dialog; the list changes when the bluetoothDisConnect report
     * arrives by push.
     */
    MorfeiListener mBlueDisListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            disConnectDialog.dismiss();
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {

        }
    };

    PushListener pushListener = new PushListener() {
        @Override
        public void onMessage(String url, Object object) {
            DebugLog.LogD(TAG, "....pushListener");
            if (object instanceof JSONObject) {
                JSONObject allDidJson = (JSONObject) object;
                JSONObject myDid = ValueUtil.getStateWithDid(did, allDidJson);
                DebugLog.LogD(TAG, myDid.toString());
                JSONObject devJson = null;
                devJson = myDid.optJSONObject("service");
                if (devJson != null) {
                    JSONObject outputValue = null;
                    outputValue = devJson.optJSONObject("output");
                    // Any non-empty bluetoothScanFinish value stops the refresh icon's spin.
                    if (outputValue != null) {//判断是否扫描完成！
                        String bluetoothScanFinish = outputValue.optString("bluetoothScanFinish");
                        if (!TextUtils.isEmpty(bluetoothScanFinish)) {
                            mImg_refresh.clearAnimation();
                        }
                        JSONObject bluetoothDisConnect = outputValue.optJSONObject("bluetoothDisConnect");
                        if (bluetoothDisConnect != null) {
                            DebugLog.LogD(TAG, "........DISCONNECT");
                            // Forces a redraw even if an item click had paused refreshing.
                            isRefresh = true;
                            dealData(bluetoothDisConnect);
                        }
                    } else {
                        // progress is read only when output is absent, so one push never carries
                        // both an output report and a scan entry here.
                        JSONObject progress = devJson.optJSONObject("progress");//更新状态
                        if (progress != null) {
                            JSONObject bluetoothScan = progress.optJSONObject("bluetoothScan");
                            if (bluetoothScan != null) {
                                dealData(bluetoothScan);
                            }
                        }
                    }
                } else {
                    JSONObject stateDev = myDid.optJSONObject("state");
                    if (stateDev != null) {
                        JSONObject reportedDev = stateDev.optJSONObject("reported");
                        if (reportedDev != null) {

                            // A connection report ends the pending state of an item click:
                            // isRefresh goes back to true and the entry is merged and drawn.
                            JSONObject bluetoothConnection = reportedDev.optJSONObject("bluetoothConnection");
                            if (bluetoothConnection != null) {
                                DebugLog.LogD(TAG, "........CONNECT");
                                isRefresh = true;
                                dealData(bluetoothConnection);
                            }

                            // A non-empty reported name replaces the label, which is also what
                            // backClick later sends as the own name.
                            String bluetoothName = reportedDev.optString("bluetoothName");
                            if (!TextUtils.isEmpty(bluetoothName)) {
                                if (mTv_btName != null) {
                                    mTv_btName.setText(bluetoothName);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    @OnClick({R.id.iv_title_left, R.id.mImg_openBlue, R.id.mLin_refresh,R.id.mLin_reviseName })
    void OnClick(View view) {
        // Dispatches the four bound views: back, the Bluetooth switch, refresh and rename.
        switch (view.getId()) {
            case R.id.iv_title_left:
                backClick();
                break;
            case R.id.mImg_openBlue:
                // Switching off hides the list views and empties blueToothData; initData then
                // leaves the adapter unchanged because the list is empty, so old rows stay in the
                // hidden adapter.
                if (isBlueToothOpen) {
                    mImgOpenBlue.setBackgroundResource(R.drawable.botton_notice_off);
                    isBlueToothOpen = false;
                    mLin_deviceName.setVisibility(View.GONE);
                    mRecUsable.setVisibility(View.GONE);
                    mTv_cutLine1.setVisibility(View.GONE);
                    mTv_cutLin2.setVisibility(View.GONE);
                    mLinRefresh.setVisibility(View.GONE);
                    blueToothData = new ArrayList<JSONObject>();
                    initData();
                } else {
                    // Switching on shows the list views, starts the spin and asks the device to
                    // scan; found devices arrive later as progress pushes.
                    mImgOpenBlue.setBackgroundResource(R.drawable.botton_notice);
                    isBlueToothOpen = true;
                    mLin_deviceName.setVisibility(View.VISIBLE);
                    mRecUsable.setVisibility(View.VISIBLE);
                    mTv_cutLine1.setVisibility(View.VISIBLE);
                    mTv_cutLin2.setVisibility(View.VISIBLE);
                    mLinRefresh.setVisibility(View.VISIBLE);

                    mImg_refresh.startAnimation(rotate);
                    isRefresh = true;

                    // Scan command as a service call, e.g.
                    // {"bluetoothScan":"1","name":"bluetoothScan"} passed through
                    // commandToServiceJSON with did.
                    Map<String, Object> testMap = new HashMap<>();
                    testMap.put("bluetoothScan", "1");
                    testMap.put("name", "bluetoothScan");

                    MorfeiManager.deviceControlCommand(did, CommonUtil.commandToServiceJSON(did, testMap), morfeiListener);

                }

                break;
            case R.id.mLin_refresh:

                // Refresh drops every merged entry before scanning again, so the list is rebuilt
                // only from the new scan's pushes.
                isRefresh = true;
                mImg_refresh.startAnimation(rotate);

                blueToothData = new ArrayList<JSONObject>();
                initData();
                Map<String, Object> scanMap = new HashMap<>();
                scanMap.put("bluetoothScan", "1");
                scanMap.put("name", "bluetoothScan");

                MorfeiManager.deviceControlCommand(did, CommonUtil.commandToServiceJSON(did, scanMap), morfeiListener);

                break;
            case R.id.mLin_reviseName:
               // The rename dialog opens filled with the name currently shown.
               String blueToothName = mTv_btName.getText().toString();
                myDialog = new MyDialog.Builder(BluetoothConnectionActivity.this)
                        .setTitle(NICKNAME_CHANGE)
                        .setEditTextMessage(blueToothName)
                        .setYesOnclickListener(ENSURE, new MyDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                blueName = myDialog.getName();

                                DebugLog.LogD(TAG,"blueName: "+blueName);
                                Map<String, Object> mapName = new HashMap<>();
                                mapName.put("bluetoothName",blueName);
                                // The name goes out as a state command, unlike scan and connect,
                                // which are service commands; the device's new name also comes
                                // back through state.reported.
                                MorfeiManager.deviceControlCommand(did, GeneralUtil.commandToStateJSON(did, mapName), mNameListener);

                            }
                        })
                        .setNoOnclickListener(CANCEL, new MyDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                // Cancelling only closes the dialog; blueName keeps whatever it
                                // held before.
                                myDialog.dismiss();
                            }
                        })
                        .show();
                break;
            default:
                DebugLog.LogD(TAG, DEFAULT_CLICK);
                break;
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_connection;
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

        MorfeiChangeableConstant.isVoiceFragmentChange = true;

        tv_title_head.setText(R.string.bluetooth_connect);

        Intent intent = getIntent();
        // A missing "screen" extra counts as 1, so back leads to the main screen.
        whichScreen = intent.getIntExtra("screen", 1);
        vcEpRecyclerviewInfo = intent.getParcelableExtra("mfParcelable");
        // The device id and switch value both come from the "mfParcelable" extra.
        did = vcEpRecyclerviewInfo.getDid();
        int blueToothSwitch = vcEpRecyclerviewInfo.getBlueToothSwitch();
        mTv_btName.setText(vcEpRecyclerviewInfo.getOwnBlueToothName());

        // Registered before any scan command is sent, so scan pushes find the listener; onDestroy
        // removes it.
        PushManager.registerListener(pushListener);

        // A linear interpolator keeps the refresh icon spinning at a steady speed instead of
        // easing in and out.
        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_circle);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotate.setInterpolator(interpolator);


        btStartData = new ArrayList<JSONObject>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts empty; item clicks go to recycViewItemClick.
        adapter = new RecyclerViewAdapter(this, btStartData);

        mRecUsable.setLayoutManager(linearLayoutManager);
        mRecUsable.setAdapter(adapter);
        adapter.setOnItemDeleteClickListener(recycViewItemClick);


        // 12: the device reports bluetooth as switched on, so start scanning right away
        if (12 == blueToothSwitch) {
            // Same steps as turning the switch on in OnClick; the two blocks need to stay in step.
            mImgOpenBlue.setBackgroundResource(R.drawable.botton_notice);
            isBlueToothOpen = true;
            mLin_deviceName.setVisibility(View.VISIBLE);
            mRecUsable.setVisibility(View.VISIBLE);
            mTv_cutLine1.setVisibility(View.VISIBLE);
            mTv_cutLin2.setVisibility(View.VISIBLE);
            mLinRefresh.setVisibility(View.VISIBLE);

            mImg_refresh.startAnimation(rotate);
            isRefresh = true;

            Map<String, Object> testMap = new HashMap<>();
            testMap.put("bluetoothScan", "1");
            testMap.put("name", "bluetoothScan");

            MorfeiManager.deviceControlCommand(did, CommonUtil.commandToServiceJSON(did, testMap), morfeiListener);
        }


    }

    private RecyclerViewAdapter.recycViewItemClick recycViewItemClick = new RecyclerViewAdapter.recycViewItemClick() {
        @Override
        public void onViewItemClick(int position, final JSONObject jsonObject) {
            DebugLog.LogD(".......", "position: "+position);
            isRefresh = false;
            mImg_refresh.clearAnimation();
            itemMap = new HashMap<>();
            itemJson = jsonObject;
            try {
                int connect = (int) itemJson.get("connect");
                // 3: the item is the currently connected device, ask before disconnecting
                if (3 == connect) {
                    disConnectDialog = new MyDialog.Builder(BluetoothConnectionActivity.this)
                            .setTitle(BLUE_TITLE)
                            .setMessage(BLUEMESSAGE)
                            .setYesOnclickListener(ENSURE, new MyDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    // The whole clicked entry goes into the command map under
                                    // bluetoothDisConnect, with "name" naming the command.
                                    itemMap.put("bluetoothDisConnect", itemJson);
                                    itemMap.put("name", "bluetoothDisConnect");
                                    MorfeiManager.deviceControlCommand(did, CommonUtil.commandToServiceJSON(did, itemMap), mBlueDisListener);
                                }
                            })
                            .setNoOnclickListener(CANCEL, new MyDialog.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    // Cancel resumes refreshing and redraws at once, so entries
                                    // merged while paused appear.
                                    isRefresh = true;
                                    initData();
                                    disConnectDialog.dismiss();
                                }
                            })
                            .show();

                } else {

                    // The connect command carries the whole entry; isRefresh stays false until the
                    // bluetoothConnection report arrives.
                    itemMap.put("bluetoothConnect", itemJson);
                    itemMap.put("name", "bluetoothConnect");

                    MorfeiManager.deviceControlCommand(did, CommonUtil.commandToServiceJSON(did, itemMap), morfeiListener);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Replaces the entry with the same "id" or appends it. Example: with ids A and B stored, an
     * entry with id B replaces index 1, while id C is appended as a third entry; the list is
     * redrawn only when isRefresh is true.
     */
    public void dealData(JSONObject jsonObject) {
        DebugLog.LogD(TAG, "dealData");
        try {
            // With an empty list the search loop is skipped and the entry is simply added.
            if (blueToothData.size() > 0) {
                boolean isDataChanged = false;
                for (int i = 0; i < blueToothData.size(); i++) {
                    String id = (String) blueToothData.get(i).get("id");

                    String newId = (String) jsonObject.get("id");

                    if (id.equals(newId)) {
                        blueToothData.set(i, jsonObject);
                        isDataChanged = true;
                        break;
                    }
                }
                if (!isDataChanged) {
                    blueToothData.add(jsonObject);
                }
            } else {
                blueToothData.add(jsonObject);
            }

            if (isRefresh) {
                initData();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits blueToothData into paired entries ("bond" 5) and all others, each list headed by a
     * title row, and gives the adapter one list. Example: entries P (bond 5) and U give [paired
     * header, P, available header, U]; with only U the paired part is left out, giving [available
     * header, U].
     */
    public void initData() {
        DebugLog.LogD(TAG, "initData");
        List<JSONObject> btBondData = new ArrayList<JSONObject>();
        List<JSONObject> btUsableData = new ArrayList<JSONObject>();
        JSONObject jsonHead = new JSONObject();
        JSONObject jsonFoot = new JSONObject();

        try {
            // Header rows use id "title"; they live only in these local lists, never in
            // blueToothData, so dealData's id matching never sees them.
            jsonHead.put("id", "title");
            jsonHead.put("content", "已配对设备");

            jsonFoot.put("id", "title");
            jsonFoot.put("content", "可用设备");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        btBondData.add(jsonHead);
        btUsableData.add(jsonFoot);

        // With no entries the adapter keeps its current list.
        if (blueToothData != null && blueToothData.size() > 0) {
            for (int i = 0; i < blueToothData.size(); i++) {
                JSONObject json = blueToothData.get(i);
                try {
                    int bond = (int) json.get("bond");
                    // 5: paired device, listed under the paired header
                    if (5 == bond) {
                        btBondData.add(json);
                    } else {
                        btUsableData.add(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Size above 1 means at least one paired entry besides the header; only then are the
            // available entries appended after it.
            if (btBondData != null && btBondData.size() > 1) {
                btBondData.addAll(btUsableData);
                adapter.changeData(btBondData);
                adapter.notifyDataSetChanged();
            } else {
                adapter.changeData(btUsableData);
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void backClick() {
        // From the main screen flow it just opens the main screen; otherwise it reports the names
        // back on EventBus and finishes.
        if (1 == whichScreen) {
            ActivitySwitch.gotoMainScreenActivity(this);
        } else {
            if (blueToothData != null && blueToothData.size() > 0) {
                for (int i = 0; i < blueToothData.size(); i++) {
                    JSONObject json = blueToothData.get(i);
                    try {
                        // When several entries have "connect" 3, the last one in the list decides
                        // connectName.
                        int connect = (int) json.get("connect");
                        if (3 == connect) {
                            connectName = (String) json.get("name");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            String blueToothNewName = mTv_btName.getText().toString();
            MessageBlueTooth message = new MessageBlueTooth();
            message.setBlueToothName(connectName);
            // The own name is set on the message only when the label is not empty.
            if(!TextUtils.isEmpty(blueToothNewName)) {
                message.setOwnBlueToothName(blueToothNewName);
            }
            EventBus.getDefault().post(message);
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backClick();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops pushes reaching this finished screen's views.
        if (pushListener!=null){
            PushManager.unregisterListener(pushListener);
        }
    }
}
