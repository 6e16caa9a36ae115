/*
 * Lets the user pick devices from the current family's rooms and hands the picks back to the
 * screen that started it. intViews reads the family id from account preferences and asks
 * MorfeiManager for rooms with device states. mMorfeiRoomListener passes the reply to dealData,
 * which builds one RoomAndDeviceInfo per room and marks the devices already passed in; showUi then
 * creates the adapter. mRoomAndDevices is the shared model: the adapter is given it, the check-all
 * listener edits it, and goBack reads it. mAdapter stays null until a reply has been handled.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomAndDeviceInfo;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.iflytek.morfeiclient.smarthome.scene.adapter.ChooseDeviceAdapter;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.util.ArrayList;

public class ChooseDeviceActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private RecyclerView.LayoutManager mLayoutManager;
    private ChooseDeviceAdapter mAdapter;
    private String title = "选择设备";
    private LocalDataUtil localDataUtil;
    /**
     * Rooms in reply order; a room is added only if the reply listed at least one device for it.
     */
    private ArrayList<RoomAndDeviceInfo> mRoomAndDevices = new ArrayList<>();
    /**
     * Room being built inside dealData; a new object replaces it for each room.
     */
    private RoomAndDeviceInfo mRoomAndDeviceInfo;
    private ArrayList<RoomDeviceInfo> mList;
    /**
     * Checked devices handed back by goBack, gathered room by room.
     */
    private ArrayList<RoomDeviceInfo> mCheckList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_device;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        // A first start leaves this extra out, and then it is null: nothing is restored.
        // Its entries are matched by did to restore the checked state, status and delay.
        mList = (ArrayList<RoomDeviceInfo>) getIntent().getSerializableExtra("list");
        localDataUtil = ValueUtil.getAccountSp();
        String hoom_id = localDataUtil.getData("VC_FAMILY_ID", "", String.class);
        // The request reports back through mMorfeiRoomListener, not through a return value.
        MorfeiManager.getRoomAndDeviceStateList(hoom_id, "slave", mMorfeiRoomListener, "NULL");
    }

    @Override
    public void initToolBar() {

    }

    MorfeiListener mMorfeiRoomListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            // Blocks the screen until onSuccess or onFail hides the dialog.
            showFocusWaitDialog();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            // The list is built and shown before the dialog goes away.
            dealData(object);
            hideWaitDialog();
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // The error is shown through ErrorCommonDisposer and no list is built.
            ErrorCommonDisposer.showErrorMesage(ChooseDeviceActivity.this, errorCode, errorMsg);
            hideWaitDialog();

        }
    };

    private void dealData(Object object) {
        // Any other reply type is ignored and nothing is shown.
        if (object instanceof HomeAndRoomAndDeviceInfo) {
            HomeAndRoomAndDeviceInfo info = (HomeAndRoomAndDeviceInfo) object;
            for (int i = 0; i < info.getRooms().length; i++) {
                DeviceDetailAndStateInfo[] devices = info.getRooms()[i].getDevices();
                // Rooms without devices get no entry at all.
                if(devices.length == 0){
                    continue;
                }
                String room_name = info.getRooms()[i].getName();
                String room_id =  info.getRooms()[i].getId();
                mRoomAndDeviceInfo = new RoomAndDeviceInfo();
                mRoomAndDeviceInfo.setName(room_name);
                mRoomAndDeviceInfo.setId(room_id);
                ArrayList<RoomDeviceInfo> data = new ArrayList<>();
                for (int j = 0; j < devices.length; j++) {
                    RoomDeviceInfo  roomDeviceInfo = new RoomDeviceInfo();
                    roomDeviceInfo.setRoom_id(room_id);
                    roomDeviceInfo.setRoom_name(room_name);
                    roomDeviceInfo.setDid(devices[j].getDid());
                    roomDeviceInfo.setIschecked(false);
                    // If several passed-in entries share this did, the last match's status and
                    // delay win; a device with no match stays unchecked.
                    if(mList != null && !mList.isEmpty()){
                        for (int k = 0; k < mList.size(); k++) {
                            if(mList.get(k).getDid().equals(devices[j].getDid())){
                                roomDeviceInfo.setIschecked(true);
                                roomDeviceInfo.setStatus(mList.get(k).getStatus());
                                roomDeviceInfo.setDelay(mList.get(k).getDelay());
                            }
                        }
                    }

                    DeviceDetailAndStateInfo.Option options = devices[j].getOptions();
                    // A device whose options are missing is left out of its room's list, so a room
                    // whose devices all lack options still appears, with an empty list.
                    if (options!=null){
                        roomDeviceInfo.setName(options.getName());
                        roomDeviceInfo.setIcon(options.getImage());
                        data.add(roomDeviceInfo);
                    }
                    // The same list object is set on every pass, so the room ends up holding all
                    // kept devices.
                    mRoomAndDeviceInfo.setData(data);
                }
                mRoomAndDevices.add(mRoomAndDeviceInfo);
            }
            // Runs once, after every room has been added.
            showUi();
        }
    }

    private void showUi() {
        // A new layout manager and adapter are made on each call, and the adapter is given the
        // shared mRoomAndDevices list.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(mLayoutManager);
        mAdapter = new ChooseDeviceAdapter(this,mRoomAndDevices,mCheckAllClickListener);
        mRvList.setAdapter(mAdapter);

    }

    private ChooseDeviceAdapter.OnCheckAllClickListener mCheckAllClickListener = new ChooseDeviceAdapter.OnCheckAllClickListener() {

        @Override
        public void onCheckAllClick(View view, int position) {
            //全选点击
            for (int i = 0; i < mRoomAndDevices.get(position).getData().size() ; i++) {
                mRoomAndDevices.get(position).getData().get(i).setIschecked(true);
            }
            mAdapter.updateData(ChooseDeviceActivity.this,mRoomAndDevices);
        }
    };


    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        goBack();
    }

    /**
     * Collects checked devices in room order, then device order. Both the back arrow and system
     * back end here. Before the rooms have been shown nothing is returned, so the caller keeps
     * the devices it passed in.
     */
    private void goBack() {
        if (mAdapter == null) {
            finish();
            return;
        }
        for (int i = 0; i < mRoomAndDevices.size(); i++) {
            for (int j = 0; j < mRoomAndDevices.get(i).getData().size(); j++) {
                if(mRoomAndDevices.get(i).getData().get(j).getIschecked()){
                    mCheckList.add(mRoomAndDevices.get(i).getData().get(j));
                }
            }
        }
        Intent intent = new Intent(this, VoiceCommandActivity.class);
        // Same key that intViews reads, so the returned list has the shape this screen accepts as
        // input.
        intent.putExtra("list",mCheckList);
        // Result code 103 and this extra are what the caller receives; the target class on the
        // intent starts nothing.
        setResult(103, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
