/*
 * Lets the user choose a room for a newly bound device. onCreate reads the device id from the
 * intent, finds the family id in the account's prefs and requests the room list. The list fills
 * the RecyclerView and preselects its first room, and item taps change the choice. The step button
 * sends the chosen room through updateRoomDevice. One listener serves both requests and tells them
 * apart by result type: an array is the room list, anything else counts as a finished update and
 * opens equipment naming.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.adapter.RoomSetAdapter;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;

public class RoomSetActivity extends BaseActivtiy {

    private String TAG = "RoomSetActivity";
    private String TITLE = "房间配置";

    private String did;
    private String roomid;
    private String roomName;
    private String mFamilyId;
    /**
     * Null until the room list arrives; onItemClick indexes it directly.
     */
    private RoomAndDeviceInfo[] infos;

    private LocalDataUtil localDataUtil;


    @BindView(R.id.mImg_roomBack)
    ImageView mImg_roomBack;
    /**
     * Back opens the main screen instead of simply finishing.
     */
    @OnClick({R.id.mImg_roomBack,R.id.mBtn_rsStep})
    void OnClick(View view){
        switch (view.getId()) {
            case R.id.mImg_roomBack:
                ActivitySwitch.gotoMainScreenActivity(RoomSetActivity.this);
                break;
            case R.id.mBtn_rsStep:
                // roomid is null if the list never arrived or was empty, and mFamilyId is "" when
                // none was stored.
                MorfeiManager.updateRoomDevice(mFamilyId,roomid,did,morfeiListener);
                break;
            default:
                break;
        }
    }


    @BindView(R.id.rs_RecyclerView)
    RecyclerView rsRecyclerView;


    @BindView(R.id.mBtn_rsStep)
    Button mBtnRsStep;

    MorfeiListener morfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onSuccess(Object object) {

            if (object instanceof RoomAndDeviceInfo[]) {
                infos = (RoomAndDeviceInfo[]) object;

                // The first room is preselected so the step button works without a tap. An empty
                // list leaves nothing preselected.
                if (infos.length > 0) {
                    RoomAndDeviceInfo info = infos[0];
                    roomid = info.getId();
                    roomName = info.getName();
                    DebugLog.LogD(TAG, "infos[0]: " + infos[0].toString());
                }
                RoomSetAdapter adapter = new RoomSetAdapter(RoomSetActivity.this, infos);
                adapter.setOnItemClickListener(onItemClickListener);

                LinearLayoutManager llm = new LinearLayoutManager(RoomSetActivity.this);

                // Guards against the view field being cleared by unbind before the request
                // returns.
                if (null != rsRecyclerView) {
                    rsRecyclerView.setLayoutManager(llm);
                    rsRecyclerView.setAdapter(adapter);
                }
            } else {
                // Any success that is not a room array is taken as the update result; roomName
                // goes along with the device id.
                ActivitySwitch.gotoEquipmentNameSetActivity(RoomSetActivity.this, did,roomName);
            }

        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // Failures from both requests go to the shared error display.
            ErrorCommonDisposer.showErrorMesage(RoomSetActivity.this, errorCode, errorMsg);
        }

        @Override
        public void onFinish() {

        }
    };

    RoomSetAdapter.OnItemClickListener onItemClickListener = new RoomSetAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position is used as an index into infos, so the adapter must keep the array's order.
            RoomAndDeviceInfo info = infos[position];
            roomid = info.getId();
            roomName = info.getName();
            DebugLog.LogD(TAG, "roomid: " + roomid + "  roomName: " + roomName);

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_room_set;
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
        DebugLog.LogD(TAG, "onCreate");
        did = getIntent().getStringExtra("DID");
        DebugLog.LogD(TAG, "onCreate did: " + did);

        LocalDataUtil publicLocalDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        String account = publicLocalDataUtil.getData("KEY_LAST_ACCOUNT", "", String.class);
        DebugLog.LogD(TAG, "account " + account);

        // The prefs file name includes the last account, e.g. account "A" reads "morfeiclientA";
        // an empty account reads the shared "morfeiclient" file.
        localDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient" + account);
        mFamilyId = localDataUtil.getData("VC_FAMILY_ID", "", String.class);
        // With no family id no request is made, so the list stays empty and nothing is
        // preselected.
        if (!TextUtils.isEmpty(mFamilyId)) {
            DebugLog.LogD(TAG, "getroomlist");
            MorfeiManager.getRoomList(mFamilyId, morfeiListener);
        } else {
            DebugLog.LogD(TAG, "TextUtils.isEmpty(mFamilyId)");
        }
    }


}
