/*
 * Lets the user build a scene that fires on device states. The scene has a name and an icon, a
 * trigger list (mDevice) combined by "or" or "and", and an action list (mDevices). Devices, icons
 * and per-device states are picked in child activities started with startActivityForResult, and
 * onActivityResult stores what comes back and redraws the two grids. Saving validates the input,
 * then uploads the icon bitmap. The shared mMorfeiListener receives the PictureInfo and calls
 * startTask, which sends addScene through the same listener. Success of that second request closes
 * the activity and sets the refresh flag.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.iflytek.morfeiclient.smarthome.scene.adapter.DeviceAddAdapter;
import com.iflytek.morfeiclient.smarthome.scene.util.SceneDevices;
import com.iflytek.morfeiclient.smarthome.scene.view.ScrollGridView;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;
import com.iflytek.morfeicommon.response.common.PictureInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <h1>设备特定状态触发</h1>
 */
public class SpecifiedStateActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rl_icon)
    RelativeLayout mRlIcon;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.gv_data)
    ScrollGridView mGvData;
    @BindView(R.id.iv_add_device)
    ImageView mIvAddDevice;
    @BindView(R.id.gv_list)
    ScrollGridView mGvList;
    @BindView(R.id.ll_add_device)
    LinearLayout mLlAddDevice;
    @BindView(R.id.ll_device_list)
    LinearLayout mLlDeviceList;
    @BindView(R.id.tv_add_or)
    TextView mTvAddOr;
    @BindView(R.id.tv_add_and)
    TextView mTvAddAnd;
    @BindView(R.id.tv_device_dsc)
    TextView mTvDeviceDsc;
    private MyDialog myDialog;
    /**
     * Action devices shown in mGvList; replaced as a whole by request 102 and changed one entry at
     * a time by request 105.
     */
    private ArrayList<RoomDeviceInfo> mDevices = new ArrayList<>();
    /**
     * Trigger devices shown in mGvData; replaced as a whole by request 104 and changed one entry
     * at a time by request 106.
     */
    private ArrayList<RoomDeviceInfo> mDevice = new ArrayList<>();
    private String DEVICE_OR = "or";
    private String DEVICE_AND = "and";
    /**
     * Condition sent with the scene; starts as "or" and is switched only by the or/and tabs.
     */
    private String type = DEVICE_OR;
    private String title = "设备特定状态触发";
    private Intent mIntent;
    /**
     * Number of action devices whose status is non-empty, recomputed from scratch by showNum.
     */
    private int setting_num = 0;

    /**
     * One listener serves both network calls, so onSuccess tells them apart by result type. A
     * PictureInfo means the icon upload finished and the scene request must start; any other
     * result means addScene succeeded.
     */
    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            // onStart runs for each request, so the wait dialog is shown for the upload and again
            // for addScene.
            showFocusWaitDialog();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object result) {
            if (result instanceof PictureInfo) {
                PictureInfo pictureInfo = (PictureInfo) result;
                startTask(pictureInfo.getUrl());
                return;
            }
            hideWaitDialog();
            finish();
            // Reached only on the non-picture path, that is after addScene has succeeded.
            MorfeiChangeableConstant.isRefresh = true;
        }

        @Override
        public void onFail(int errorCode, String msg) {
            // On failure of either request the error is shown and the dialog hidden, but the
            // activity stays open so Save can be pressed again.
            ErrorCommonDisposer.showErrorMesage(SpecifiedStateActivity.this, errorCode, msg);
            hideWaitDialog();
        }
    };
    private RoomDeviceInfo mRoomDeviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_specified_state;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        mTvTitleRight.setText("保存");
        // Save starts grey because the name is empty. The watcher below only recolours it;
        // onViewClicked does its own empty-name check.
        mTvTitleRight.setTextColor(getResources().getColor(R.color.gray_text));
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText directly rather than s; both hold the same text after the
                // change.
                if (TextUtils.isEmpty(mEtName.getText())) {
                    mTvTitleRight.setTextColor(getResources().getColor(R.color.gray_text));
                } else {
                    mTvTitleRight.setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        });

    }

    @Override
    public void initToolBar() {

    }

    /**
     * One handler for every clickable view bound to this activity. Request codes 101, 102 and 104
     * tell onActivityResult which list or view the returned data belongs to.
     */
    @OnClick({R.id.iv_title_left, R.id.rl_icon, R.id.iv_add, R.id.iv_add_device, R.id.tv_add_or, R.id.tv_add_and, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                backRemind();
                break;
            case R.id.rl_icon:
                startActivityForResult(new Intent(SpecifiedStateActivity.this, ShowIconActivity.class), 101);
                break;
            // Empty-state button of the trigger section; its result arrives as 104 and fills
            // mDevice.
            case R.id.iv_add:
                mIntent = new Intent(SpecifiedStateActivity.this, ChooseDeviceActivity.class);
                startActivityForResult(mIntent, 104);
                break;
            // Empty-state button of the action section; its result arrives as 102 and fills
            // mDevices.
            case R.id.iv_add_device:
                mIntent = new Intent(SpecifiedStateActivity.this, ChooseDeviceActivity.class);
                startActivityForResult(mIntent, 102);
                break;
            // Each tab sets type and moves the blue underline drawable onto itself, clearing it
            // from the other tab.
            case R.id.tv_add_or:
                type = DEVICE_OR;
                mTvAddOr.setTextColor(getResources().getColor(R.color.blue_text));
                mTvAddAnd.setTextColor(getResources().getColor(R.color.gray_text));
                mTvAddOr.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.btn_blue_small));
                mTvAddAnd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case R.id.tv_add_and:
                type = DEVICE_AND;
                mTvAddOr.setTextColor(getResources().getColor(R.color.gray_text));
                mTvAddAnd.setTextColor(getResources().getColor(R.color.blue_text));
                mTvAddOr.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mTvAddAnd.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.btn_blue_small));
                break;
            case R.id.tv_title_right:
                // Nothing happens while the name is empty. Otherwise the checks run in order:
                // triggers present, actions present, every trigger has a status, every action has
                // a status. The first failure shows a dialog and returns. For example, two action
                // devices with one status unset give "请完善执行设备状态" and no upload.
                if (!TextUtils.isEmpty(mEtName.getText())) {
                    if (mDevice.isEmpty()) {
                        showDialog("请选择触发设备");
                        return;
                    }
                    if (mDevices.isEmpty()) {
                        showDialog("请选择执行设备");
                        return;
                    }
                    for (int i = 0; i < mDevice.size(); i++) {
                        if (TextUtils.isEmpty(mDevice.get(i).getStatus())) {
                            showDialog("请完善触发设备状态");
                            return;
                        }
                    }
                    for (int i = 0; i < mDevices.size(); i++) {
                        if (TextUtils.isEmpty(mDevices.get(i).getStatus())) {
                            showDialog("请完善执行设备状态");
                            return;
                        }
                    }
                    // The scene itself is not sent here; startTask sends it from the listener
                    // after the upload succeeds.
                    uploadPic();
                }
                break;
        }
    }


    /**
     * Renders the icon view into a bitmap and uploads it, so the scene icon is whatever picture
     * the view shows at save time.
     */
    private void uploadPic() {
        //缓存
        mIvIcon.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        mIvIcon.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mIvIcon.getDrawingCache());
        // The file name is System.currentTimeMillis() followed by ".png", which gives each save a
        // different name.
        String name = System.currentTimeMillis() + ".png";
        MorfeiManager.uploadPicture(name, bitmap, mMorfeiListener);
    }

    /**
     * Called with the URL returned by the upload. It builds a "state" scene from the name, the
     * URL, type, triggers from mDevice and actions from mDevices, converting both lists with
     * SceneDevices.toScene. The next success on the shared listener finishes the activity.
     */
    private void startTask(String url) {
        SceneExternalInfo info = new SceneExternalInfo(mEtName.getText().toString(), url, "state");
        info.setCondition(type);
        info.setTriggers(SceneDevices.toScene(mDevice));
        info.setActions(SceneDevices.toScene(mDevices));
        MorfeiManager.addScene(info, mMorfeiListener);
    }

    /**
     * One-button notice used by the Save checks. It is kept in myDialog so its own button can
     * dismiss it.
     */
    private void showDialog(String message) {
        myDialog = new MyDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setEnsureOnclickListener("确定", new MyDialog.onEnsureOnclickListener() {
                    @Override
                    public void onEnsureClisk() {
                        myDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Adapter for the action grid, created on the first non-empty list and refreshed with
     * updateData after that.
     */
    private DeviceAddAdapter mAddAdapter;

    /**
     * Shows the action grid when mDevices has entries, else the add placeholder. The count line is
     * refreshed before the adapter.
     */
    private void showDevices() {
        if (!mDevices.isEmpty()) {
            mLlAddDevice.setVisibility(View.GONE);
            mLlDeviceList.setVisibility(View.VISIBLE);
            showNum();
            if (mAddAdapter == null) {
                mAddAdapter = new DeviceAddAdapter(SpecifiedStateActivity.this, mDevices, mOnClickListener, mOnItemClickListener);
                mGvList.setAdapter(mAddAdapter);
            } else {
                mAddAdapter.updateData(SpecifiedStateActivity.this, mDevices);
            }
        } else {
            mLlAddDevice.setVisibility(View.VISIBLE);
            mLlDeviceList.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the progress text; for example 3 action devices with 2 statuses set give "已设置设备2/3".
     */
    private void showNum() {
        setting_num = 0;
        for (int i = 0; i < mDevices.size(); i++) {
            if (!TextUtils.isEmpty(mDevices.get(i).getStatus())) {
                setting_num++;
            }
        }
        mTvDeviceDsc.setText("点击设备进行执行状态设置，已设置设备" + setting_num + "/" + mDevices.size());
    }

    /**
     * Trigger counterpart of showDevices; it is called with mDevice and has no count line.
     */
    private void showDevice(ArrayList<RoomDeviceInfo> deviceList) {
        if (!deviceList.isEmpty()) {
            mIvAdd.setVisibility(View.GONE);
            mGvData.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                mAdapter = new DeviceAddAdapter(SpecifiedStateActivity.this, deviceList, mOnClickListenerDevice, mOnItemClickListenerDevice);
                mGvData.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(SpecifiedStateActivity.this, deviceList);
            }
        } else {
            mIvAdd.setVisibility(View.VISIBLE);
            mGvData.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping an action device opens StatusSettingActivity with the device, its index and this
     * class. Result 105 returns the edited device and that same index.
     */
    private DeviceAddAdapter.OnItemClickListener mOnItemClickListener = new DeviceAddAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            mIntent = new Intent(SpecifiedStateActivity.this, StatusSettingActivity.class);
            mIntent.putExtra("device", (Serializable) mDevices.get(position));
            mIntent.putExtra("position", position);
            mIntent.putExtra("classStr", SpecifiedStateActivity.class);
            startActivityForResult(mIntent, 105);
        }
    };

    /**
     * Reopens the chooser with the current action list as "list"; result 102 replaces mDevices
     * with the returned list.
     */
    private DeviceAddAdapter.OnClickListener mOnClickListener = new DeviceAddAdapter.OnClickListener() {

        @Override
        public void onClick(View view, int position) {
            mIntent = new Intent(SpecifiedStateActivity.this, ChooseDeviceActivity.class);
            mIntent.putExtra("list", mDevices);
            startActivityForResult(mIntent, 102);
        }
    };

    /**
     * Tapping a trigger device opens DeviceSettingActivity with the device and its index; result
     * 106 returns them.
     */
    private DeviceAddAdapter.OnItemClickListener mOnItemClickListenerDevice = new DeviceAddAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            mIntent = new Intent(SpecifiedStateActivity.this, DeviceSettingActivity.class);
            mIntent.putExtra("device", (Serializable) mDevice.get(position));
            mIntent.putExtra("position", position);
            startActivityForResult(mIntent, 106);
        }
    };

    private DeviceAddAdapter mAdapter;
    /**
     * Reopens the chooser with the current trigger list; result 104 replaces mDevice.
     */
    private DeviceAddAdapter.OnClickListener mOnClickListenerDevice = new DeviceAddAdapter.OnClickListener() {

        @Override
        public void onClick(View view, int position) {
            mIntent = new Intent(SpecifiedStateActivity.this, ChooseDeviceActivity.class);
            mIntent.putExtra("list", mDevice);
            startActivityForResult(mIntent, 104);
        }
    };

    /**
     * Confirmation before leaving, used by both the title back arrow and the system back key. "确定"
     * dismisses and finishes; "取消" only dismisses.
     */
    private void backRemind() {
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
    }

    /**
     * Only results with code 103 are handled; any other result code is ignored. Each request-code
     * branch returns after handling its data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 103) {
            if (requestCode == 101) {
                // The returned Integer is used directly as a drawable resource for the icon view,
                // which uploadPic later captures.
                Integer icon = (Integer) data.getSerializableExtra("icon");
                mIvIcon.setImageResource(icon);
                return;
            }
            if (requestCode == 102) {
                // Replaces the list rather than merging into it, then redraws the action section.
                mDevices = (ArrayList<RoomDeviceInfo>) data.getSerializableExtra("list");
                showDevices();
                return;
            }
            if (requestCode == 104) {
                mDevice = (ArrayList<RoomDeviceInfo>) data.getSerializableExtra("list");
                showDevice(mDevice);
                return;
            }
            if (requestCode == 105) {
                mRoomDeviceInfo = (RoomDeviceInfo) data.getSerializableExtra("device");
                // The index is the one sent at item click, so the edited device replaces the same
                // entry, and showNum updates the count.
                int position = (Integer) data.getSerializableExtra("position");
                mDevices.set(position, mRoomDeviceInfo);
                showNum();
                return;
            }
            if (requestCode == 106) {
                mRoomDeviceInfo = (RoomDeviceInfo) data.getSerializableExtra("device");
                int position = (Integer) data.getSerializableExtra("position");
                // Only the list entry is replaced; the trigger section has no count to update.
                mDevice.set(position, mRoomDeviceInfo);
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        backRemind();
    }
}
