/*
 * Edits one existing family. The family's id, name and background come from the "mfParcelable"
 * extra. The screen pre-fills the name field and highlights a background in a horizontal picker.
 * On save it sends the new name and the resolved background path to MorfeiManager.updateHome. Two
 * lists run in parallel: mBackdrop holds the local images the picker shows, and
 * mVoiceControlBackdrop holds the backend entries that a picker position selects into
 * mBackdropUrl. When the update succeeds, the returned family is written to account preferences
 * and the screen closes.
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
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.adapter.FamilySetAdapter;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.util.FamilyDataUtil;
import com.iflytek.morfeiclient.util.BitmapUtil;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.util.ArrayList;
import java.util.List;

public class DefiniteSingleFamilySetActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_head)
    TextView tv_title_head;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.mEt_sdHomeName)
    EditText mEtSdHomeName;
    @BindView(R.id.mRec_sdRecyclerView)
    RecyclerView mRecSdRecyclerView;
    @BindView(R.id.mLin_fsAddFamily)
    LinearLayout mLin_fsAddFamily;
    private String TAG = "DefiniteSingleFamilySetActivity";
    //背景图数据源(本地)
    private List<String> mBackdrop = new ArrayList<>();
    //背景图数据源(语控后台)
    private List<String> mVoiceControlBackdrop = new ArrayList<>();
    /**
     * Holds an entry of mVoiceControlBackdrop, not a resolved path. It is resolved by
     * BitmapUtil.getRightBgPath only at save time, and compared raw against familyBgUrl for the
     * no-change shortcut.
     */
    private String mBackdropUrl = ""; //当前选择的背景图
    /**
     * Index into both background lists. It stays 1 unless the search in onCreate finds the
     * family's current background.
     */
    private int backDropSelected = 1; //默认选中的背景图位置
    private String MY_HOME = "我的家";
    private String familyId;
    /**
     * Starts as the name passed in. Saving overwrites it with the edited text before the request
     * is sent.
     */
    private String familyName;
    private String familyBgUrl;
    /**
     * Account preferences where the updated family is stored after a successful save.
     */
    private LocalDataUtil localDataUtil;
    @Override
    public int getLayoutId() {
        return R.layout.activity_single_definite_family_set;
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
        tv_title_head.setText(R.string.vc_family_setting);
        tv_title_right.setText(R.string.save);


        localDataUtil = ValueUtil.getAccountSp();
        // The caller must put a FamilyDataUtil under "mfParcelable". The next lines read it
        // without a null check.
        FamilyDataUtil data = getIntent().getParcelableExtra("mfParcelable");

        familyId = data.getId();
        familyName = data.getName();
        familyBgUrl = data.getImage();

        //读取本地背景图数据源
        mBackdrop = BitmapUtil.getFamilyBg(DefiniteSingleFamilySetActivity.this);
        //读取后台背景图数据源
        mVoiceControlBackdrop = BitmapUtil.getVoiceControlBg(DefiniteSingleFamilySetActivity.this);

        // Only names of at most 10 characters are pre-filled, with the cursor placed at the end.
        // Longer names leave the field empty.
        if (familyName.length() <= 10){
            mEtSdHomeName.setText(familyName);
            mEtSdHomeName.setSelection(familyName.length());
        }


        mRecSdRecyclerView.setLayoutManager(new LinearLayoutManager(DefiniteSingleFamilySetActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Finds the backend entry whose resolved path equals the family's stored image. This is
        // attempted only when BitmapUtil.isNewName accepts familyBgUrl. Example: if the entry at
        // index 3 resolves to familyBgUrl, backDropSelected becomes 3 and the loop stops. With no
        // match it stays 1.
        if (mVoiceControlBackdrop != null && mVoiceControlBackdrop.size() > 0) {
            for (int i = 0; i < mVoiceControlBackdrop.size(); i++) {
                if (BitmapUtil.isNewName(familyBgUrl)){
                    String str = BitmapUtil.getRightBgPath(DefiniteSingleFamilySetActivity.this,mVoiceControlBackdrop.get(i));
                    if (!TextUtils.isEmpty(str) && str.equals(familyBgUrl)){
                        backDropSelected = i;
                        break;
                    }

                }
            }
        }
        // Seeds the selection so that saving without touching the picker sends the highlighted
        // background.
        mBackdropUrl = mVoiceControlBackdrop.get(backDropSelected);

        ((SimpleItemAnimator) mRecSdRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            FamilySetAdapter adapter = new FamilySetAdapter(DefiniteSingleFamilySetActivity.this, mBackdrop, backDropSelected);
            mRecSdRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new FamilySetAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The picker position comes from the local list but indexes the backend list, so
                // the two lists must line up position for position.
                mBackdropUrl = mVoiceControlBackdrop.get(position);//当前选择的背景图
            }
        });
    }


    @OnClick({R.id.tv_title_right, R.id.iv_title_left, R.id.mLin_fsAddFamily})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // If the background entry and the text are both unchanged, the screen just closes
                // with no network call.
                if (familyBgUrl.equals(mBackdropUrl)&&familyName.equals(mEtSdHomeName.getText().toString())){
                    finish();
                    break;
                }
                showFocusWaitDialog();
                // Stored before the request, so the submitted text becomes the new baseline.
                familyName = mEtSdHomeName.getText().toString();
                String str = BitmapUtil.getRightBgPath(DefiniteSingleFamilySetActivity.this, mBackdropUrl);
                // An empty resolved path sends nothing. It only hides the dialog and the screen
                // stays open with no message.
                if (!TextUtils.isEmpty(str)){//更新在线家庭

                    MorfeiManager.updateHome(familyId, familyName, str,"", morfeiListener);
                } else {
                    hideWaitDialog();
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.mLin_fsAddFamily:
                ActivitySwitch.gotoNewFamilyActivity(DefiniteSingleFamilySetActivity.this);
                break;
        }
    }

    /**
     * Callback for updateHome. onStart and onFinish do nothing, so all dialog handling happens in
     * onSuccess and onFail.
     */
    MorfeiListener morfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel handle) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object response) {
            hideWaitDialog();
            // This flag is set for any response. Saving to preferences and closing happen only for
            // a HomeAndRoomAndDeviceInfo response.
            MorfeiChangeableConstant.isVoiceFragmentChange = true;
            if (response instanceof HomeAndRoomAndDeviceInfo) {
                HomeAndRoomAndDeviceInfo homeAndRoomAndDeviceInfo = (HomeAndRoomAndDeviceInfo) response;
                if (localDataUtil != null){
                    MorfeiChangeableConstant.isSmartHomeChange = true;
                    // The server-returned id, name and image are saved, not the locally edited
                    // values.
                    ValueUtil.saveFamilyData(localDataUtil, homeAndRoomAndDeviceInfo.getId(), homeAndRoomAndDeviceInfo.getName(), homeAndRoomAndDeviceInfo.getImage());
                }
                finish();
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // The screen stays open after the error is shown, so the user can retry.
            hideWaitDialog();
            ErrorCommonDisposer.showErrorMesage(DefiniteSingleFamilySetActivity.this, errorCode, errorMsg);

        }
    };
}
