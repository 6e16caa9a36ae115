/*
 * Lets the user pick which room a device belongs to and hands the choice back to the screen that
 * opened it. intViews reads the incoming "name" and "id" extras, then requests the room list for
 * the family id saved in account preferences. mMorfeiListener passes the reply to deal, which
 * builds the list with the current room preselected. Item clicks only overwrite mId and mName, and
 * goBack returns whichever pair is current as result 103 when the user leaves by the title back
 * icon or the system back key.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.smarthome.device.activity.DeviceDetailsActivity;
import com.iflytek.morfeiclient.smarthome.roommanage.adapter.PlaceRoomAdapter;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

/**
 * 放置房间
 */
public class PlaceRoomActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private String title = "放置房间";
    private LocalDataUtil localDataUtil;
    /**
     * These start as the device's current room from the intent and are replaced on each item
     * click; goBack returns them as they stand at exit.
     */
    private String mName, mId;
    private RoomAndDeviceInfo[] mInfos;
    private PlaceRoomAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_continu_time;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        // goBack writes the same extra keys back, so a caller can read the reply with the keys it
        // sent.
        mName = getIntent().getStringExtra("name");
        mId = getIntent().getStringExtra("id");
        localDataUtil = ValueUtil.getAccountSp();
        // An empty string is the fallback when no family id has been stored.
        String hoom_id = localDataUtil.getData("VC_FAMILY_ID", "", String.class);
        MorfeiManager.getRoomList(hoom_id, mMorfeiListener);
    }

    @Override
    public void initToolBar() {

    }

    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            deal(object);
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            ErrorCommonDisposer.showErrorMesage(PlaceRoomActivity.this, errorCode, errorMsg);
        }
    };

    /**
     * Replies of any other type are ignored, and the list stays empty.
     */
    private void deal(Object object) {
        if (object instanceof RoomAndDeviceInfo[]) {
            mInfos = (RoomAndDeviceInfo[]) object;
            int selectPosition = 0;
            mInfos = (RoomAndDeviceInfo[]) object;
            // The loop does not stop at a match, so with duplicate ids the last match wins, and
            // with no match the first room stays preselected. Example: ids [a, b, c] with mId "b"
            // give selectPosition 1.
            for (int i = 0; i < mInfos.length; i++) {
                if (mId.equals(mInfos[i].getId())) {
                    selectPosition = i;
                }
            }
            // Skips building the list when the reply arrives after the bound views were cleared.
            if (mRvList != null) {
                mAdapter = new PlaceRoomAdapter(this, mInfos, selectPosition);
                mAdapter.setOnItemClickListener(mOnItemClickListener);
                mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                mRvList.setLayoutManager(mLayoutManager);
                mRvList.setAdapter(mAdapter);
            }
        }
    }

    PlaceRoomAdapter.OnItemClickListener mOnItemClickListener = new PlaceRoomAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes mInfos directly because the adapter was built from that same array.
            RoomAndDeviceInfo info = mInfos[position];
            mId = info.getId();
            mName = info.getName();
        }
    };
    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        goBack();
    }

    /**
     * If no item was clicked, the pair received in the intent is returned unchanged, so the caller
     * keeps its room.
     */
    private void goBack() {
        Intent intent = new Intent(PlaceRoomActivity.this, DeviceDetailsActivity.class);
        intent.putExtra("name", mName);
        intent.putExtra("id", mId);
        // The result code and extras are set before finish so they reach the caller.
        setResult(103, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
