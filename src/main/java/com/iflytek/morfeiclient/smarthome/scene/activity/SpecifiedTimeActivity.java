/*
 * Builds a scene that fires at a chosen time. The user fills in a name and picks a trigger time, a
 * repeat rule, an icon and a set of devices with their states; each is picked in a child screen
 * started for a result and written back in onActivityResult. Saving checks these fields in a fixed
 * order, renders the icon view to a bitmap and uploads it. The single mMorfeiListener then
 * receives both the upload result and the later scene-creation result, and tells them apart by
 * whether the data is a PictureInfo. mDevices is the list that the grid adapter, the status
 * counter and the scene request all read.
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
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity.TimeActivity;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;
import com.iflytek.morfeicommon.response.common.PictureInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecifiedTimeActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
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
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.rl_icon)
    RelativeLayout mRlIcon;
    @BindView(R.id.gv_list)
    ScrollGridView mGvList;
    @BindView(R.id.ll_add_device)
    LinearLayout mLlAddDevice;
    @BindView(R.id.ll_device_list)
    LinearLayout mLlDeviceList;
    @BindView(R.id.tv_device_dsc)
    TextView mTvDeviceDsc;
    private MyDialog myDialog;
    /**
     * Reused for each child screen launched from a click or a grid item; only the latest launch is
     * held.
     */
    private Intent mIntent;
    /**
     * Starts empty so the isEmpty checks work before any device is picked; the device picker's
     * result replaces the whole list rather than editing it.
     */
    private ArrayList<RoomDeviceInfo> mDevices = new ArrayList<>();
    private DeviceAddAdapter mAddAdapter;
    /**
     * Holds the device most recently returned from the status screen before it is written back
     * into mDevices.
     */
    private RoomDeviceInfo mRoomDeviceInfo;
    private String title = "特定时间触发";
    /**
     * Rebuilt from zero on every showNum call, so it always matches the current list.
     */
    private int setting_num = 0;

    private String TAG = "SpecifiedTimeActivity";
    @Override
    public int getLayoutId() {
        return R.layout.activity_specified_time;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        // The save label starts grey because the name field starts empty; the watcher below turns
        // it blue as soon as a name exists.
        mTvTitleHead.setText(title);
        mTvTitleRight.setText("保存");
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
                // The colour is only a visual cue: the save click checks the name again on its own
                // and does nothing while the name is empty.
                if(TextUtils.isEmpty(mEtName.getText())){
                    mTvTitleRight.setTextColor(getResources().getColor(R.color.gray_text));
                }else{
                    mTvTitleRight.setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        });
    }

    @Override
    public void initToolBar() {
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.ll_time, R.id.ll_repeat_time, R.id.iv_add_device, R.id.rl_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                backRemind();
                break;
            case R.id.tv_title_right:
                //保存
                if (!TextUtils.isEmpty(mEtName.getText())) {
                    // The checks run in order (trigger time, repeat time, device list, then each
                    // device's status), and the first one that fails shows its prompt and stops.
                    if ( TextUtils.isEmpty(mTvTime.getText().toString())) {
                        showDialog("请输入触发时间");
                    }else if(TextUtils.isEmpty(mTvRepeatTime.getText().toString())){
                        showDialog("请输入重复时间");
                    } else if (mDevices.isEmpty()) {
                        showDialog("请选择执行设备");
                    } else {
                        // The upload starts only when the last index is reached with every status
                        // filled in. With three devices and the second one unset, the prompt shows
                        // at i=1 and the break skips the upload; with all three set, uploadPic
                        // runs at i=2.
                        for (int i=0;i<mDevices.size();i++){
                            if(TextUtils.isEmpty(mDevices.get(i).getStatus())){
                                showDialog("请完善执行设备状态");
                                break;
                            }else{
                                if(i==mDevices.size()-1){
                                    uploadPic();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.ll_time:
                //触发时间
                mIntent = new Intent(this, TimeActivity.class);
                // Passes the current time text so the picker can start from it; the choice comes
                // back under request 101.
                mIntent.putExtra("time", mTvTime.getText().toString());
                mIntent.putExtra("title","触发时间");
                startActivityForResult(mIntent, 101);
                break;
            case R.id.ll_repeat_time:
                //重复时间
                mIntent = new Intent(this, RepeatTimeActivity.class);
                // The current repeat text goes to the picker, and the result returns under request
                // 102.
                mIntent.putExtra("times", mTvRepeatTime.getText().toString());
                startActivityForResult(mIntent, 102);
                break;
            case R.id.iv_add_device:
                //选择设备
                Intent intent=new Intent(this, ChooseDeviceActivity.class);
                startActivityForResult(intent, 105);

                break;
            case R.id.rl_icon:
                //设置图标
                startActivityForResult(new Intent(this, ShowIconActivity.class), 104);
                break;
        }
    }

    /**
     * Confirm-before-leaving prompt used by both the title back button and the system back key.
     * Confirming closes the screen without saving anything, and cancelling only dismisses the
     * prompt.
     */
    private void backRemind() {
        myDialog = new MyDialog.Builder(SpecifiedTimeActivity.this)
                .setMessage("确定放弃本次操作吗？")
                .setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        myDialog.dismiss();
                        finish();
                    }
                }).setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                    }
                }).show();
    }

    private void uploadPic() {
        // 获取view的大小；
        mIvIcon.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mIvIcon.buildDrawingCache();
        // The icon as it is currently drawn becomes the picture that is uploaded.
        Bitmap pic = Bitmap.createBitmap(mIvIcon.getDrawingCache());
        // The file name is the current time in milliseconds plus a .png suffix.
        String imageName = System.currentTimeMillis() + ".png";

        // The upload result arrives at mMorfeiListener, which then continues with scene creation.
        MorfeiManager.uploadPicture(imageName,pic, mMorfeiListener);
    }
    /**
     * Shared by uploadPicture and addScene, so every callback must handle either request.
     */
    MorfeiListener mMorfeiListener=new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            // Runs for each of the two requests, so the wait dialog is shown at upload and again
            // at scene creation.
            showFocusWaitDialog();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object data) {
            // A PictureInfo means the upload step has finished; its URL goes into the scene
            // request and the wait dialog stays up.
            if(data instanceof PictureInfo){
                PictureInfo urls = (PictureInfo) data;
                startTask(urls.getUrl());

            }else{
                // Any other data is treated as scene creation succeeding. The dialog is hidden,
                // the screen closes and the shared isRefresh flag is set for other screens to
                // read.
                hideWaitDialog();
                finish();
                MorfeiChangeableConstant.isRefresh =true;
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD("errorCode====="+errorCode);
            // The error is shown and the wait dialog hidden, but the screen stays open so the user
            // can save again.
            ErrorCommonDisposer.showErrorMesage(SpecifiedTimeActivity.this,errorCode,errorMsg);
            hideWaitDialog();
        }
    };

    private void startTask(String pictureUrl) {
        // The "time" argument marks this scene's trigger kind, next to the name and the uploaded
        // icon URL.
        SceneExternalInfo info = new SceneExternalInfo(mEtName.getText().toString(), pictureUrl, "time");
        info.setTime(mTvTime.getText().toString());
        // Only the repeat text is trimmed; the time text is sent as displayed.
        info.setRepeat(mTvRepeatTime.getText().toString().trim());
        // SceneDevices.toScene converts the selected devices, with their statuses, into the
        // scene's actions.
        info.setActions(SceneDevices.toScene(mDevices));
        MorfeiManager.addScene(info, mMorfeiListener);
    }




    /**
     * Single-button notice used for the save checks; it overwrites the myDialog reference that
     * backRemind also uses.
     */
    private void showDialog(String message) {
        myDialog = new MyDialog.Builder(SpecifiedTimeActivity.this)
                .setTitle("提示")
                .setMessage(message)
                .setEnsureOnclickListener("确定", new MyDialog.onEnsureOnclickListener() {
                    @Override
                    public void onEnsureClisk() {
                        myDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Switches between the empty "add device" placeholder and the device grid. The adapter is
     * built once and afterwards given the new list through updateData, because mDevices is
     * replaced by each picker result.
     */
    private void showDevice(){
        if(!mDevices.isEmpty()){
            mLlAddDevice.setVisibility(View.GONE);
            mLlDeviceList.setVisibility(View.VISIBLE);
            showNum();
            if (mAddAdapter == null) {
                mAddAdapter = new DeviceAddAdapter(this, mDevices, mOnClickListener, mOnItemClickListener);
                mGvList.setAdapter(mAddAdapter);
            } else {
                mAddAdapter.updateData(this, mDevices);
            }
        }else{
            mLlAddDevice.setVisibility(View.VISIBLE);
            mLlDeviceList.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the devices whose status is non-empty; for example, two set out of three shows "2/3"
     * in the description text.
     */
    private void showNum(){
        setting_num = 0;
        for(int i=0;i<mDevices.size();i++){
            if(!TextUtils.isEmpty(mDevices.get(i).getStatus())){
                setting_num++;
            }
        }
        mTvDeviceDsc.setText("点击设备进行执行状态设置，已设置设备"+setting_num+"/"+mDevices.size());

    }
    /**
     * The grid's add button reopens the picker with the current list, so an existing selection can
     * be edited.
     */
    private DeviceAddAdapter.OnClickListener mOnClickListener = new DeviceAddAdapter.OnClickListener() {
        @Override
        public void onClick(View view, int position) {
            Intent intent=new Intent(SpecifiedTimeActivity.this, ChooseDeviceActivity.class);
            intent.putExtra("list",mDevices);
            startActivityForResult(intent, 105);
        }
    };


    private DeviceAddAdapter.OnItemClickListener mOnItemClickListener = new DeviceAddAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Sends the tapped device, its position and this class to the status screen; the
            // position comes back under request 106 to say which slot to replace.
            mIntent = new Intent(SpecifiedTimeActivity.this, StatusSettingActivity.class);
            mIntent.putExtra("device",(Serializable)mDevices.get(position));
            mIntent.putExtra("position",position);
            mIntent.putExtra("classStr",SpecifiedTimeActivity.class);
            startActivityForResult(mIntent,106);
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 103 is acted on; any other result, such as a cancelled child screen,
        // leaves the form unchanged.
        switch (resultCode) {
            case 103:
                switch (requestCode) {
                    case 101:
                        //触发时间
                        String time = data.getStringExtra("time");
                        mTvTime.setText(time);
                        break;
                    case 102:
                        //重复时间
                        String times = data.getStringExtra("times");
                        DebugLog.LogD(TAG,"time===="+times);
                        mTvRepeatTime.setText(times);
                        break;
                    case 104:
                        //设置图标
                        Integer icon = (Integer)data.getSerializableExtra("icon");
                        mIvIcon.setImageResource(icon);
                        break;
                    case 105:
                        //设置设备
                        mDevices =(ArrayList<RoomDeviceInfo>) data.getSerializableExtra("list");
                        showDevice();
                        break;
                    case 106:
                        mRoomDeviceInfo=(RoomDeviceInfo) data.getSerializableExtra("device");
                        // The position comes back as a Serializable and is unboxed to an int.
                        int position=(int)data.getSerializableExtra("position");
                        //设置状态
                        mDevices.set(position,mRoomDeviceInfo);
                        showNum();
                        break;
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation as the title back button.
        backRemind();
    }
}
