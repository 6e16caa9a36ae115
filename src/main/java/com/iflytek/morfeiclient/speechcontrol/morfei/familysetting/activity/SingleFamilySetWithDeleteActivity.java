/*
 * Lets the user rename a family, change its background or delete it. onCreate reads the family
 * passed in the intent, pre-fills the name and finds which background entry matches the current
 * image; tapping a thumbnail only changes selectImageUrl. Saving sends updateHome, and
 * morfeiListener then updates local data and posts a changed MessageFamily before closing.
 * Deleting chains two requests: switchHome to another family through switchListener, which stores
 * that family locally and only then calls deleteHome, whose listener posts a MessageFamily and
 * closes.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.event.MessageFamily;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.adapter.FamilySetAdapter;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.util.FamilyDataUtil;
import com.iflytek.morfeiclient.util.BitmapUtil;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑家庭界面
 */
public class SingleFamilySetWithDeleteActivity extends BaseActivtiy {
    private String TAG = "SingleFamilySetWithDeleteActivity";

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_head)
    TextView tv_title_head;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.mEt_acdHomeName)
    EditText mEtAcdHomeName;
    @BindView(R.id.mRec_acdRecyclerView)
    RecyclerView mRecAcdRecyclerView;
    @BindView(R.id.mLin_deleteFamily)
    LinearLayout mBtnAcdDeleteFamily;

    private String selectImageUrl = "";
    private LocalDataUtil localDataUtil;
    /**
     * Thumbnail entries shown in the picker.
     */
    private List<String> mBackdrop = new ArrayList<>();
    /**
     * familyIds, familyNames and familyBgs are read as parallel lists: one index (switchIndex)
     * selects the same family in all three.
     */
    private List<String> familyIds;
    private List<String> familyNames;
    private List<String> familyBgs;
    private String familyBgUrl;
    private String MY_HOME = "我的家";
    private String FAMILY_NAME_NULL = "家庭名字不能为空";
    private FamilyDataUtil familyData;

    /**
     * Background entries the selection is stored as; the picker's click handler indexes this list
     * with positions from mBackdrop, so the code relies on the two lists lining up by position.
     */
    private List<String> mVoiceControlBackdrop = new ArrayList<>();
    /**
     * Index of the current background in mVoiceControlBackdrop; stays 1 when onCreate finds no
     * match.
     */
    private int backDropSelected = 1;
    private String DELETE_HOME_FAIL = "删除家庭失败";
    private String DEFAULT_HOME = "最后一个家庭无法删除";
    /**
     * Index in familyIds of the family switched to before deletion; -1 until a delete starts, and
     * read by switchListener.onSuccess.
     */
    private int switchIndex = -1;

    @OnClick({R.id.iv_title_left, R.id.tv_title_right, R.id.mLin_deleteFamily})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                String familyName = mEtAcdHomeName.getText().toString();

                //判断家庭名字和背景是否去变化，如果没变化直接关闭，有变化则向服务器发起请求
                if (selectImageUrl.equals(familyBgUrl) && familyName.equals(familyData.getName())) {
                    finish();
                    return;
                }
                if (!familyName.isEmpty()) {
                    showFocusWaitDialog();
                    // The selection is converted to the path form sent to the server; if that
                    // comes back empty, no request is made and only the dialog is closed, leaving
                    // the screen open.
                    String rightPath = BitmapUtil.getRightBgPath(this, selectImageUrl);
                    if (!TextUtils.isEmpty(rightPath)) {
                        MorfeiManager.updateHome(familyData.getId(), familyName, rightPath, null, morfeiListener);
                    } else {
                        hideWaitDialog();
                    }
                } else {
                    ToastUtil.getInstance(SingleFamilySetWithDeleteActivity.this).showShortToast(FAMILY_NAME_NULL);
                }
                break;
            //删除家庭
            case R.id.mLin_deleteFamily:
                // The wait dialog stays up across both the switch and the delete request and is
                // closed by whichever listener ends the chain.
                showFocusWaitDialog();

                // Deletion needs a second family to switch to first; with only one family the
                // lists have size 1 and the toast is shown instead.
                if (isDataTrue()) {
                    // Picks the first family whose id differs from the one being edited; for
                    // example, ids [A, B, C] while editing A give switchIndex 1 (B).
                    for (int i = 0; i < familyIds.size(); i++) {
                        if (familyData.getId().equals(familyIds.get(i))) {
                            continue;
                        } else {
                            DebugLog.LogD(TAG, "DELETE HOME ");
                            // The chosen home is stored locally once the switch request
                            // succeeds.
                            switchIndex = i;
                            MorfeiManager.switchHome(familyIds.get(i), switchListener);
                            break;
                        }
                    }
                } else {
                    hideWaitDialog();
                    ToastUtil.getInstance(SingleFamilySetWithDeleteActivity.this).showShortToast(DEFAULT_HOME);
                }

                break;
            default:
                break;
        }
    }

    /**
     * True only when all three family lists are non-null and each holds more than one entry.
     */
    private boolean isDataTrue() {
        if (familyIds != null && familyIds.size() > 1
                && familyNames != null && familyNames.size() > 1
                && familyBgs != null && familyBgs.size() > 1) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_family_set_delete;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must be bound by then.
        tv_title_head.setText(R.string.vc_family_setting);
        tv_title_right.setText(R.string.save);
        localDataUtil = ValueUtil.getAccountSp();
        // The intent must carry the family under "mfParcelable"; every later step reads from it.
        familyData = getIntent().getParcelableExtra("mfParcelable");
        familyIds = familyData.getFamilyIds();
        familyNames = familyData.getFamilyNames();
        familyBgs = familyData.getFamilyImages();
        familyBgUrl = familyData.getImage();
        // Names longer than 10 characters are not pre-filled; a 12-character name leaves the field
        // blank, and saving without typing then shows the empty-name toast.
        if (familyData.getName().length() <= 10) {
            mEtAcdHomeName.setText(familyData.getName());
            mEtAcdHomeName.setSelection(familyData.getName().length());
        }
        //可供选择的家庭背景图
        mBackdrop = BitmapUtil.getFamilyBg(this);
        //语音控制用的家庭背景图
        mVoiceControlBackdrop = BitmapUtil.getVoiceControlBg(this);
        if (mVoiceControlBackdrop != null && mVoiceControlBackdrop.size() > 0) {
            for (int i = 0; i < mVoiceControlBackdrop.size(); i++) {
                // The match is only looked for when the stored image passes isNewName; each
                // candidate is converted with getRightBgPath and compared to it, stopping at the
                // first equal one.
                if (BitmapUtil.isNewName(familyBgUrl)) {
                    String rightPath = BitmapUtil.getRightBgPath(this, mVoiceControlBackdrop.get(i));
                    if (!TextUtils.isEmpty(rightPath)) {
                        if (rightPath.equals(familyBgUrl)) {
                            backDropSelected = i;
                            break;
                        }
                    }
                }
            }
        }
        // Initial selection, used by the unchanged-check on save and sent as-is if the user picks
        // nothing.
        selectImageUrl = mVoiceControlBackdrop.get(backDropSelected);
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mRecAcdRecyclerView.getItemAnimator();
        // Turns off change animations for item updates in the picker.
        simpleItemAnimator.setSupportsChangeAnimations(false);
        mRecAcdRecyclerView.setLayoutManager(new LinearLayoutManager(SingleFamilySetWithDeleteActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter shows mBackdrop and marks backDropSelected as the starting item.
        FamilySetAdapter familySetAdapter = new FamilySetAdapter(SingleFamilySetWithDeleteActivity.this, mBackdrop, backDropSelected);
        mRecAcdRecyclerView.setAdapter(familySetAdapter);
        familySetAdapter.setOnItemClickListener(new FamilySetAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Only the selection is recorded; nothing is sent until the save button is
                // pressed.
                selectImageUrl = mVoiceControlBackdrop.get(pos);
            }
        });


    }

    MorfeiListener switchListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object o) {
            DebugLog.LogD(TAG, "switch onSuccess");
            // Stores the family switched to as the local current family before the old one is
            // deleted; switchIndex was set just before switchHome was called.
            ValueUtil.saveFamilyData(localDataUtil, familyIds.get(switchIndex), familyNames.get(switchIndex), familyBgs.get(switchIndex));
            DebugLog.LogD(TAG, "deleteHome START");
            // Deletion is requested only after the switch succeeded.
            MorfeiManager.deleteHome(familyData.getId(), deleteHome);
        }

        @Override
        public void onFail(int i, String s) {
            DebugLog.LogD(TAG, "switch onFail");
            // A failed switch ends the chain, so no delete request is sent.
            hideWaitDialog();
            ToastUtil.getInstance(SingleFamilySetWithDeleteActivity.this).showShortToast(DELETE_HOME_FAIL);
        }
    };
    MorfeiListener deleteHome = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object o) {
            DebugLog.LogD(TAG, "deleteHome onSuccess");
            hideWaitDialog();
            MorfeiChangeableConstant.isSmartHomeChange = true;
            MessageFamily messageFamily = new MessageFamily();
            // Posted with change false and only the id set, unlike the update path, which posts
            // change true with name and image.
            messageFamily.setChange(false);
            messageFamily.setId(familyData.getId());
            EventBus.getDefault().post(messageFamily);
            finish();
        }

        @Override
        public void onFail(int i, String s) {
            DebugLog.LogD(TAG, "deleteHome onFail: " + i);
            hideWaitDialog();
            // By now the switch has already succeeded and been stored locally, so the
            // voice-control flag is set even though deletion failed.
            MorfeiChangeableConstant.isVoiceFragmentChange=true;
            ToastUtil.getInstance(SingleFamilySetWithDeleteActivity.this).showShortToast(DELETE_HOME_FAIL);
        }
    };

    MorfeiListener morfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object o) {
            hideWaitDialog();
            // A result of any other type closes the dialog but leaves the screen open.
            if (o instanceof HomeAndRoomAndDeviceInfo) {
                MorfeiChangeableConstant.isSmartHomeChange = true;
                HomeAndRoomAndDeviceInfo homeInfo = (HomeAndRoomAndDeviceInfo) o;
                if (homeInfo != null) {
                    // Local family data is rewritten only when the edited family is the one stored
                    // as current under VC_FAMILY_ID.
                    String familyId = (String) localDataUtil.getData("VC_FAMILY_ID", "", String.class);
                    if (familyId.equals(homeInfo.getId())) {
                        ValueUtil.saveFamilyData(localDataUtil, homeInfo.getId(), homeInfo.getName(), homeInfo.getImage());

                    }
                }
                MessageFamily messageFamily = new MessageFamily();
                messageFamily.setChange(true);
                messageFamily.setName(homeInfo.getName());
                messageFamily.setId(homeInfo.getId());
                // The image sent to receivers is the picker's selection, not the image in the
                // server response.
                messageFamily.setImage(selectImageUrl);
                EventBus.getDefault().post(messageFamily);
                finish();
            }
        }

        @Override
        public void onFail(int i, String s) {
            DebugLog.LogD(TAG, "errorCode: " + i);
            hideWaitDialog();
            // Failure leaves the screen open with the user's edits in place.
            ErrorCommonDisposer.showErrorMesage(SingleFamilySetWithDeleteActivity.this, i, s);
        }
    };

}
