/*
 * Lets the user pick which room a device belongs to, and saves the choice when the user leaves.
 * onCreate reads the device id and the current room id and name from the intent, finds the family
 * id in per-account preferences and requests the family's room list. One MorfeiListener serves
 * both the list request and the room update sent on back. A room-array result fills the list with
 * the current room marked, while any other successful result posts a MessageRoomSet and closes the
 * screen. Taps only change roomid and roomName; nothing is sent until back is pressed.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.roomchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.event.MessageRoomSet;
import com.iflytek.morfeiclient.speechcontrol.morfei.roomchange.adapter.RoomChangeAdapter;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import org.greenrobot.eventbus.EventBus;

public class RoomSetttingActivity extends BaseActivtiy {
    @BindView(R.id.mImg_roomBack)
    ImageView mImgRoomBack;
    @BindView(R.id.rs_RecyclerView)
    RecyclerView rsRecyclerView;
    @BindView(R.id.mBtn_rsStep)
    Button mBtnRsStep;
    @BindView(R.id.mImg_rsStepShadow)
    ImageView mImg_rsStepShadow;
    /**
     * Rooms from the last room-list response; null until that response arrives.
     */
    private RoomAndDeviceInfo[] infos;
    private String did;
    /**
     * Starts as the device's current room from the intent and is replaced by the tapped room, so
     * it holds the room that back will save.
     */
    private String roomid;
    private String mFamilyId;
    private String roomName;


    private LocalDataUtil localDataUtil;
    private String TAG = "RoomSetttingActivity";

    @OnClick({R.id.mImg_roomBack})
    void OnClick(View view) {
        // The on-screen back image sends the same room update as the back key. The screen is
        // closed later by the listener, not here.
        switch (view.getId()) {
            case R.id.mImg_roomBack:
                MorfeiManager.updateRoomDevice(mFamilyId, roomid, did, morfeiListener);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_set;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound by
        // then. The step button and its shadow are hidden on this screen.
        mBtnRsStep.setVisibility(View.GONE);
        mImg_rsStepShadow.setVisibility(View.GONE);
        mImgRoomBack.setImageResource(R.drawable.btn_back_new);
        Intent intent = getIntent();
        did = intent.getStringExtra("DID");
        roomid = intent.getStringExtra("ROOMID");
        roomName = intent.getStringExtra("ROOMNAME");
        //添加时保存在sp中的账号
        LocalDataUtil lastLoginSp = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        // Preferences are kept per account: the last account name is read from the shared file and
        // appended to the file name to open that account's own file.
        String userName = lastLoginSp.getData("KEY_LAST_ACCOUNT", "",
                String.class);
        localDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient" + userName);

        mFamilyId = localDataUtil.getData("VC_FAMILY_ID", "", String.class);
        // Without a family id no request is sent, no wait dialog is shown and the list stays
        // empty.
        if (!TextUtils.isEmpty(mFamilyId)) {
            DebugLog.LogD(TAG, "getroomlist");
            // The dialog is hidden again in onSuccess or onFail.
            showFocusWaitDialog();
            MorfeiManager.getRoomList(mFamilyId, morfeiListener);
        } else {
            DebugLog.LogD(TAG, "TextUtils.isEmpty(mFamilyId)");
        }


    }
    MorfeiListener morfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
        }

        @Override
        public void onSuccess(Object object) {
            hideWaitDialog();
            // The same listener receives both the room-list and the room-update results, so the
            // type of the result picks the branch.
            if (object instanceof RoomAndDeviceInfo[]) {
                int selectPosition = 0;
                infos = (RoomAndDeviceInfo[]) object;
                // Finds the row of the current room. The last match wins, and 0 is kept if nothing
                // matches; e.g. ids [a, b, c] with roomid "b" give 1.
                for (int i = 0; i < infos.length; i++) {
                    if (roomid.equals(infos[i].getId())) {
                        selectPosition = i;
                    }
                }
                DebugLog.LogD(TAG, "selectPosition....." + selectPosition);
                // The adapter marks selectPosition, and taps on its rows update roomid and
                // roomName through onItemClickListener.
                RoomChangeAdapter roomChangeAdapter = new RoomChangeAdapter(RoomSetttingActivity.this, infos, selectPosition);
                roomChangeAdapter.setOnItemClickListener(onItemClickListener);
                LinearLayoutManager manager = new LinearLayoutManager(RoomSetttingActivity.this);
                rsRecyclerView.setLayoutManager(manager);
                rsRecyclerView.setAdapter(roomChangeAdapter);

            } else if (!TextUtils.isEmpty(roomid) && !TextUtils.isEmpty(roomName)) {
                MessageRoomSet messageRoomSet = new MessageRoomSet();
                messageRoomSet.setRoomId(roomid);
                messageRoomSet.setRoomName(roomName);
                EventBus.getDefault().post(messageRoomSet);
                finish();
            }
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // A failure of either request hides the dialog and shows the error. The screen stays
            // open, so a failed save can be retried by pressing back again.
            hideWaitDialog();
            ErrorCommonDisposer.showErrorMesage(RoomSetttingActivity.this, errorCode, errorMsg);

        }
    };

    RoomChangeAdapter.OnItemClickListener onItemClickListener = new RoomChangeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Guards against an out-of-range index such as RecyclerView.NO_POSITION (-1).
            if (position >= 0 && position < infos.length) {
                RoomAndDeviceInfo info = infos[position];
                roomid = info.getId();
                roomName = info.getName();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            // Back sends the update instead of finishing. Returning true stops the system from
            // closing the activity, which then closes only in the success branch.
            MorfeiManager.updateRoomDevice(mFamilyId, roomid, did, morfeiListener);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
