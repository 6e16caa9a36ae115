/*
 * Edits one room's name and the set of devices assigned to it. intViews takes the room's id and
 * name from the intent, fills the title and name field, and fetches all rooms with their devices.
 * dealData lists every room that has devices, pre-checking those already in this room. Saving
 * collects the checked device ids from all rooms and sends them with the new name through
 * updateRoom. The fetch and the save share mMorfeiRoomListener, so dealData tells their replies
 * apart by type: a home reply fills the list, and a room reply closes the screen and flags the
 * change for RoomActivity.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomAndDeviceInfo;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.iflytek.morfeiclient.smarthome.scene.adapter.ChooseDeviceAdapter;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.util.ArrayList;

/**
 * 房间详情
 */
public class RoomDetailsActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private LocalDataUtil localDataUtil;
    private String mName, mId, mHoom_id;
    private RoomAndDeviceInfo mRoomAndDeviceInfo;
    private ArrayList<RoomAndDeviceInfo> mRoomAndDevices = new ArrayList<>();
    private ChooseDeviceAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The save step rebuilds this list from the check state of every listed device, so ids from an
     * earlier attempt do not linger.
     */
    private ArrayList<String> didList = new ArrayList<>();
    private String tip = "输入房间名称";
    private MyDialog myDialog;
    private String TAG = "RoomDetailsActivity";
    @Override
    public int getLayoutId() {
        return R.layout.activity_addroom;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra("id");
        mName = getIntent().getStringExtra("name");
        // The name starts filled in, so the clear icon starts visible; the watcher below keeps it
        // in step with later edits.
        mIvDelete.setVisibility(View.VISIBLE);
        mTvTitleHead.setText(mName);
        mTvTitleRight.setText("保存");
        mEtName.setText(mName);
        // This puts the cursor after the prefilled name.
        mEtName.setSelection(mEtName.getText().length());
        localDataUtil = ValueUtil.getAccountSp();
        mHoom_id = localDataUtil.getData("VC_FAMILY_ID", "", String.class);
        MorfeiManager.getRoomAndDeviceStateList(mHoom_id, "slave", mMorfeiRoomListener, "NULL");
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is hidden whenever the field becomes empty and shown otherwise.
                if (TextUtils.isEmpty(mEtName.getText())) {
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initToolBar() {

    }

    MorfeiListener mMorfeiRoomListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            DebugLog.LogD(TAG,"onStart");
            showFocusWaitDialog();
        }

        @Override
        public void onFinish() {
            DebugLog.LogD(TAG,"onFinish");
        }

        @Override
        public void onSuccess(Object object) {
            DebugLog.LogD(TAG,"onSuccess");
            dealData(object);
            hideWaitDialog();
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD(TAG,"onFail");
            ErrorCommonDisposer.showErrorMesage(RoomDetailsActivity.this, errorCode, errorMsg);
            hideWaitDialog();
        }
    };

    private void dealData(Object object) {
        if (object instanceof HomeAndRoomAndDeviceInfo) {
            HomeAndRoomAndDeviceInfo info = (HomeAndRoomAndDeviceInfo) object;
            // Example with mId "r2": rooms r1 with two devices, r2 with one and r3 with none give
            // r1 with two unchecked entries and r2 with one checked entry, while r3 is skipped.
            for (int i = 0; i < info.getRooms().length; i++) {
                DeviceDetailAndStateInfo[] devices = info.getRooms()[i].getDevices();
                // Rooms without devices are left out entirely, because they have nothing to check.
                if (devices == null || devices.length == 0)
                    continue;
                String room_name = info.getRooms()[i].getName();
                String room_id = info.getRooms()[i].getId();
                mRoomAndDeviceInfo = new RoomAndDeviceInfo();
                mRoomAndDeviceInfo.setName(room_name);
                mRoomAndDeviceInfo.setId(room_id);
                ArrayList<RoomDeviceInfo> data = new ArrayList<>();
                for (int j = 0; j < devices.length; j++) {
                    RoomDeviceInfo roomDeviceInfo = new RoomDeviceInfo();
                    roomDeviceInfo.setDid(devices[j].getDid());
                    // Pre-checking by room id means a save without changes sends exactly the
                    // devices already in this room.
                    if (mId.equals(room_id)) {
                        roomDeviceInfo.setIschecked(true);
                    } else {
                        roomDeviceInfo.setIschecked(false);
                    }
                    DeviceDetailAndStateInfo.Option options = devices[j].getOptions();
                    // Devices without options are not listed, so they cannot be checked or sent on
                    // save.
                    if (options != null) {
                        roomDeviceInfo.setName(options.getName());
                        roomDeviceInfo.setIcon(options.getImage());
                        data.add(roomDeviceInfo);
                    }
                    mRoomAndDeviceInfo.setData(data);
                }
                mRoomAndDevices.add(mRoomAndDeviceInfo);
            }
            showUi();
        } else if (object instanceof com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo) {
            finish();
            // RoomActivity reads this flag in onResume to refetch its list.
            MorfeiChangeableConstant.isSmartHomeChange = true;
        }
    }

    private void showUi() {
        if (mRvList != null) {
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvList.setLayoutManager(mLayoutManager);
            // The adapter is created once; later calls reuse it through updateData.
            if (mAdapter == null) {
                mAdapter = new ChooseDeviceAdapter(this, mRoomAndDevices, true);
                mRvList.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(this, mRoomAndDevices);
            }
        }
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // An empty name is rejected with a dialog, and no request is made.
                if (TextUtils.isEmpty(mEtName.getText())) {
                    myDialog = new MyDialog.Builder(RoomDetailsActivity.this).setTitle("提示").setMessage(tip)
                            .setEnsureOnclickListener("确定", new MyDialog.onEnsureOnclickListener() {
                                @Override
                                public void onEnsureClisk() {
                                    myDialog.dismiss();
                                }
                            }).show();
                } else {
                    didList.clear();
                    // Checked devices are collected across all rooms, so a device listed under
                    // another room is included if it is checked. The save reads the check state
                    // held by the same beans given to the adapter.
                    for (int i = 0; i < mRoomAndDevices.size(); i++) {
                        for (int j = 0; j < mRoomAndDevices.get(i).getData().size(); j++) {
                            if (mRoomAndDevices.get(i).getData().get(j).getIschecked()) {
                                didList.add(mRoomAndDevices.get(i).getData().get(j).getDid());
                            }
                        }
                    }
                    // With no device checked, the overload without ids is used instead of an empty
                    // array.
                    if (!didList.isEmpty()) {
                        // The array is sized to the list, so toArray fills it in place.
                        String[] dids = new String[didList.size()];
                        MorfeiManager.updateRoom(mHoom_id, mId, mEtName.getText().toString(), mMorfeiRoomListener, didList.toArray(dids));
                    } else {
                        MorfeiManager.updateRoom(mHoom_id, mId, mEtName.getText().toString(), mMorfeiRoomListener);
                    }
                }
                break;
            case R.id.iv_delete:
                // Setting empty text also runs the watcher, which hides the icon as well.
                mEtName.setText("");
                mIvDelete.setVisibility(View.GONE);
                break;
        }
    }
}
