/*
 * Shows every room of the current family together with its devices, with a title-bar entry into
 * room management. intViews requests rooms with device state for the family id kept in account
 * preferences. The shared listener shows a wait dialog while the call runs, and on success
 * dealData turns the reply into local RoomAndDeviceInfo and RoomDeviceInfo beans that showUi hands
 * to RoomAdapter. onResume asks again whenever MorfeiChangeableConstant.isSmartHomeChange is set,
 * which RoomDetailsActivity does after a save, so edits made on other screens reach this list.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.activity;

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
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.smarthome.roommanage.adapter.RoomAdapter;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomAndDeviceInfo;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.util.ArrayList;

/**
 * 房间
 */
public class RoomActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.rv_list_room)
    RecyclerView mRvList_room;
    private String title = "房间", right_title = "管理";
    /**
     * This screen owns the list and passes it to the adapter; dealData clears and refills it in
     * place instead of replacing it.
     */
    private ArrayList<RoomAndDeviceInfo> mRoomAndDevices = new ArrayList<>();
    private RoomAdapter mRoomAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private LocalDataUtil localDataUtil;
    private String mHoom_id;
    private String mId;
    private String mName;


    @Override
    public int getLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        mTvTitleRight.setText(right_title);
        localDataUtil = ValueUtil.getAccountSp();
        mHoom_id = localDataUtil.getData("VC_FAMILY_ID", "", String.class);
        // onResume repeats this same request, so both paths end in dealData.
        MorfeiManager.getRoomAndDeviceStateList(mHoom_id, "slave", mMorfeiRoomListener, "NULL");

    }

    @Override
    public void initToolBar() {

    }


    MorfeiListener mMorfeiRoomListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            // The dialog is hidden on success or failure, not in onFinish.
            showFocusWaitDialog();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            dealData(object);
            hideWaitDialog();
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            ErrorCommonDisposer.showErrorMesage(RoomActivity.this, errorCode, errorMsg);
            hideWaitDialog();
        }
    };

    private void dealData(Object object) {
        if (object instanceof HomeAndRoomAndDeviceInfo) {
            HomeAndRoomAndDeviceInfo info = (HomeAndRoomAndDeviceInfo) object;
            // Clearing first makes a repeated fetch replace the rooms instead of appending
            // duplicates.
            mRoomAndDevices.clear();
            for (int i = 0; i < info.getRooms().length; i++) {
                String room_name = info.getRooms()[i].getName();
                String room_id = info.getRooms()[i].getId();
                RoomAndDeviceInfo roomAndDeviceInfo = new RoomAndDeviceInfo();
                roomAndDeviceInfo.setName(room_name);
                roomAndDeviceInfo.setId(room_id);
                DeviceDetailAndStateInfo[] devices = info.getRooms()[i].getDevices();
                // A room whose devices array is null gets no setData call, while an empty array
                // yields an empty list.
                if (devices != null) {
                    ArrayList<RoomDeviceInfo> data = new ArrayList<>();
                    for (int j = 0; j < devices.length; j++) {
                        RoomDeviceInfo roomDeviceInfo = new RoomDeviceInfo();
                        // Every device carries its room's id and name, so it identifies its room
                        // without the parent entry.
                        roomDeviceInfo.setRoom_id(room_id);
                        roomDeviceInfo.setRoom_name(room_name);
                        roomDeviceInfo.setDid(devices[j].getDid());
                        roomDeviceInfo.setIs_direct(devices[j].isIs_direct());
                        DeviceDetailAndStateInfo.Option options = devices[j].getOptions();
                        DeviceDetailAndStateInfo.Product product = devices[j].getProduct();
                        // Options supply the name and icon, and product supplies the category and
                        // handle URL; a device missing one keeps only the other half. A device
                        // with neither is left out, so three devices with both, options only, and
                        // neither give a data list of two.
                        if (options != null && product != null) {
                            roomDeviceInfo.setName(options.getName());
                            roomDeviceInfo.setIcon(options.getImage());
                            roomDeviceInfo.setType(product.getCategory());
                            roomDeviceInfo.setUrl(product.getHandle_url());
                            data.add(roomDeviceInfo);
                        } else if (options != null && product == null) {
                            roomDeviceInfo.setName(options.getName());
                            roomDeviceInfo.setIcon(options.getImage());
                            data.add(roomDeviceInfo);
                        } else if (options == null && product != null) {
                            roomDeviceInfo.setType(product.getCategory());
                            roomDeviceInfo.setUrl(product.getHandle_url());
                            data.add(roomDeviceInfo);
                        }
                    }
                    roomAndDeviceInfo.setData(data);
                }
                mRoomAndDevices.add(roomAndDeviceInfo);
            }
            showUi();
        }
    }

    private void showUi() {
        if (mRvList_room != null) {
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvList_room.setLayoutManager(mLayoutManager);
            mRvList_room.setNestedScrollingEnabled(false);
            // The adapter is built once; later fetches pass the refilled list to updateData
            // instead of creating a new adapter.
            if (mRoomAdapter == null) {
                mRoomAdapter = new RoomAdapter(this, mRoomAndDevices);
                mRvList_room.setAdapter(mRoomAdapter);
            } else {
                mRoomAdapter.updateData(this, mRoomAndDevices);
            }
        }
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // RoomManageActivity starts without finishing this screen, so returning resumes it
                // and onResume can refetch.
                startActivity(new Intent(this, RoomManageActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refetch runs only when the flag is set, which avoids a request on every resume;
        // dealData then replaces the list.
        if (MorfeiChangeableConstant.isSmartHomeChange) {
            MorfeiManager.getRoomAndDeviceStateList(mHoom_id, "slave", mMorfeiRoomListener, "NULL");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
