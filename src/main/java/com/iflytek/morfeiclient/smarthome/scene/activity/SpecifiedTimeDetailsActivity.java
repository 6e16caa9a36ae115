/*
 * Loads an existing time-triggered scene by the id passed in the intent and lets the user edit it,
 * save it or delete it. The name, icon, trigger time, repeat text and device grid are filled in
 * when the detail request succeeds. Pickers are started with request codes 101, 102, 104, 105 and
 * 106, and onActivityResult writes a picker's reply back only when its result code is 103. Saving
 * first checks the name, time, repeat text and that every device has a status, then uploads the
 * icon as a bitmap. The returned picture URL feeds startTask, which sends the scene update.
 * Upload, update and delete all report to mMorfeiListenerUpload.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity.TimeActivity;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;
import com.iflytek.morfeicommon.response.common.PictureInfo;
import com.iflytek.morfeicommon.response.scene.SceneInfo;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecifiedTimeDetailsActivity extends BaseActivtiy {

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
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_repeat_time)
    TextView mTvRepeatTime;
    @BindView(R.id.ll_repeat_time)
    LinearLayout mLlRepeatTime;
    @BindView(R.id.iv_add_device)
    ImageView mIvAddDevice;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.ll_add_device)
    LinearLayout mLlAddDevice;
    @BindView(R.id.gv_list)
    ScrollGridView mGvList;
    @BindView(R.id.btn_delete_scene)
    Button mBtnDeleteScene;
    @BindView(R.id.ll_device_list)
    LinearLayout mLlDeviceList;
    @BindView(R.id.tv_device_dsc)
    TextView mTvDeviceDsc;
    @BindView(R.id.rl_delete)
    RelativeLayout mRlDelete;
    @BindView(R.id.rl_delete_scene)
    RelativeLayout mRlDeleteScene;
    /**
     * Scene id from the launching intent's "id" extra; the same id is used for the detail request,
     * the update and the delete.
     */
    private String mId;
    /**
     * Reused for each picker launch, so it only ever holds the most recent intent.
     */
    private Intent mIntent;
    /**
     * Holds whichever dialog is showing so that its own button handlers can dismiss it; each
     * prompt replaces it.
     */
    private MyDialog myDialog;

    /**
     * Working list of device actions. It is replaced wholesale by the detail load and by the
     * device chooser reply, and edited one slot at a time by the status reply.
     * SceneDevices.toScene converts it back when saving.
     */
    private ArrayList<RoomDeviceInfo> mDevices = new ArrayList<RoomDeviceInfo>();
    private RoomDeviceInfo mRoomDeviceInfo;
    private DeviceAddAdapter mAddAdapter;
    private String title = "特定时间触发";
    /**
     * Number of devices whose status is non-empty, recomputed from scratch by showNum.
     */
    private int setting_num = 0;
    private String TAG = "SpecifiedTimeDetailsActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_specified_time;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        mTvTitleRight.setText("保存");
        mId = getIntent().getStringExtra("id");
        // The request starts at once: onStart shows the wait dialog and onSuccess fills the views
        // with the loaded scene.
        MorfeiManager.getSceneDetial(mId, mMorfeiListener);

        // The save label turns gray when the name is empty and blue otherwise. The colour does not
        // block a tap; the save handler checks the name again itself.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEtName.getText())) {
                    mTvTitleRight.setTextColor(getResources().getColor(R.color.gray_text));
                } else {
                    mTvTitleRight.setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        });
    }

    /**
     * Listener for the detail request. The loaded scene fills the screen. Both success and failure
     * hide the wait dialog.
     */
    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            showFocusWaitDialog();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            hideWaitDialog();
            if (object instanceof SceneInfo) {
                SceneInfo info = (SceneInfo) object;
                mEtName.setText(info.getName());
                if (!TextUtils.isEmpty(info.getIcon())) {
                    // The icon is loaded from a URL only when the scene has one; otherwise the
                    // layout's image stays in the view.
                    Picasso.get().load(info.getIcon()).into(mIvIcon);
                }
                mTvTime.setText(info.getTime());
                mTvRepeatTime.setText(info.getRepeat());
                // Converts the scene's actions into the editor's device list, replacing the
                // current list before the grid is redrawn.
                mDevices = SceneDevices.toEditor(info.getActions());
                showDevice(mDevices);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            ErrorCommonDisposer.showErrorMesage(SpecifiedTimeDetailsActivity.this, errorCode, errorMsg);
            hideWaitDialog();
        }
    };

    /**
     * 展示设备
     */
    private void showDevice(ArrayList<RoomDeviceInfo> devices) {
        // A non-empty list shows the grid and the lower delete-scene row. An empty list shows the
        // add-device row and the other delete row instead.
        if (!mDevices.isEmpty()) {
            mLlAddDevice.setVisibility(View.GONE);
            mLlDeviceList.setVisibility(View.VISIBLE);

            mRlDelete.setVisibility(View.GONE);
            mRlDeleteScene.setVisibility(View.VISIBLE);

            showNum();

            // The adapter is created on the first non-empty list; later calls pass the new list to
            // updateData rather than building a new adapter.
            if (mAddAdapter == null) {
                mAddAdapter = new DeviceAddAdapter(this, mDevices, mOnClickListener, mOnItemClickListener);
                mGvList.setAdapter(mAddAdapter);
            } else {
                mAddAdapter.updateData(this, mDevices);
            }

        } else {
            mLlAddDevice.setVisibility(View.VISIBLE);
            mLlDeviceList.setVisibility(View.GONE);

            mRlDelete.setVisibility(View.VISIBLE);
            mRlDeleteScene.setVisibility(View.GONE);
        }
    }

    /**
     * 展示几个设备
     */
    private void showNum() {
        // The count is reset before counting so that repeated calls do not add up. For example,
        // statuses "on", "" and "off" give the text 2/3.
        setting_num = 0;
        for (int i = 0; i < mDevices.size(); i++) {
            if (!TextUtils.isEmpty(mDevices.get(i).getStatus())) {
                setting_num++;
            }
        }
        mTvDeviceDsc.setText("点击设备进行执行状态设置，已设置设备" + setting_num + "/" + mDevices.size());
    }

    /**
     * 添加设备
     */
    private DeviceAddAdapter.OnClickListener mOnClickListener = new DeviceAddAdapter.OnClickListener() {
        @Override
        public void onClick(View v, int position) {
            // Opens the chooser with the current list. Its reply comes back under 105 and replaces
            // mDevices as a whole.
            mIntent = new Intent(SpecifiedTimeDetailsActivity.this, ChooseDeviceActivity.class);
            mIntent.putExtra("list", mDevices);
            startActivityForResult(mIntent, 105);
        }
    };

    private DeviceAddAdapter.OnItemClickListener mOnItemClickListener = new DeviceAddAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Sends one device together with its index, so the 106 reply can put the edited device
            // back into the same slot.
            mIntent = new Intent(SpecifiedTimeDetailsActivity.this, StatusSettingActivity.class);
            mIntent.putExtra("device", (Serializable) mDevices.get(position));
            mIntent.putExtra("position", position);
            mIntent.putExtra("classStr", SpecifiedTimeDetailsActivity.class);
            startActivityForResult(mIntent, 106);
        }
    };
    @Override
    public void initToolBar() {

    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.rl_icon, R.id.ll_time, R.id.ll_repeat_time, R.id.btn_delete, R.id.ll_add_device, R.id.btn_delete_scene})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // A tap with an empty name does nothing. Otherwise the checks run in order, and
                // the first one that fails shows its prompt and stops.
                if (!TextUtils.isEmpty(mEtName.getText())) {
                    if (TextUtils.isEmpty(mTvTime.getText().toString())) {
                        showDialog("请输入触发时间");
                    } else if (TextUtils.isEmpty(mTvRepeatTime.getText().toString())) {
                        showDialog("请输入重复时间");
                    } else if (mDevices.isEmpty()) {
                        showDialog("请选择执行设备");
                    } else {
                        // Upload is reached only when the last index passes. For two devices that
                        // both have a status, i=0 falls through and i=1 triggers uploadPic. If
                        // device 0 has no status, the prompt is shown and the loop breaks.
                        for (int i = 0; i < mDevices.size(); i++) {
                            if (TextUtils.isEmpty(mDevices.get(i).getStatus())) {
                                showDialog("请完善执行设备状态");
                                break;
                            } else if (i == mDevices.size() - 1) {
                                uploadPic();
                                break;
                            }
                        }
                    }
                }
                break;
            case R.id.rl_icon:
                // The icon picker replies under 101 with a drawable resource id in its "icon"
                // extra.
                startActivityForResult(new Intent(SpecifiedTimeDetailsActivity.this, ShowIconActivity.class), 101);
                break;
            case R.id.ll_time:
                mIntent = new Intent(SpecifiedTimeDetailsActivity.this, TimeActivity.class);
                // The current time text is passed so the picker can start from it; its reply
                // returns under 104.
                mIntent.putExtra("time", mTvTime.getText().toString());
                mIntent.putExtra("title", "触发时间");
                startActivityForResult(mIntent, 104);
                break;
            case R.id.ll_repeat_time:
                mIntent = new Intent(SpecifiedTimeDetailsActivity.this, RepeatTimeActivity.class);
                mIntent.putExtra("times", mTvRepeatTime.getText().toString());
                startActivityForResult(mIntent, 102);
                break;
            case R.id.ll_add_device:
                Intent intent = new Intent(SpecifiedTimeDetailsActivity.this, ChooseDeviceActivity.class);
                startActivityForResult(intent, 105);
                break;
            case R.id.btn_delete:
            case R.id.btn_delete_scene:
                // Both delete buttons share this confirmation. On confirm, the scene is deleted by
                // mId through the upload listener, whose non-picture success closes the screen.
                myDialog = new MyDialog.Builder(SpecifiedTimeDetailsActivity.this)
                        .setMessage("确定删除场景")
                        .setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                myDialog.dismiss();
                                MorfeiManager.deleteScene(mId, mMorfeiListenerUpload);
                            }
                        }).setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    /**
     * Listener for the icon upload. A PictureInfo result is passed on to startTask; any other
     * success (the scene updated or deleted) closes the screen and sets the shared refresh flag.
     */
    MorfeiListener mMorfeiListenerUpload = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            showFocusWaitDialog();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            // A picture result is only the first half of a save, so the wait dialog stays up
            // through the update call. hideWaitDialog runs only in the else branch.
            if (object instanceof PictureInfo) {
                PictureInfo urls = (PictureInfo) object;
                startTask(urls.getUrl());
            } else {
                hideWaitDialog();
                finish();
                MorfeiChangeableConstant.isRefresh = true;
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            ErrorCommonDisposer.showErrorMesage(SpecifiedTimeDetailsActivity.this, errorCode, errorMsg);
            hideWaitDialog();
        }
    };

    /**
     * Builds an update of type "time" from what the views show now; the repeat text is trimmed but
     * the time text is not. The same listener receives the result, so a successful update arrives
     * as a non-picture object and closes the screen.
     */
    private void startTask(String picUrl) {
        SceneExternalInfo info = new SceneExternalInfo(mEtName.getText().toString(), picUrl, "time");
        info.setTime(mTvTime.getText().toString());
        info.setRepeat(mTvRepeatTime.getText().toString().trim());
        info.setActions(SceneDevices.toScene(mDevices));
        MorfeiManager.updateScene(mId, info, mMorfeiListenerUpload);
    }

    private void uploadPic() {
        mIvIcon.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //利用bitmap生成缓存图片，这里注意调用下面的方法前，最好执行以上两个方法，否则有可能出现为null的情况
        mIvIcon.buildDrawingCache();
        // The uploaded image is whatever the icon view currently shows, whether it came from a
        // picked resource or from a URL loaded by Picasso.
        Bitmap pic = Bitmap.createBitmap(mIvIcon.getDrawingCache());

        // The name comes from the current milliseconds plus ".png", so each save uploads under a
        // new name.
        String imageName = System.currentTimeMillis() + ".png";
        MorfeiManager.uploadPicture(imageName, pic, mMorfeiListenerUpload);
    }

    /**
     * Single-button prompt used by the save checks; its button only dismisses it.
     */
    private void showDialog(String message) {
        myDialog = new MyDialog.Builder(SpecifiedTimeDetailsActivity.this)
                .setTitle("提示")
                .setMessage(message)
                .setEnsureOnclickListener("确定", new MyDialog.onEnsureOnclickListener() {
                    @Override
                    public void onEnsureClisk() {
                        myDialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies with any other result code, such as a cancelled picker, are ignored and leave
        // the fields unchanged.
        if (103 == resultCode) {
            if (101 == (requestCode)) {
                Integer iv_icon = (Integer) data.getSerializableExtra("icon");
                mIvIcon.setImageResource(iv_icon);
            } else if (102 == (requestCode)) {
                String repeat = data.getStringExtra("times");
                mTvRepeatTime.setText(repeat);
            } else if (104 == (requestCode)) {
                String time = data.getStringExtra("time");
                mTvTime.setText(time);
            } else if (105 == (requestCode)) {
                // The chooser's list replaces the whole working list, and showDevice then switches
                // the layout to match.
                mDevices = (ArrayList<RoomDeviceInfo>) data.getSerializableExtra("list");
                showDevice(mDevices);
            } else if (106 == (requestCode)) {
                mRoomDeviceInfo = (RoomDeviceInfo) data.getSerializableExtra("device");
                // The index is the one sent in onItemClick. The slot is overwritten in place and
                // showNum refreshes the set-device count.
                int position = (Integer) data.getSerializableExtra("position");
                mDevices.set(position, mRoomDeviceInfo);
                showNum();
            }
        }
    }
}
