/*
 * Lets the user type a new name for the device whose id arrives in the DID extra, and saves it
 * through MorfeiManager.updateDeviceOption. Each text change is run through
 * ValueUtil.clearLimitStr and written back if filtering changed it. A successful save opens the
 * main screen, and a failure shows the error message.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class EquipmentNameSetActivity extends BaseActivtiy {


    @BindView(R.id.mImg_equBack)
    ImageView mImg_equBack;
    @BindView(R.id.mEt_enWhichName)
    EditText mEtEnWhichName;
    @BindView(R.id.mImg_DeleteName)
    ImageView mImg_DeleteName;
    @BindView(R.id.mBtn_rsExperience)
    Button mBtnRsExperience;
    private String did;
    private String mRoomId;
    private String mRoomName;
    private String mFamilyId;
    private String TAG = "EquipmentNameSetActivity";
    private String TITLE = "设备名称配置";

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_name_set_activity;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
    }

    @Override
    public void initToolBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MorfeiChangeableConstant.isVoiceFragmentChange=true;
        Intent intent = getIntent();
        // did is the id sent with the update; getStringExtra gives null when the extra is missing.
        did = intent.getStringExtra("DID");
        mRoomName = intent.getStringExtra("ROOMNAME");
        // The bound views are used right after super.onCreate, so they must be bound by then. This
        // line puts the cursor after any text already in the field.
        mEtEnWhichName.setSelection(mEtEnWhichName.getText().length());

        mEtEnWhichName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String raw = charSequence.toString();
                String filtered = ValueUtil.clearLimitStr(raw);
                if (!TextUtils.equals(filtered, raw)) {
                    // getSelectionStart gives -1 when there is no selection, so it is clamped to
                    // 0. Example: a raw text of 6 characters with the cursor at 6 that filters
                    // down to 5 characters puts the cursor at 6 - 1 = 5.
                    int cursor = Math.max(0, mEtEnWhichName.getSelectionStart());
                    // The watcher is removed around setText because setText fires onTextChanged
                    // again and would re-run this filter.
                    mEtEnWhichName.removeTextChangedListener(this);
                    mEtEnWhichName.setText(filtered);
                    mEtEnWhichName.addTextChangedListener(this);
                    // setText puts the cursor back at the start, so it is restored near its
                    // previous place after filtering.
                    mEtEnWhichName.setSelection(Math.max(0, cursor - (raw.length() - filtered.length())));
                }


                // Shows the hint again whenever the field ends up empty, including when filtering
                // removed every character.
                if (TextUtils.isEmpty(mEtEnWhichName.getText())) {
                    mEtEnWhichName.setHint(R.string.vp2_et_mark_word);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.mImg_DeleteName, R.id.mBtn_rsExperience, R.id.mImg_equBack})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mImg_DeleteName:
                mEtEnWhichName.getText().clear();
                mEtEnWhichName.setHint(R.string.vp2_et_mark_word);
                break;
            case R.id.mBtn_rsExperience:
                // The name is sent as typed, with no empty check here; only the filter in
                // onTextChanged has shaped it.
                String name = mEtEnWhichName.getText().toString();
                Map<String, Object> nameMap = new HashMap<>();
                nameMap.put("name", name);
                MorfeiManager.updateDeviceOption(did, nameMap, morfeiListener);
                break;
            case R.id.mImg_equBack:
               finish();
                break;
        }
    }

    MorfeiListener morfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            // Success goes to the main screen instead of back to the previous screen.
            ActivitySwitch.gotoMainScreenActivity(EquipmentNameSetActivity.this);

        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogE(TAG, "errorCode: " + errorCode);
            // Failures keep the user on this screen and show the server's code and message through
            // the shared error handler.
            ErrorCommonDisposer.showErrorMesage(EquipmentNameSetActivity.this, errorCode, errorMsg);
        }
    };


}
