/*
 * Shows the smart-home product categories that can be added and opens DeviceKnowActvity for the
 * one tapped. It requests the slave product list and turns each top-level ProductInfo into a
 * DeviceType carrying its icon, with its alias as the name. Then it shows list through
 * DeviceKnowMoreAdapter. Tapping a row passes that alias as "name", which DeviceKnowActvity uses
 * as its title and to find the matching category.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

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
import com.iflytek.morfeiclient.smarthome.device.adapter.DeviceKnowMoreAdapter;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceType;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.device.ProductInfo;

import java.util.ArrayList;

public class DeviceKnowMoreActivity extends BaseActivtiy {


    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Rows in the same order as the product array, so an adapter position is also an index into
     * this list.
     */
    private ArrayList<DeviceType> list = new ArrayList<>();
    private DeviceKnowMoreAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private String TITLE = "可添加智能家居设备";
    @Override
    public int getLayoutId() {
        return R.layout.activity_device_type;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {

        mTvTitleHead.setText(TITLE);
        // The reply arrives in mMorfeiListener.onSuccess as a ProductInfo[].
        MorfeiManager.getSlaveProductList(mMorfeiListener);
    }

    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            showFocusWaitDialog();
        }

        @Override
        public void onSuccess(Object result) {
            if (result instanceof ProductInfo[]){
                ProductInfo[] productResponseInfos = (ProductInfo[]) result;
                DeviceType deviceType;
                // One row per top-level entry; children are not read here. For example, three
                // entries give rows at positions 0, 1 and 2.
                for (int i = 0; i < productResponseInfos.length; i++) {
                    deviceType = new DeviceType();
                    deviceType.setIcon(productResponseInfos[i].getIcon());
                    deviceType.setName(productResponseInfos[i].getAlias());
                    list.add(deviceType);
                }
                showUI();
                hideWaitDialog();
            }

        }

        @Override
        public void onFail(int errorcode, String error) {
            // On failure only the wait dialog is removed, leaving the list empty.
            hideWaitDialog();
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Unlike the other screens, a new adapter and click listener are created on every call.
     */
    private void showUI() {
        if (mRvList != null) {
            mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
            mRvList.setLayoutManager(mLayoutManager);
            mAdapter = new DeviceKnowMoreAdapter(list);
            mRvList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new DeviceKnowMoreAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Intent intent = new Intent(DeviceKnowMoreActivity.this, DeviceKnowActvity.class);
                    // The alias at the tapped position becomes the next screen's category key.
                    intent.putExtra("name", list.get(position).getName());
                    startActivity(intent);

                }
            });
        }
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        finish();
    }
}
