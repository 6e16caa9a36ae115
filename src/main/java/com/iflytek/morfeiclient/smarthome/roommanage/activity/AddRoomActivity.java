/*
 * Lets the user create a room. On start it fetches the current family's rooms with their devices
 * and lists each device that has options as a checkable entry, grouped by room. On save it sends
 * the typed name and the ids of the checked devices to MorfeiManager.addRoom. The fetch and the
 * add both report through mMorfeiRoomListener, so dealData tells the replies apart by type. A
 * HomeAndRoomAndDeviceInfo fills the list, while the response-package RoomAndDeviceInfo means the
 * room was created, so it closes the screen and raises the smart-home change flag. The family id
 * read from account storage is used by both calls.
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

public class AddRoomActivity extends BaseActivtiy {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Working reference for the room being assembled in dealData; each room with devices replaces
     * it.
     */
    private RoomAndDeviceInfo mRoomAndDeviceInfo;
    /**
     * Rooms shown in the list. This same list is handed to ChooseDeviceAdapter, and save reads the
     * check state of each entry from it.
     */
    private ArrayList<RoomAndDeviceInfo> mRoomAndDevices = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;
    private LocalDataUtil localDataUtil;
    private String mHoom_id;
    private MyDialog myDialog;
    /**
     * Device ids gathered on save. It is cleared before each gathering so a repeated save does not
     * send ids twice.
     */
    private ArrayList<String> didList = new ArrayList<>();

    private String title = "新建房间";
    private String tips = "输入房间名称";

    @Override
    public int getLayoutId() {
        return R.layout.activity_addroom;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        mTvTitleRight.setText("保存");
        localDataUtil = ValueUtil.getAccountSp();
        // Defaults to an empty string when no family id is stored. The value is passed unchanged
        // to both the room fetch and addRoom.
        mHoom_id = localDataUtil.getData("VC_FAMILY_ID", "", String.class);
        // The reply arrives at mMorfeiRoomListener and is routed into dealData. "slave" and "NULL"
        // are passed as they stand.
        MorfeiManager.getRoomAndDeviceStateList(mHoom_id, "slave", mMorfeiRoomListener, "NULL");

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the name field holds text.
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

    /**
     * Shared by the fetch and the add. onStart shows a blocking wait dialog, success and failure
     * both hide it, and onFinish does nothing.
     */
    MorfeiListener mMorfeiRoomListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            showFocusWaitDialog();
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object object) {
            // dealData runs first. When it finishes the activity after a successful add, the wait
            // dialog is still hidden afterwards.
            dealData(object);
            hideWaitDialog();
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD("errorcode=====" + errorCode);
            ErrorCommonDisposer.showErrorMesage(AddRoomActivity.this, errorCode, errorMsg);
            hideWaitDialog();
        }
    };

    /**
     * Splits the two possible replies by their runtime type. Any other object is ignored.
     */
    private void dealData(Object object) {
        if (object instanceof HomeAndRoomAndDeviceInfo) {
            HomeAndRoomAndDeviceInfo roomInfo = (HomeAndRoomAndDeviceInfo) object;
            for (int i = 0; i < roomInfo.getRooms().length; i++) {
                DeviceDetailAndStateInfo[] DeviceDetailAndStateInfos = roomInfo.getRooms()[i].getDevices();
                // Rooms with no devices are left out of the list entirely.
                if (DeviceDetailAndStateInfos.length != 0) {
                    String room_name = roomInfo.getRooms()[i].getName();
                    String room_id = roomInfo.getRooms()[i].getId();
                    mRoomAndDeviceInfo = new RoomAndDeviceInfo();
                    mRoomAndDeviceInfo.setName(room_name);
                    mRoomAndDeviceInfo.setId(room_id);
                    ArrayList<RoomDeviceInfo> data = new ArrayList<>();
                    for (int j = 0; j < DeviceDetailAndStateInfos.length; j++) {
                        RoomDeviceInfo roomDeviceInfo = new RoomDeviceInfo();
                        roomDeviceInfo.setDid(DeviceDetailAndStateInfos[j].getDid());
                        // Every device starts unchecked.
                        roomDeviceInfo.setIschecked(false);
                        DeviceDetailAndStateInfo.Option option = DeviceDetailAndStateInfos[j].getOptions();
                        // A device without options is dropped. A room whose devices all lack
                        // options is still added, but with an empty list.
                        if (option != null) {
                            roomDeviceInfo.setName(option.getName());
                            roomDeviceInfo.setIcon(option.getImage());
                            data.add(roomDeviceInfo);
                        }
                        mRoomAndDeviceInfo.setData(data);
                    }
                    mRoomAndDevices.add(mRoomAndDeviceInfo);
                }
            }
            showUi();
        } else if (object instanceof com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo) {
            finish();
            MorfeiChangeableConstant.isSmartHomeChange = true;
        }
    }

    private void showUi() {
        // mRvList becomes null once the view binding is cleared. A reply arriving after that point
        // skips building the list.
        if (mRvList != null) {
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvList.setLayoutManager(mLayoutManager);
            ChooseDeviceAdapter mAdapter = new ChooseDeviceAdapter(this, mRoomAndDevices, true);
            mRvList.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                // The back arrow asks for confirmation. Yes dismisses the dialog and finishes the
                // screen; No only dismisses it.
                myDialog = new MyDialog.Builder(this)
                        .setMessage("确定放弃本次操作吗？")
                        .setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                myDialog.dismiss();
                                finish();
                            }
                        })
                        .setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                myDialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.tv_title_right:
                // An empty name shows the tips dialog, and no request is sent.
                if (TextUtils.isEmpty(mEtName.getText())) {
                    showDialog(tips);
                } else {
                    // collect only the devices checked at this save attempt
                    didList.clear();
                    // Walks every device of every room. For example, with rooms of 2 and 1 devices
                    // where the first and third are checked, didList ends with those two ids in
                    // that order.
                    for (int i = 0; i < mRoomAndDevices.size(); i++) {
                        for (int j = 0; j < mRoomAndDevices.get(i).getData().size(); j++) {
                            if (mRoomAndDevices.get(i).getData().get(j).getIschecked()) {
                                didList.add(mRoomAndDevices.get(i).getData().get(j).getDid());
                            }
                        }
                    }
                    // With no devices checked, the overload that takes no ids is used.
                    if (!didList.isEmpty()) {
                        // Sized to the list so toArray fills this array instead of allocating
                        // another.
                        String[] dids = new String[didList.size()];
                        MorfeiManager.addRoom(mHoom_id, mEtName.getText().toString(), mMorfeiRoomListener, didList.toArray(dids));
                    } else {
                        MorfeiManager.addRoom(mHoom_id, mEtName.getText().toString(), mMorfeiRoomListener);
                    }
                }
                break;
            case R.id.iv_delete:
                mEtName.setText("");
                mIvDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One-button dialog whose button just dismisses it.
     */
    private void showDialog(String tips) {
        myDialog = new MyDialog.Builder(this)
                .setTitle("提示")
                .setMessage(tips)
                .setEnsureOnclickListener("确定", new MyDialog.onEnsureOnclickListener() {
                    @Override
                    public void onEnsureClisk() {
                        myDialog.dismiss();
                    }
                })
                .show();
    }
}
