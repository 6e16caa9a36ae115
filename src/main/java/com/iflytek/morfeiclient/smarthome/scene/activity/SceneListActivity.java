/*
 * Shows the scene list and keeps it current through the shared flag
 * MorfeiChangeableConstant.isRefresh. intViews fetches the list once. Opening the create screen,
 * or leaving by the arrow or the back key, sets the flag. The next onResume that sees the flag
 * fetches again and clears it. Both fetches report to mMorfeiListener, which shows a wait dialog
 * at the start and swaps in a new adapter on success.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.smarthome.scene.adapter.SceneListAdapter;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.scene.SceneInfo;
import com.iflytek.morfeicommon.util.DebugLog;

/**
 * Scene list screen. It asks MorfeiManager for the scenes, shows a wait dialog while the request
 * runs, and lists the scenes it gets.
 */
public class SceneListActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.btn_create)
    Button mBtnCreate;
    @BindView(R.id.rl_create)
    RelativeLayout mRlCreate;

    private String TAG = "SceneListActivity";
    private MyDialog myDialog;
    private String DELETE_SCENE = "确定删除场景吗？";
    private String title = "场景";
    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenelist;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        MorfeiManager.getSceneList(mMorfeiListener);
    }

    @OnClick({R.id.iv_title_left, R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                // finish does not stop this method, so the flag is still set for whichever screen
                // resumes next.
                MorfeiChangeableConstant.isRefresh = true;
                break;
            case R.id.btn_create:
                startActivity(new Intent(SceneListActivity.this, CreateSceneActivity.class));
                // Makes onResume reload the list on return, so a scene made on the create screen
                // shows up.
                MorfeiChangeableConstant.isRefresh = true;

                break;

        }
    }

    /**
     * Every fetch goes through this one listener. onFinish does nothing, so only onSuccess or
     * onFail closes the wait dialog.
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
            // Any other result type leaves the current list and adapter as they were.
            if (object instanceof SceneInfo[]) {
                mRvList.setLayoutManager(new LinearLayoutManager(SceneListActivity.this));
                mRvList.setAdapter(new SceneListAdapter(SceneListActivity.this, (SceneInfo[]) object));
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            ErrorCommonDisposer.showErrorMesage(SceneListActivity.this, errorCode, errorMsg);
            hideWaitDialog();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared once the request is sent, so each return triggers at most one
        // reload.
        if (MorfeiChangeableConstant.isRefresh) {
            DebugLog.LogD(TAG, "onResume");
            MorfeiManager.getSceneList(mMorfeiListener);
            MorfeiChangeableConstant.isRefresh = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MorfeiChangeableConstant.isRefresh = true;
    }
}
