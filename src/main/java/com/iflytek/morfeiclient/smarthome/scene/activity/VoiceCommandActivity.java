/*
 * Builds a voice-triggered scene from a name, one or more voice phrases, an icon and a list of
 * devices that each carry a status. Phrases come from a bottom popup and VoiceDetailsActivity,
 * devices from ChooseDeviceActivity, per-device status from StatusSettingActivity and the icon
 * from ShowIconActivity. Every one of these answers arrives in onActivityResult with result code
 * 103 and is told apart by its request code, 101 to 105. Saving checks the inputs, renders the
 * icon to a bitmap and uploads it. The shared mMorfeiListener then receives the picture URL, calls
 * addScene with it, and on that second success closes the screen.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.iflytek.morfeiclient.smarthome.scene.popupwindow.AddVoicecommandPopup;
import com.iflytek.morfeiclient.smarthome.scene.util.SceneDevices;
import com.iflytek.morfeiclient.smarthome.scene.view.ScrollGridView;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;
import com.iflytek.morfeicommon.response.common.PictureInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.ArrayList;

public class VoiceCommandActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.tv_dsc)
    TextView mTvDsc;
    @BindView(R.id.tv_voice_text)
    TextView mTvVoiceText;
    @BindView(R.id.tv_voice_num)
    TextView mTvVoiceNum;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rl_icon)
    RelativeLayout mRlIcon;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_device_dsc)
    TextView mTvDeviceDsc;
    @BindView(R.id.iv_add_device)
    ImageView mIvAddDevice;
    @BindView(R.id.ll_add_device)
    LinearLayout mLlAddDevice;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;
    @BindView(R.id.ll_add_voice_command)
    LinearLayout mLlAddVoiceCommand;
    @BindView(R.id.gv_list)
    ScrollGridView mGvList;
    @BindView(R.id.ll_device_list)
    LinearLayout mLlDeviceList;
    @BindView(R.id.ll_parent_voice)
    LinearLayout mLlParent;

    /**
     * Voice phrases in entry order; the first is shown as a summary, and the whole list is sent as
     * the scene's phrases.
     */
    private ArrayList<String> contents = new ArrayList<>();
    /**
     * Devices to act on; each needs a non-empty status before the scene can be saved.
     */
    private ArrayList<RoomDeviceInfo> mDevices = new ArrayList<>();
    private String title = "语音指令触发";
    private String tips = "添加相似指令";

    private MyDialog myDialog;
    private Intent mIntent;
    private DeviceAddAdapter mAddAdapter;
    private AddVoicecommandPopup mPopup;
    /**
     * Count of devices that already have a status, recomputed from scratch by showNum.
     */
    private int setting_num = 0;
    private RoomDeviceInfo mRoomDeviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_command;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        mTvTitleRight.setText("保存");
        // The save label starts grey and the watcher below turns it blue once the name is
        // non-empty; the save click checks the name again on its own, so the color is only a cue.
        mTvTitleRight.setTextColor(getResources().getColor(R.color.gray_text));
        setTheme(R.style.MainTheme);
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

    @Override
    public void initToolBar() {

    }

    @OnClick({R.id.iv_title_left, R.id.rl_icon, R.id.tv_title_right, R.id.iv_add_device,
            R.id.ll_voice, R.id.ll_add_voice_command})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_device:
                mIntent = new Intent(this, ChooseDeviceActivity.class);
                startActivityForResult(mIntent, 102);
                break;
            case R.id.iv_title_left:
                backRemind();
                break;
            case R.id.ll_add_voice_command:
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The popup is built once and reused, while its yes and dismiss listeners are set
                // again on each opening.
                if (mPopup == null) {
                    mPopup = new AddVoicecommandPopup(this);
                }
                mPopup.setYesClickListener(new AddVoicecommandPopup.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Empty input adds nothing; identical phrases can be added more than once.
                        String content = mPopup.getContent();
                        if (!TextUtils.isEmpty(content)) {
                            contents.add(content);
                        }
                        mPopup.dismiss();
                        showUI();
                    }
                });
                mPopup.showAtLocation(mLlParent, Gravity.BOTTOM, 0, 0);
                // Closing the popup by any route hides the keyboard it raised.
                mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        hideSoftKeyboard();
                    }
                });
                break;
            case R.id.ll_voice:
                // The details screen opens only when at least one phrase exists, and it returns
                // the edited list under request 101.
                if (!contents.isEmpty()) {
                    mIntent = new Intent(this, VoiceDetailsActivity.class);
                    mIntent.putExtra("data", contents);
                    startActivityForResult(mIntent, 101);
                }
                break;
            case R.id.rl_icon:
                startActivityForResult(new Intent(this, ShowIconActivity.class), 104);
                break;
            case R.id.tv_title_right:
                // With an empty name the tap does nothing; otherwise phrases are checked first,
                // then devices, then each device's status.
                if (!TextUtils.isEmpty(mEtName.getText())) {
                    if (contents.isEmpty()){
                        showDialog("请输入语音指令");
                    }else if (mDevices.isEmpty()){
                        showDialog("请选择执行设备");
                    }else {
                        // The loop stops at the first device lacking a status and shows a prompt;
                        // uploadPic runs only on reaching the last index with every status set, so
                        // it runs at most once per tap.
                        for (int i = 0;i<mDevices.size();i++){
                            if (TextUtils.isEmpty(mDevices.get(i).getStatus())){
                                showDialog("请完善执行设备状态");
                                break;
                            }else if (i == mDevices.size()-1){
                                uploadPic();
                            }

                        }

                    }
                }

                break;
        }
    }

    /**
     * Asks before leaving; confirming finishes without setting any result.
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
                }).setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Single-button notice used for the validation prompts on save.
     */
    private void showDialog(String mess){
        myDialog = new MyDialog.Builder(this)
                .setTitle("提示")
                .setMessage(mess)
                .setEnsureOnclickListener("确定", new MyDialog.onEnsureOnclickListener() {
                    @Override
                    public void onEnsureClisk() {
                        myDialog.dismiss();
                    }
                })
                .show();
    }


    private void uploadPic() {
        // Measures the icon view and builds its drawing cache so its current image can be copied
        // into a separate bitmap for upload.
        mIvIcon.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        mIvIcon.buildDrawingCache();
        Bitmap pic = Bitmap.createBitmap(mIvIcon.getDrawingCache());
        // The upload file name is the current time in milliseconds plus ".png".
        String imageName = System.currentTimeMillis() + ".png";
        MorfeiManager.uploadPicture(imageName, pic, mMorfeiListener);
    }

    private String TAG = "VoiceCommandActivity";
    /**
     * One listener serves both the picture upload and addScene, and onSuccess tells them apart by
     * the result type. The wait dialog shown in onStart is hidden only on a non-picture success or
     * on a failure, so it stays up between the two calls.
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
            if (object instanceof PictureInfo){
                PictureInfo urls = (PictureInfo) object;
                startTask(urls.getUrl());
            }else {
                hideWaitDialog();
                finish();
                MorfeiChangeableConstant.isRefresh = true;
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD("errorCode=====" + errorCode);
            ErrorCommonDisposer.showErrorMesage(VoiceCommandActivity.this, errorCode, errorMsg);
            hideWaitDialog();
        }
    };

    /**
     * The scene carries the typed name, the uploaded picture URL and the "voice" type, plus the
     * phrases and the devices converted by SceneDevices.toScene.
     */
    private void startTask(String url){
        SceneExternalInfo info = new SceneExternalInfo(mEtName.getText().toString(), url, "voice");
        info.setPhrases(contents);
        info.setActions(SceneDevices.toScene(mDevices));
        MorfeiManager.addScene(info, mMorfeiListener);
    }

    /**
     * Shows the first phrase and the phrase count, or hides the row when the list is empty.
     */
    private void showUI(){
        if (contents != null && !contents.isEmpty()){
            mLlVoice.setVisibility(View.VISIBLE);
            mTvVoiceText.setText(contents.get(0).toString());
            mTvVoiceNum.setText(String.valueOf(contents.size()));
            mTvDsc.setText(tips);
        }else {
            mLlVoice.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is created on the first non-empty list and afterwards only given the new list
     * through updateData.
     */
    private void showDevice(){
        if (!mDevices.isEmpty()){
            mLlAddDevice.setVisibility(View.GONE);
            mLlDeviceList.setVisibility(View.VISIBLE);
            showNum();
            if (mAddAdapter == null){
                mAddAdapter = new DeviceAddAdapter(this, mDevices, mOnClickListener,mOnItemClickListener);
                mGvList.setAdapter(mAddAdapter);
            }else {
                mAddAdapter.updateData(this,mDevices);
            }
        }else {
            mLlAddDevice.setVisibility(View.VISIBLE);
            mLlDeviceList.setVisibility(View.GONE);
        }

    }

    /**
     * For example, three devices of which two have a status give "2/3" in the description.
     */
    private void showNum(){
        setting_num = 0;
        for (int i = 0;i<mDevices.size();i++){
            if (!TextUtils.isEmpty(mDevices.get(i).getStatus())){
                setting_num += 1;
            }
        }
        DebugLog.LogD(TAG, "num==========" + setting_num);
        mTvDeviceDsc.setText("点击设备进行执行状态设置，已设置设备"+setting_num+"/"+mDevices.size());
    }


    /**
     * Reopens the chooser with the current list so the selection can be edited; its request-102
     * answer replaces mDevices as a whole.
     */
    private DeviceAddAdapter.OnClickListener mOnClickListener = new DeviceAddAdapter.OnClickListener() {
        @Override
        public void onClick(View v, int position) {
            mIntent = new Intent(VoiceCommandActivity.this,ChooseDeviceActivity.class);
            mIntent.putExtra("list",mDevices);
            startActivityForResult(mIntent,102);
        }
    };

    /**
     * Sends the tapped device, its index and this class to the status screen, whose request-105
     * answer puts the edited device back at that index.
     */
    private DeviceAddAdapter.OnItemClickListener mOnItemClickListener = new DeviceAddAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            mIntent = new Intent(VoiceCommandActivity.this,StatusSettingActivity.class);
            mIntent.putExtra("device",mDevices.get(position));
            mIntent.putExtra("position",position);
            mIntent.putExtra("classStr",VoiceCommandActivity.class);
            startActivityForResult(mIntent,105);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code, such as a plain cancel, leave the current state untouched.
        if (resultCode == 103) {
            if (requestCode == 101) {
                contents = (ArrayList<String>) data.getSerializableExtra("data");
                showUI();
            }else if (requestCode == 102){
                mDevices = (ArrayList<RoomDeviceInfo>) data.getSerializableExtra("list");
                showDevice();
            } else if (requestCode == 104) {
                // The icon arrives as a drawable resource id.
                Integer icon = (Integer) data.getSerializableExtra("icon");
                mIvIcon.setImageResource(icon);
            }else if (requestCode == 105){
                mRoomDeviceInfo = (RoomDeviceInfo) data.getSerializableExtra("device");
                int position = (int) data.getSerializableExtra("position");
                // Replaces only the entry at the returned index, then refreshes the set count.
                mDevices.set(position,mRoomDeviceInfo);
                showNum();
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard(){
        // Hides the keyboard using the decor view's window token, so no focused view is needed.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when the touch lands outside the focused EditText,
        // and the event is then dispatched as usual. Other actions go to the window first and fall
        // back to onTouchEvent.
        boolean ret = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                ret = true;
            } else {
                ret = onTouchEvent(ev);
            }
        }
        return ret;
    }

    // 动态判断是否需要隐藏键盘
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when an EditText has focus and the touch falls outside it. For a field
        // at left 40, top 200, 600 wide and 100 high, a touch at (100, 250) is inside and gives
        // false, while one at (100, 350) gives true. The comparisons are strict, so a touch
        // exactly on an edge counts as outside.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right) && (event
                    .getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    /**
     * System back goes through the same confirmation as the title arrow.
     */
    @Override
    public void onBackPressed() {
        backRemind();
    }
}
