/*
 * Shows and edits an existing voice-triggered scene, chosen by the "id" intent extra. It loads the
 * scene's name, icon, voice phrases and device actions, lets the user change them through child
 * screens, and saves or deletes the scene. Loading reports to mMorfeiListener. Saving takes two
 * requests on mMorfeiListenerUpload: uploadPic sends the icon bitmap, and the returned PictureInfo
 * leads startTask to send updateScene through the same listener. Child screens answer through
 * onActivityResult with result code 103, and the request code (101, 102, 104 or 105) picks which
 * state is replaced. The fields contents and mDevices hold the edited state that the UI and the
 * save request both read.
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
import android.widget.Button;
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
import com.iflytek.morfeicommon.response.scene.SceneInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

public class VoiceCommandDetailsActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.rl_icon)
    RelativeLayout mRlIcon;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_voice_text)
    TextView mTvVoiceText;
    @BindView(R.id.tv_voice_num)
    TextView mTvVoiceNum;
    @BindView(R.id.tv_dsc)
    TextView mTvDsc;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;
    @BindView(R.id.ll_add_voice_command)
    LinearLayout mLlAddVoiceCommand;
    @BindView(R.id.ll_parent_voice)
    LinearLayout mLlParentVoice;
    @BindView(R.id.gv_list)
    ScrollGridView mGvList;
    @BindView(R.id.ll_add_device)
    LinearLayout mLlAddDevice;
    @BindView(R.id.ll_device_list)
    LinearLayout mLlDeviceList;
    @BindView(R.id.iv_add_device)
    ImageView mIvAddDevice;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.rl_delete)
    RelativeLayout mRlDelete;
    @BindView(R.id.tv_device_dsc)
    TextView mTvDeviceDsc;
    @BindView(R.id.btn_delete_scene)
    Button mBtnDeleteScene;
    @BindView(R.id.rl_delete_scene)
    RelativeLayout mRlDeleteScene;
    private Intent mIntent;
    private MyDialog myDialog;
    private AddVoicecommandPopup mPopup;
    /**
     * Current device actions. Loading and request 104 replace the whole list, and request 105
     * replaces a single entry. Saving requires the list to be non-empty and every entry to have a
     * status.
     */
    private ArrayList<RoomDeviceInfo> mDevices = new ArrayList<>();
    private RoomDeviceInfo mRoomDeviceInfo;
    private DeviceAddAdapter mAddAdapter;
    /**
     * Voice phrases. The first one and the count appear in the summary row, and saving requires at
     * least one phrase.
     */
    private ArrayList<String> contents = new ArrayList<>();
    /**
     * Scene id from the launching intent, used by the load, update and delete requests.
     */
    private String mId;
    private String TAG = "VoiceCommandDetailsActivity";

    private String title = "语音指令触发";
    private String tips = "添加相似指令";
    /**
     * Number of devices with a non-empty status. showNum recomputes it before showing it.
     */
    private int setting_num = 0;
    /**
     * Listener for loading the scene details. The loaded scene fills the screen; a failure shows
     * the error. Both close the wait dialog.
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
        public void onSuccess(Object entity) {
            hideWaitDialog();
            // A success carrying anything other than SceneInfo only closes the wait dialog.
            if (entity instanceof SceneInfo) {
                SceneInfo info = (SceneInfo) entity;
                mEtName.setText(info.getName());
                if (!TextUtils.isEmpty(info.getIcon())) {
                    Picasso.get().load(info.getIcon()).into(mIvIcon);
                }
                // The phrases are copied into a new ArrayList, so phrases added later go into this
                // activity's own list.
                contents = new ArrayList<>(info.getPhrases());
                showUI();
                // SceneDevices.toEditor turns the scene's actions into RoomDeviceInfo entries for
                // the grid. startTask converts them back with toScene when saving.
                mDevices = SceneDevices.toEditor(info.getActions());
                showDevice(mDevices);
            }
        }

        @Override
        public void onFail(int errorCode, String message) {
            ErrorCommonDisposer.showErrorMesage(VoiceCommandDetailsActivity.this, errorCode, message);
            hideWaitDialog();
        }
    };
    /**
     * Handles the adapter's add tile. It opens ChooseDeviceActivity with the current list under
     * request 104, and the click position is not used.
     */
    private DeviceAddAdapter.OnClickListener mOnClickListener = new DeviceAddAdapter.OnClickListener() {
        @Override
        public void onClick(View v, int position) {
            mIntent = new Intent(VoiceCommandDetailsActivity.this, ChooseDeviceActivity.class);
            mIntent.putExtra("list", mDevices);
            startActivityForResult(mIntent, 104);
        }
    };
    /**
     * Opens status editing for one device. The position travels with it and comes back in the 105
     * result, so the edited device replaces the entry at the same index.
     */
    private DeviceAddAdapter.OnItemClickListener mOnItemClickListener = new DeviceAddAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            mIntent = new Intent(VoiceCommandDetailsActivity.this, StatusSettingActivity.class);
            mIntent.putExtra("device", (Serializable) mDevices.get(position));
            mIntent.putExtra("position", position);
            mIntent.putExtra("classStr", VoiceCommandDetailsActivity.class);
            startActivityForResult(mIntent, 105);
        }
    };
    /**
     * Upload listener: on success a PictureInfo's URL goes to startTask. Any other success (the
     * scene updated or deleted) closes the screen and sets the shared refresh flag.
     */
    private MorfeiListener mMorfeiListenerUpload = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            showFocusWaitDialog();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object entity) {
            // In a save, the first success is the uploaded picture. startTask reuses this
            // listener, so the second success (the update) takes the else branch. The wait dialog
            // stays open between the two steps because only the else branch and onFail hide it.
            if (entity instanceof PictureInfo) {
                PictureInfo urls = (PictureInfo) entity;
                startTask(urls.getUrl());
            } else {
                hideWaitDialog();
                finish();
                MorfeiChangeableConstant.isRefresh = true;
            }
        }

        @Override
        public void onFail(int errorCode, String message) {
            ErrorCommonDisposer.showErrorMesage(VoiceCommandDetailsActivity.this, errorCode, message);
            hideWaitDialog();
        }
    };

    @Override
    public int getLayoutId() {

        return R.layout.activity_voice_command;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        mTvTitleRight.setText("保存");
        setTheme(R.style.MainTheme);
        // The detail request starts right away, so the fields fill in asynchronously after the
        // views are set up.
        mId = getIntent().getStringExtra("id");
//展示页面
        MorfeiManager.getSceneDetial(mId, mMorfeiListener);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only recolours the save text (grey while the name is empty, blue otherwise). The
            // save handler checks for an empty name itself.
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

    /**
     * Switches between two states based on mDevices (callers pass that same list). An empty list
     * shows the add-device prompt and the rl_delete button. A non-empty list shows the grid and
     * the rl_delete_scene button. The adapter is created on first use and updated after that.
     */
    private void showDevice(ArrayList<RoomDeviceInfo> devices) {
        if (!mDevices.isEmpty()) {
            mLlAddDevice.setVisibility(View.GONE);
            mLlDeviceList.setVisibility(View.VISIBLE);
            mRlDelete.setVisibility(View.GONE);
            mRlDeleteScene.setVisibility(View.VISIBLE);
            showNum();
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
     * Counts devices that have a status. For example, 3 devices with statuses on 2 of them give
     * setting_num 2, and the text ends in "2/3".
     */
    private void showNum() {
        setting_num = 0;
        for (int i = 0; i < mDevices.size(); i++) {
            if (!TextUtils.isEmpty(mDevices.get(i).getStatus())) {
                setting_num++;
            }
        }
        DebugLog.LogD(TAG, "num==========" + setting_num);
        mTvDeviceDsc.setText("点击设备进行执行状态设置，已设置设备" + setting_num + "/" + mDevices.size());
    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.rl_icon, R.id.ll_voice, R.id.ll_add_voice_command,
            R.id.btn_delete_scene, R.id.ll_add_device, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both delete buttons open the same confirmation dialog. deleteScene reports to the
            // upload listener, so a successful delete closes the screen the same way a save does.
            case R.id.btn_delete_scene:
            case R.id.btn_delete:
                myDialog = new MyDialog.Builder(this)
                        .setMessage("确定删除场景")
                        .setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                myDialog.dismiss();
                                MorfeiManager.deleteScene(mId, mMorfeiListenerUpload);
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
                // Checks run in order: name, phrases, devices, then each device's status. With an
                // empty name nothing happens and no message appears.
                if (!TextUtils.isEmpty(mEtName.getText())) {

                    if (contents.isEmpty()) {
                        showDialog("请输入语音指令");
                    } else if (mDevices.isEmpty()) {
                        showDialog("请选择执行设备");
                    } else {
                        int size = mDevices.size();
                        // The loop stops at the first device without a status. Only when the last
                        // index is reached with every status set does it call uploadPic. For
                        // example, with size 3, if index 1 has no status the message shows at i=1.
                        // If all three are set, uploadPic runs once at i=2.
                        for (int i = 0; i < size; i++) {
                            if (TextUtils.isEmpty(mDevices.get(i).getStatus())) {
                                showDialog("请完善执行设备状态");
                                break;
                            } else if ((i + 1) == size) {
                                uploadPic();
                                break;
                            }
                        }
                    }

                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_icon:
                // Request 102 returns a drawable resource id under "icon", which onActivityResult
                // shows directly.
                startActivityForResult(new Intent(this, ShowIconActivity.class), 102);
                break;
            case R.id.ll_voice:
                // The phrase list opens only when there are phrases; showUI hides this row when
                // there are none.
                if (!contents.isEmpty()) {
                    Intent voiceIntent = new Intent(this, VoiceDetailsActivity.class);
                    voiceIntent.putExtra("data", contents);
                    startActivityForResult(voiceIntent, 101);
                }
                break;
            case R.id.ll_add_voice_command:
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // One popup is reused, but its confirm listener is replaced on every open. Empty
                // text is not added, and showUI refreshes the summary after each confirm.
                if (mPopup == null) {
                    mPopup = new AddVoicecommandPopup(this);
                }
                mPopup.setYesClickListener(new AddVoicecommandPopup.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        String content = mPopup.getContent();
                        if (!TextUtils.isEmpty(content)) {
                            contents.add(content);
                        }
                        mPopup.dismiss();
                        showUI();
                    }
                });
                // The popup is anchored at the bottom of the parent layout, and dismissing it
                // hides the soft keyboard.
                mPopup.showAtLocation(mLlParentVoice, Gravity.BOTTOM, 0, 0);
                mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //隐藏键盘
                        hideSoftKeyboard();
                    }
                });
                break;
            case R.id.ll_add_device:
                // Unlike the grid's add tile, this path sends no current list. It serves the empty
                // state, where there is none to pass.
                Intent intent = new Intent(VoiceCommandDetailsActivity.this, ChooseDeviceActivity.class);
                startActivityForResult(intent, 104);
                break;
        }
    }

    /**
     * Hides the summary row when there are no phrases. Otherwise it shows the first phrase, the
     * phrase count and the tip text.
     */
    private void showUI() {
        if (contents == null || contents.isEmpty()) {
            mLlVoice.setVisibility(View.GONE);
        } else {
            mLlVoice.setVisibility(View.VISIBLE);
            mTvVoiceText.setText(contents.get(0).toString());
            mTvVoiceNum.setText(String.valueOf(contents.size()));
            mTvDsc.setText(tips);
        }
    }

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
     * Measures the icon view with unspecified specs and copies its drawing cache into a new
     * Bitmap. It uploads that bitmap under a name made of the current time in milliseconds plus
     * ".png", and the result goes to startTask through the upload listener.
     */
    private void uploadPic() {
        mIvIcon.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mIvIcon.buildDrawingCache();
        Bitmap pic = Bitmap.createBitmap(mIvIcon.getDrawingCache());
        //上传头像
        String imageName = System.currentTimeMillis() + ".png";
        MorfeiManager.uploadPicture(imageName, pic, mMorfeiListenerUpload);
    }

    /**
     * Builds the update from the edited name, the uploaded picture URL and the type "voice". It
     * adds the phrases and the devices converted back to actions, and sends them for mId.
     */
    private void startTask(String picUrl) {
        SceneExternalInfo info = new SceneExternalInfo(mEtName.getText().toString(), picUrl, "voice");
        info.setPhrases(contents);
        info.setActions(SceneDevices.toScene(mDevices));
        MorfeiManager.updateScene(mId, info, mMorfeiListenerUpload);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 103 is handled, so a child screen closed any other way leaves the
        // current state unchanged.
        if (resultCode == 103) {
            if (requestCode == 101) {
                contents = (ArrayList<String>) data.getSerializableExtra("data");
                showUI();
            } else if (requestCode == 102) {
                Integer icon = (Integer) data.getSerializableExtra("icon");
                mIvIcon.setImageResource(icon);
            } else if (requestCode == 104) {
                mDevices = (ArrayList<RoomDeviceInfo>) data.getSerializableExtra("list");
                showDevice(mDevices);
            } else if (requestCode == 105) {
                mRoomDeviceInfo = (RoomDeviceInfo) data.getSerializableExtra("device");
                // This is the index that onItemClick sent out, so the edited device goes back into
                // the slot it came from.
                int position = (Integer) data.getSerializableExtra("position");
                mDevices.set(position, mRoomDeviceInfo);
                showNum();
            }
        }
    }

    public void hideSoftKeyboard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view holds
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden if focus is in an EditText and the touch falls
        // outside it. The press is then dispatched normally. Other actions go to the window first
        // and fall back to onTouchEvent if the window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds from getLocationInWindow. For
     * example, a field at (100, 200) sized 300×50 counts as hit only for 100<x<400 and 200<y<250,
     * so a touch at (50, 220) returns true. The strict comparisons treat touches exactly on an
     * edge as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // With no focused view, or when focus is not an EditText, the keyboard is never hidden
        // here.
        return false;
    }
}
