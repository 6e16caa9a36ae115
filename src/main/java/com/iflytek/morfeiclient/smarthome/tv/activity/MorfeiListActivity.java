/*
 * Shows the bound devices of the current home as a list where one entry can be picked. intViews
 * reads the family id from account preferences and requests the device list; mMorfeiListener shows
 * a wait dialog while the request runs. It turns each HomeBindDeviceInfo into a Morfei marked
 * "bind" when it has sub devices and "uncheck" otherwise. It then shows either the no-device view
 * or the list. Taps on a row mark it "check" and reset every other checked entry. The adapter's
 * footer reads the checked entry.
 */
package com.iflytek.morfeiclient.smarthome.tv.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.smarthome.tv.adapter.MorfeiListAdapter;
import com.iflytek.morfeiclient.smarthome.tv.bean.Morfei;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.home.HomeBindDeviceInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

import java.util.ArrayList;

public class MorfeiListActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rl_device)
    RelativeLayout mRlDevice;
    @BindView(R.id.ll_no_device)
    LinearLayout mLlNoDevice;

    private String title = "选中指定魔飞";
    private RecyclerView.LayoutManager mLayoutManager;
    private MorfeiListAdapter mMorfeiListAdapter;
    /**
     * One list shared by reference with the adapter, so changes here are also the adapter's data.
     */
    private ArrayList<Morfei> mList = new ArrayList<>();
    private LocalDataUtil localDataUtil;
    private String mHome_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_morfei_list;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        localDataUtil = ValueUtil.getAccountSp();
        // Falls back to the given default when no family id is stored; the request is sent with
        // that value anyway.
        mHome_id = localDataUtil.getData("VC_FAMILY_ID", "", String.class);
        // The result arrives in mMorfeiListener below, not as a return value.
        MorfeiManager.getHomeBingDeviceList(mHome_id,"master",mMorfeiListener);

    }

    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            showFocusWaitDialog();
        }

        @Override
        public void onFinish() {
            hideWaitDialog();
        }

        @Override
        public void onSuccess(Object object) {
            // Any other payload type is ignored, leaving the list and both views as they were.
            if (object instanceof HomeBindDeviceInfo[]) {
                // Cleared before refilling, so a repeated success replaces the entries instead of
                // adding them twice.
                mList.clear();
                HomeBindDeviceInfo[] info = (HomeBindDeviceInfo[]) object;
                for (int i = 0; i < info.length; i++) {
                    Morfei morfei = new Morfei();
                    morfei.setDid(info[i].getDid());
                    morfei.setName(info[i].getOptions().getName());
                    // For example, a device with two sub devices becomes "bind", which the adapter
                    // shows as not selectable and whose clicks it ignores. A null or empty
                    // sub-device array gives "uncheck".
                    if (info[i].getSub_devices() != null && info[i].getSub_devices().length != 0) {
                        morfei.setStatus("bind");
                    } else {
                        morfei.setStatus("uncheck");
                    }
                    mList.add(morfei);
                }

                // mList is never null here; an empty result array shows the no-device view and
                // hides the list.
                if (mList == null || mList.size() == 0) {
                    mLlNoDevice.setVisibility(View.VISIBLE);
                    mRlDevice.setVisibility(View.GONE);
                }else {
                    mLlNoDevice.setVisibility(View.GONE);
                    mRlDevice.setVisibility(View.VISIBLE);
                    showUI(mList);
                }

            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            ErrorCommonDisposer.showErrorMesage(MorfeiListActivity.this, errorCode, errorMsg);
            // The wait dialog is hidden on failure as well as in onFinish.
            hideWaitDialog();
        }
    };

    private void showUI(ArrayList<Morfei> list) {
        // A new layout manager is created and set on every successful result.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(mLayoutManager);

        //创建并设置Adapter
        if (mMorfeiListAdapter == null) {
            // The first result creates and attaches the adapter; later results only refresh it
            // with the same list.
            mMorfeiListAdapter = new MorfeiListAdapter(this, mList);
            mRvList.setAdapter(mMorfeiListAdapter);
        } else {
            mMorfeiListAdapter.updateData(this, mList);
        }

        // Registered again on each showUI call, replacing the previous listener.
        mMorfeiListAdapter.setOnItemClickListener(new MorfeiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, statuses [uncheck, check, bind] with position 0 tapped become
                // [check, uncheck, bind]. Tapping the entry that is already checked leaves it
                // checked, and "bind" entries never change.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position && mList.get(i).getStatus().equals("uncheck")) {
                        mList.get(i).setStatus("check");
                    } else if (i != position && mList.get(i).getStatus().equals("check")) {
                        mList.get(i).setStatus("uncheck");
                    }
                }

                // Redraws every row so both the old and the new checked entries update.
                mMorfeiListAdapter.updateData(MorfeiListActivity.this, mList);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The title-left arrow closes this screen.
     */
    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        finish();
    }
}
