/*
 * Shows the phrases that can be spoken for one device. intViews sets a fixed title, reads the
 * RoomDeviceInfo from the "device" extra and requests its phrase list by did. A PhraseInfo array
 * in the reply goes to showUI. The first call to showUI creates WordsAdapter, and later calls pass
 * the new data to updateData.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.smarthome.device.adapter.WordsAdapter;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.device.PhraseInfo;

public class WordsActivity extends BaseActivtiy {


    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    private RoomDeviceInfo mDevice;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager;
    private WordsAdapter mAdapter;
    private String title = "你可以说";

    @Override
    public int getLayoutId() {
        return R.layout.activity_continu_time;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {

        mTvTitleHead.setText(title);
        // The starting intent must carry this extra, because its did is read right away.
        mDevice = (RoomDeviceInfo) this.getIntent()
                .getSerializableExtra("device");
        MorfeiManager.getPhraseList(mDevice.getDid(), mMorfeiListener);
    }

    private void showUI(PhraseInfo[] info) {

        // The bound RecyclerView field is null once views are unbound, and then the reply is
        // dropped.
        if (mRvList != null) {
            // A new layout manager is set on every call, while the adapter is kept and reused.
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvList.setLayoutManager(mLayoutManager);
            if (mAdapter == null) {
                mAdapter = new WordsAdapter(this, info);
                mRvList.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(info);
            }


        }
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        finish();
    }

    /*监听*/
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
            // The dialog is hidden only in this branch, after showUI has run.
            if (object instanceof PhraseInfo[]) {
                PhraseInfo[] info = (PhraseInfo[]) object;
                showUI(info);
                hideWaitDialog();
            }

        }


        @Override
        public void onFail(int errorCode, String errorMsg) {

            // A failure only hides the dialog, so the list stays as it was, which is empty on the
            // first load.
            hideWaitDialog();
        }
    };
}
