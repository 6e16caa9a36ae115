/*
 * Creates a new family. The user types a name and picks a background from a horizontal picker.
 * Save sends the name and the resolved background path to MorfeiManager.addHome. When the request
 * succeeds, the returned family is stored in account preferences, the voice and smart-home change
 * flags are set, and the app moves to the main screen. As on the edit screen, a picker position
 * indexes the backend background list to choose mBackdropUrl.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.adapter.FamilySetAdapter;
import com.iflytek.morfeiclient.util.BitmapUtil;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.util.ArrayList;
import java.util.List;

public class NewFamilyActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_head)
    TextView tv_title_head;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.mEt_nfHomeName)
    EditText mEtNfHomeName;
    @BindView(R.id.mRec_nfRecyclerView)
    RecyclerView mRecNfRecyclerView;
    //背景图数据源(本地)
    private List<String> mBackdrop = new ArrayList<>();
    //背景图数据源(语控后台)
    private List<String> mVoiceControlBackdrop = new ArrayList<>();
    /**
     * Seeded in onCreate from the backend entry at backDropSelected and replaced on each picker
     * click. It is resolved to a path only when saving.
     */
    private String mBackdropUrl;
    private String familyName;
    private LocalDataUtil localDataUtil ;
    private String FAMILY_NAME_NULL = "家庭名字不能为空";

    /**
     * The same index is highlighted in the picker and seeds mBackdropUrl, so the shown and sent
     * backgrounds agree before any click.
     */
    private int backDropSelected = 1; //默认选中的背景图位置
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_family;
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
        //读取背景图数据源
        mBackdrop = BitmapUtil.getFamilyBg(NewFamilyActivity.this);
        //读取后台背景图数据源
        mVoiceControlBackdrop = BitmapUtil.getVoiceControlBg(NewFamilyActivity.this);

        //防止图片闪烁
        ((SimpleItemAnimator) mRecNfRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //设置recyclerView LinearLayoutManager横向排列
        mRecNfRecyclerView.setLayoutManager(new LinearLayoutManager(NewFamilyActivity.this, LinearLayoutManager.HORIZONTAL, false));

            // The adapter displays the local images, but clicks report positions used on the
            // backend list.
            FamilySetAdapter adapter = new FamilySetAdapter(NewFamilyActivity.this, mBackdrop, backDropSelected);
        if (mVoiceControlBackdrop != null){
            mBackdropUrl = mVoiceControlBackdrop.get(backDropSelected);
        }
        //添加适配器
        mRecNfRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FamilySetAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Both lists must line up position for position, or a click sends a different
                // background than the one shown.
                mBackdropUrl = mVoiceControlBackdrop.get(position);//当前选择的背景图
            }
        });

    }

    @OnClick({R.id.iv_title_left, R.id.tv_title_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // String.isEmpty checks length only, so a name of spaces such as "  " passes the
                // check below.
                familyName = mEtNfHomeName.getText().toString();
                // The dialog opens before validation, so each branch that sends no request hides
                // it again.
                showFocusWaitDialog();
                if (!familyName.isEmpty()) {
                    String str = BitmapUtil.getRightBgPath(NewFamilyActivity.this, mBackdropUrl);
                    // If the background path cannot be resolved, no request is sent and no message
                    // is shown.
                    if (!TextUtils.isEmpty(str)){
                        MorfeiManager.addHome(familyName,str, morfeiListener);
                    } else {
                        hideWaitDialog();
                    }
                }else {
                    hideWaitDialog();
                    ToastUtil.getInstance(NewFamilyActivity.this).showShortToast(FAMILY_NAME_NULL);
                }
                break;
        }
    }
    MorfeiListener morfeiListener  = new MorfeiListener() {
        @Override
        public void onStart(Cancel handle) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object response) {
            // Only a HomeAndRoomAndDeviceInfo response is acted on.
            if (response instanceof HomeAndRoomAndDeviceInfo) {
                hideWaitDialog();
                HomeAndRoomAndDeviceInfo homeAndRoomAndDeviceInfo = (HomeAndRoomAndDeviceInfo) response;
                MorfeiChangeableConstant.isVoiceFragmentChange = true;
                MorfeiChangeableConstant.isSmartHomeChange = true;
                // The server-returned family is saved as the current family in account
                // preferences.
                ValueUtil.saveFamilyData(localDataUtil,homeAndRoomAndDeviceInfo.getId(), homeAndRoomAndDeviceInfo.getName(), homeAndRoomAndDeviceInfo.getImage());
                // On success the app goes to the main screen rather than returning to the previous
                // screen.
                ActivitySwitch.gotoMainScreenActivity(NewFamilyActivity.this);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // The screen stays open after the error is shown, so the user can retry.
            hideWaitDialog();
            ErrorCommonDisposer.showErrorMesage(NewFamilyActivity.this, errorCode, errorMsg);

        }
    };


}
