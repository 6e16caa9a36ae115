/*
 * Edits one existing device-state scene: it loads the scene whose id comes in the launching
 * intent, then shows its name, its icon, its "or"/"and" condition, its trigger devices (mDevice)
 * and its action devices (mDevices). The user changes these through child screens, and each child
 * screen returns its data to onActivityResult under a request code from 101 to 106, with result
 * code 103. Saving takes two requests that share mMorfeiListenerUpload: the icon view is rendered
 * to a bitmap and uploaded, then the returned picture URL goes to startTask, which sends the
 * update. A successful update or delete closes the screen and sets the shared refresh flag.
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
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;
import com.iflytek.morfeicommon.response.common.PictureInfo;
import com.iflytek.morfeicommon.response.scene.SceneInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SpecifiedStateDetailsActivity extends BaseActivtiy {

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
    @BindView(R.id.tv_add_or)
    TextView mTvAddOr;
    @BindView(R.id.tv_add_and)
    TextView mTvAddAnd;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.gv_data)
    ScrollGridView mGvData;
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
     * Reused for every child-screen launch, so it only ever holds the most recent intent.
     */
    private Intent mIntent;
    /**
     * These are the only two values type takes; they are sent as the scene condition and compared
     * with SceneInfo.getCondition when the scene loads.
     */
    private String DEVICE_OR = "or";
    private String DEVICE_AND = "and";
    /**
     * mAdapter drives the trigger grid (mGvData) and mAddAdapter the action grid (mGvList); each
     * is created the first time its list is non-empty and updated with updateData after that.
     */
    private DeviceAddAdapter mAdapter;
    private DeviceAddAdapter mAddAdapter;
    //执行设备
    private ArrayList<RoomDeviceInfo> mDevices = new ArrayList<RoomDeviceInfo>();
    //触发设备
    private ArrayList<RoomDeviceInfo> mDevice = new ArrayList<RoomDeviceInfo>();
    private String title = "设备特定状态触发";
    private String[] mDids;//设备ID数组
    private String type = DEVICE_OR;//"or"和"and"的字符串
    private String TAG = "SpecifiedStateDetailsActivity";
    /**
     * Last device handed back by a status or setting screen, before it is written into its list.
     */
    private RoomDeviceInfo mRoomDeviceInfo;
    /**
     * Scene id from the "id" extra; the same id is used to load, update and delete the scene.
     */
    private String mId;
    /**
     * Holds the most recent dialog so that the dialog's own button callbacks can dismiss it; each
     * new dialog replaces it.
     */
    private MyDialog myDialog;
    /**
     * Number of action devices with a non-empty status, recomputed from scratch by showNum.
     */
    private int setting_num = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_specified_state;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        mTvTitleRight.setText("保存");
        mId = getIntent().getStringExtra("id");
        MorfeiManager.getSceneDetial(mId, mMorfeiListener);
        //添加EditText监听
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
     * Shows the focus wait dialog on start and hides it on both success and failure. The loaded
     * scene fills the screen, its condition selecting the "or" or "and" tab.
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
                    // A missing or empty icon URL leaves mIvIcon with its layout image, which is
                    // what uploadPic would later capture.
                    Picasso.get().load(info.getIcon()).into(mIvIcon);
                }
                // Goes through the click handler so that type and the tab styling are set exactly
                // as a tap would set them; any condition other than "and", including null, selects
                // "or".
                onViewClicked(DEVICE_AND.equals(info.getCondition()) ? mTvAddAnd : mTvAddOr);
                // Both lists are replaced wholesale by the loaded scene and redrawn, triggers
                // first and then actions, each into its own grid.
                mDevice = SceneDevices.toEditor(info.getTriggers());
                showDevice(mDevice);
                mDevices = SceneDevices.toEditor(info.getActions());
                showDevices();
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            hideWaitDialog();
            ErrorCommonDisposer.showErrorMesage(SpecifiedStateDetailsActivity.this, errorCode, errorMsg);
        }
    };

    /**
     * For a non-empty list it hides the add icon and shows the grid, passing the trigger click
     * listeners when it builds the adapter. For an empty list it shows the add icon again and
     * hides the grid, but the adapter keeps its last data.
     */
    private void showDevice(ArrayList<RoomDeviceInfo> datas) {
        if (!datas.isEmpty()) {
            mIvAdd.setVisibility(View.GONE);
            mGvData.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                mAdapter = new DeviceAddAdapter(this, datas, mOnClickListenerDevice, mOnItemClickListenerDevice);
                mGvData.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(this, datas);
            }
        } else {
            mIvAdd.setVisibility(View.VISIBLE);
            mGvData.setVisibility(View.GONE);
        }
    }

    MorfeiListener mMorfeiListenerDevice = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {

        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
        }
    };

    /**
     * Same show/hide logic for the action list, plus it swaps the delete rows: rl_delete shows
     * while there are no actions and rl_delete_scene shows beside the device list. The counter is
     * refreshed before the adapter gets the list.
     */
    private void showDevices() {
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
     * Counts the action devices whose status is set; for example, three actions with two statuses
     * set gives "…2/3". Trigger devices are not counted here.
     */
    private void showNum() {
        setting_num = 0;
        for (int i = 0; i < mDevices.size(); i++) {
            if (!TextUtils.isEmpty(mDevices.get(i).getStatus())) {
                setting_num += 1;
            }
        }
        mTvDeviceDsc.setText("点击设备进行执行状态设置，已设置设备" + setting_num + "/" + mDevices.size());
    }

    @Override
    public void initToolBar() {

    }

    /**
     * The request carries the current name, the uploaded URL and the type "state", with the chosen
     * condition and both lists converted by SceneDevices.toScene. The reply returns to
     * mMorfeiListenerUpload, whose non-picture success branch closes the screen.
     */
    private void startTask(String picUrl) {
        SceneExternalInfo info = new SceneExternalInfo(mEtName.getText().toString(), picUrl, "state");
        info.setCondition(type);
        info.setTriggers(SceneDevices.toScene(mDevice));
        info.setActions(SceneDevices.toScene(mDevices));
        MorfeiManager.updateScene(mId, info, mMorfeiListenerUpload);
    }

    /**
     * Handles every bound click, and is also called directly by the load listener to pick a
     * condition tab. Request codes: 101 for the icon, 102 for action devices and 104 for trigger
     * devices; 105 and 106 come from the grid item listeners.
     */
    @OnClick({R.id.iv_title_left, R.id.tv_add_or, R.id.tv_add_and, R.id.iv_add
            , R.id.iv_add_device, R.id.tv_title_right, R.id.rl_icon, R.id.btn_delete, R.id.btn_delete_scene})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            // This opens the chooser for action devices without passing the current list, unlike
            // the grid's own add button, which passes it.
            case R.id.iv_add_device:
                mIntent = new Intent(this, ChooseDeviceActivity.class);
                startActivityForResult(mIntent, 102);
                break;
            // This opens the chooser for trigger devices with no list passed; the result replaces
            // mDevice under code 104.
            case R.id.iv_add:
                mIntent = new Intent(this, ChooseDeviceActivity.class);
                startActivityForResult(mIntent, 104);
                break;
            case R.id.rl_icon:
                Intent intent = new Intent(this, ShowIconActivity.class);
                startActivityForResult(intent, 101);//图标
                break;
            // The selected tab gets blue text and the small blue drawable beneath it; the other
            // tab turns gray and loses its drawable.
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
            case R.id.tv_title_right: //校验设备及状态后上传图标
                // With an empty name the save does nothing and shows no prompt. Otherwise the
                // checks run in order (triggers exist, actions exist, every trigger has a status,
                // every action has a status), and the first failure shows its prompt and stops.
                if (!TextUtils.isEmpty(mEtName.getText())) {
                    if (mDevice.isEmpty()) {
                        showDialog("请选择触发设备");
                    } else if (mDevices.isEmpty()) {
                        showDialog("请选择执行设备");
                    } else {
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
                        // The upload is only the first request; the scene update is sent from
                        // mMorfeiListenerUpload once the picture URL arrives.
                        uploadPic();
                    }
                }
                break;
            case R.id.btn_delete:
            // Both delete buttons share one confirmation dialog. Confirming sends deleteScene to
            // the upload listener, whose success branch closes the screen.
            case R.id.btn_delete_scene:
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
            default:
                break;
        }
    }

    /**
     * Shows a single-button prompt that is dismissed through the myDialog field.
     */
    private void showDialog(String str) {
        myDialog = new MyDialog.Builder(this)
                .setTitle("提示")
                .setMessage(str)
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
     * bitmap, so the upload is whatever the view currently shows: a loaded URL image or a picked
     * resource. The file name is the current time in milliseconds followed by ".png".
     */
    private void uploadPic() {
        mIvIcon.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mIvIcon.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mIvIcon.getDrawingCache());
        String pictureName = System.currentTimeMillis() + ".png";
        MorfeiManager.uploadPicture(pictureName, bitmap, mMorfeiListenerUpload);
    }

    /**
     * Shared by the picture upload, the scene update and the scene delete. onStart shows the wait
     * dialog for each request; the dialog is hidden only by a non-picture success or by a failure.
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
            // The upload gives the icon URL for the update; any other success (the scene updated
            // or deleted) closes the screen and sets the shared refresh flag.
            if (object instanceof PictureInfo) {
                startTask(((PictureInfo) object).getUrl());
            } else {
                hideWaitDialog();
                finish();
                // Runs even after finish(), which does not stop this method; the flag stays set
                // for other screens to read.
                MorfeiChangeableConstant.isRefresh = true;
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // A failure at either step shows the error and ends the flow, leaving the screen open
            // with its current edits.
            ErrorCommonDisposer.showErrorMesage(SpecifiedStateDetailsActivity.this, errorCode, errorMsg);
            hideWaitDialog();
        }
    };

    /**
     * 物联网设备——选择设备
     */
    private DeviceAddAdapter.OnClickListener mOnClickListener = new DeviceAddAdapter.OnClickListener() {

        // The action grid's add button passes the current action list as "list" so the chooser
        // starts from it; the result under 102 replaces mDevices.
        @Override
        public void onClick(View view, int position) {
            mIntent = new Intent(SpecifiedStateDetailsActivity.this, ChooseDeviceActivity.class);
            mIntent.putExtra("list", mDevices);
            startActivityForResult(mIntent, 102);
        }
    };
    /**
     * Opens status setting for one action device, passing its position and this class; the result
     * under 105 is written back at that same position.
     */
    private DeviceAddAdapter.OnItemClickListener mOnItemClickListener = new DeviceAddAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            mIntent = new Intent(SpecifiedStateDetailsActivity.this, StatusSettingActivity.class);
            mIntent.putExtra("device", mDevices.get(position));
            mIntent.putExtra("position", position);
            mIntent.putExtra("classStr", SpecifiedStateDetailsActivity.class);
            startActivityForResult(mIntent, 105);
        }
    };
    /**
     * The trigger grid's add button passes mDevice so the chooser starts from the current
     * triggers; the result comes back under 104.
     */
    private DeviceAddAdapter.OnClickListener mOnClickListenerDevice = new DeviceAddAdapter.OnClickListener() {

        @Override
        public void onClick(View view, int position) {
            mIntent = new Intent(SpecifiedStateDetailsActivity.this, ChooseDeviceActivity.class);
            mIntent.putExtra("list", mDevice);
            startActivityForResult(mIntent, 104);
        }
    };
    /**
     * Opens device setting for one trigger device; the result under 106 replaces the device at the
     * position it returns.
     */
    private DeviceAddAdapter.OnItemClickListener mOnItemClickListenerDevice = new DeviceAddAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            mIntent = new Intent(SpecifiedStateDetailsActivity.this, DeviceSettingActivity.class);
            mIntent.putExtra("device", mDevice.get(position));
            mIntent.putExtra("position", position);
            startActivityForResult(mIntent, 106);
        }
    };

    /**
     * Only result code 103 is handled, so any other result, including a cancelled child screen,
     * leaves everything unchanged. Code 101 is checked on its own, and the device codes follow in
     * one chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 103) {
            if (requestCode == 101) {
                // The "icon" extra is a drawable resource id set straight onto the view; the next
                // uploadPic captures it from the view.
                Integer integer = (Integer) data.getSerializableExtra("icon");
                mIvIcon.setImageResource(integer);
            }
            if (requestCode == 102) {
                // Replaces the list reference itself; showDevices then passes the new list to the
                // adapter or creates one.
                mDevices = (ArrayList<RoomDeviceInfo>) data.getSerializableExtra("list");
                showDevices();
            } else if (requestCode == 104) {
                mDevice = (ArrayList<RoomDeviceInfo>) data.getSerializableExtra("list");
                showDevice(mDevice);
            } else if (requestCode == 105) {
                mRoomDeviceInfo = (RoomDeviceInfo) data.getSerializableExtra("device");
                int position = (Integer) data.getSerializableExtra("position");
                // Replaces the element at the returned position and then recounts the configured
                // action devices for the description text.
                mDevices.set(position, mRoomDeviceInfo);
                showNum();
            } else if (requestCode == 106) {
                mRoomDeviceInfo = (RoomDeviceInfo) data.getSerializableExtra("device");
                int position = (Integer) data.getSerializableExtra("position");
                // Stores the edited trigger device at its position; its status is checked on save
                // and sent by startTask.
                mDevice.set(position, mRoomDeviceInfo);
            }
        }
    }
}
