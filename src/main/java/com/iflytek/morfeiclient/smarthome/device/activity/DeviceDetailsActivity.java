/*
 * Shows one smart-home device passed in the "device" extra, lets the user rename it, move it to
 * another room or unbind it, and loads the phrases the device can be spoken to with. A new name
 * and room are only held on screen (the mTvName text and mId) until the user leaves through the
 * title icon or the back key. At that point goBack compares them with the original RoomDeviceInfo
 * and sends a name update, a room update, both, or nothing. One listener, mMorfeiListener,
 * receives every reply (phrase list, unbind and update) and tells them apart by the result's type
 * or value. Room choice goes through PlaceRoomActivity with request code 101 and comes back with
 * result 103, and this screen also reports changes to its caller with result 103.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.smarthome.device.adapter.WordsAdapter;
import com.iflytek.morfeiclient.smarthome.roommanage.activity.PlaceRoomActivity;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.response.device.PhraseInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceDetailsActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_rename)
    LinearLayout mLlRename;
    @BindView(R.id.tv_room)
    TextView mTvRoom;
    @BindView(R.id.ll_room)
    LinearLayout mLlRoom;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_you_can_say)
    LinearLayout mLlYouCanSay;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rl_delete)
    RelativeLayout mRlDelete;
    /**
     * Fixed screen title, rename-dialog title and the delete confirmation text.
     */
    private String title = "设备详情";
    private String dialog_title = "设备名称";
    private String tips = "删除设备之后，将无法再同步设备信息，是否确定删除？";
    private MyDialog myDialog;
    private Intent mIntent;
    /**
     * Device id; every request on this screen (phrases, unbind, rename, room move) is keyed by it.
     */
    private String mDid;
    /**
     * Room id currently chosen. It starts as the device's own room and is replaced when
     * PlaceRoomActivity returns, so goBack can tell whether it differs from mDevice.getRoom_id().
     */
    private String mId;
    private String mRoom_name;
    private WordsAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RoomDeviceInfo mDevice;
    private LocalDataUtil localDataUtil;
    /**
     * Family id read in intViews from the per-account preferences; updateRoomDevice takes it as
     * its first argument.
     */
    private String mHoom_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_details;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);

        // mDevice is used directly from here on, so the starting intent must carry a
        // RoomDeviceInfo under "device".
        mDevice = (RoomDeviceInfo) getIntent().getSerializableExtra("device");
        if (!TextUtils.isEmpty(mDevice.getType())) {
            mTvType.setText(mDevice.getType());
        } else {
            mTvType.setText("");
        }
        // The delete row is shown only when getIs_direct() is true; otherwise the unbind path
        // cannot be reached.
        if (mDevice.getIs_direct()) {//是否删除
            mRlDelete.setVisibility(View.VISIBLE);
        } else {
            mRlDelete.setVisibility(View.GONE);
        }
        mDid = mDevice.getDid();
        mId = mDevice.getRoom_id();
        mRoom_name = mDevice.getRoom_name();
        mTvName.setText(mDevice.getName());
        mTvRoom.setText(mRoom_name);

        // Starts the phrase request; the answer arrives in mMorfeiListener.onSuccess as a
        // PhraseInfo[].
        MorfeiManager.getPhraseList(mDid, mMorfeiListener);
        // The last-used account is read from the shared "morfeiclient" store, and its name is
        // appended to choose the per-account store. For example, account "abc" opens
        // "morfeiclientabc", where the family id is kept.
        LocalDataUtil publicLocalDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        String account = publicLocalDataUtil.getData("KEY_LAST_ACCOUNT", "", String.class);
        localDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient" + account);
        mHoom_id = localDataUtil.getData("VC_FAMILY_ID", "", String.class);

    }

    @OnClick({R.id.ll_rename, R.id.ll_room, R.id.tv_delete, R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                goBack();
                break;
            case R.id.ll_rename:
                // The dialog is prefilled with the name now shown. Confirming only changes the
                // label, and only when the entry is non-empty. Nothing is sent until goBack runs.
                String devicename = mTvName.getText().toString();
                myDialog = new MyDialog.Builder(this)
                        .setTitle(dialog_title)
                        .setEditTextDeviceName(devicename)
                        .setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                String name = myDialog.getName();
                                if (!TextUtils.isEmpty(name)) {
                                    mTvName.setText(name);
                                }
                                myDialog.dismiss();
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
            case R.id.ll_room:
                // The picker gets the current room name and id; its answer is handled in
                // onActivityResult.
                mIntent = new Intent(this, PlaceRoomActivity.class);
                mIntent.putExtra("name", mRoom_name);
                mIntent.putExtra("id", mId);
                startActivityForResult(mIntent, 101);
                break;
            case R.id.tv_delete:
                myDialog = new MyDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(tips)
                        .setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                myDialog.dismiss();
                                // Unbinding is sent right after confirmation; on success the
                                // listener closes this screen with result 103.
                                MorfeiManager.unbindDevice(mDid,mMorfeiListener);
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
        }
    }

    /**
     * Picks what to save by comparing the shown name and mId with the original device. For
     * example, if the name is unchanged and the room went from "r1" to "r2", only updateRoomDevice
     * is sent. When a request is sent, the screen is not closed here; the listener's onSuccess
     * closes it, so on failure the user stays with their edits. Only when nothing changed does it
     * finish at once.
     */
    private void goBack() {
        String device_name = mTvName.getText().toString();
        // Both changed: two requests share the same listener, and whichever succeeds first
        // finishes the activity.
        if (!mDevice.getName().equals(device_name) && !mId.equals(mDevice.getRoom_id())) {
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("name",device_name);
            MorfeiManager.updateDeviceOption(mDid,map,mMorfeiListener);
            MorfeiManager.updateRoomDevice(mHoom_id,mId,mDid,mMorfeiListener);

        } else if (!mId.equals(mDevice.getRoom_id())) {
            MorfeiManager.updateRoomDevice(mHoom_id,mId,mDid,mMorfeiListener);
            
        } else if (!mDevice.getName().equals(device_name)) {
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("name",device_name);
            MorfeiManager.updateDeviceOption(mDid,map,mMorfeiListener);
           
        } else {
            finish();
        }
    }


   /**
    * Shared callback for every request this screen makes; onSuccess branches on the result to
    * decide which request answered.
    */
   MorfeiListener mMorfeiListener = new MorfeiListener() {
       @Override
       public void onStart(Cancel cancel) {
            // Each request shows a blocking wait dialog; onSuccess and onFail both hide it.
            showFocusWaitDialog();
       }

       @Override
       public void onSuccess(Object result) {

           // Phrase reply. An empty array hides the "you can say" section instead of showing an
           // empty list.
           if (result instanceof PhraseInfo[]) {
               PhraseInfo[] phrases = (PhraseInfo[]) result;
               if (phrases == null || phrases.length == 0) {
                   mLlYouCanSay.setVisibility(View.GONE);
               } else {
                   mLlYouCanSay.setVisibility(View.VISIBLE);
                   showUI(phrases);
               }
           } else if (result.equals(MorfeiConstant.UNBIND_DEVICE)){//解绑成功
               // Result 103 tells the caller something changed, and the static isSmartHomeChange
               // flag is set to true for other screens to read.
               DeviceDetailsActivity.this.setResult(103,new Intent(DeviceDetailsActivity.this,DeviceShowActivity.class));
               finish();
               MorfeiChangeableConstant.isSmartHomeChange = true;
           } else {
               //更新成功
               DeviceDetailsActivity.this.setResult(103,new Intent(DeviceDetailsActivity.this,DeviceShowActivity.class));
               finish();
               MorfeiChangeableConstant.isSmartHomeChange = true;
           }
            // finish() only schedules the close, so this still runs and removes the wait dialog on
            // every success path.
            hideWaitDialog();
       }

       @Override
       public void onFail(int errorcode, String error ) {
           ErrorCommonDisposer.showErrorMesage(DeviceDetailsActivity.this,errorcode,error);
           hideWaitDialog();
       }

       @Override
       public void onFinish() {

       }
   };

    /**
     * The layout manager is set again on each call. The adapter is created once and later
     * refreshed through updateData. Nothing happens if the list view is not bound.
     */
    private void showUI(PhraseInfo[] phrases) {
        if (mRvList != null) {
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvList.setLayoutManager(mLayoutManager);
            if (mAdapter == null) {
                mAdapter = new WordsAdapter(this,phrases);
                mRvList.setAdapter(mAdapter);
            }else {
                mAdapter.updateData(phrases);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the room picker's 103 result updates the room; other results leave mId and the
        // label alone, and data is read only in this case.
        if (resultCode == 103 && requestCode == 101) {
            mId = data.getStringExtra("id");
            mRoom_name = data.getStringExtra("name");
            mTvRoom.setText(mRoom_name);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through goBack so pending rename or room edits are sent instead of
        // being dropped.
        goBack();
    }
}
