/*
 * Lists the sub-categories and products of one smart-home product category, whose alias arrives in
 * the "name" extra and is also the screen title. On start it requests the full slave product list.
 * onSuccess then takes each top-level ProductInfo whose alias equals that name, turns each of its
 * children into a DeviceName holding DeviceType items (name, icon, buy URL), and appends them to
 * list. showUI puts list into a DeviceKnowAdapter on a vertical RecyclerView.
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
import com.iflytek.morfeiclient.smarthome.device.adapter.DeviceKnowAdapter;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceName;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceType;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.device.ProductInfo;

import java.util.ArrayList;

public class DeviceKnowActvity extends BaseActivtiy {


    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * One DeviceName per matched child category; filled by onSuccess and handed to the adapter by
     * showUI.
     */
    private ArrayList<DeviceName> list = new ArrayList<>();
    private DeviceKnowAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Category alias from the intent; used as the title and as the key for matching top-level
     * products.
     */
    private String mName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_know;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mName = getIntent().getStringExtra("name");
        mTvTitleHead.setText(mName);
        // The reply comes back in mMorfeiListener; the wait dialog is shown in onStart.
        MorfeiManager.getSlaveProductList(mMorfeiListener);
    }

    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
            showFocusWaitDialog();
        }

        @Override
        public void onSuccess(Object result) {
            if (result instanceof ProductInfo[]) {
                ProductInfo[] productResponseInfos = (ProductInfo[]) result;
                DeviceName deviceNames;
                ProductInfo[] infos;
                for (int i = 0; i < productResponseInfos.length; i++) {
                    // Every top-level entry is checked, so if two entries share the alias, the
                    // children of both are appended in order.
                    if (productResponseInfos[i].getAlias().equals(mName)) {
                        infos = productResponseInfos[i].getChildren();

                        // A matched category with no children adds nothing to list.
                        if (infos != null) {
                            for (int k = 0; k < infos.length; k++) {
                                deviceNames = new DeviceName();
                                ArrayList<DeviceType> data = new ArrayList<DeviceType>();
                                deviceNames.setName(infos[k].getAlias());
                                ProductInfo.Item[] items = infos[k].getItems();
                                // A child with no items is still added as a DeviceName, but
                                // setList is never called for it.
                                if (items != null) {
                                    for (int j = 0; j < items.length; j++) {
                                        DeviceType deviceType = new DeviceType();
                                        deviceType.setName(items[j].getName());
                                        deviceType.setIcon(items[j].getIcon());
                                        deviceType.setBuy_url(items[j].getBuy_url());
                                        data.add(deviceType);
                                    }
                                    deviceNames.setList(data);
                                }
                                list.add(deviceNames);
                            }
                        }
                    }
                }
                // Runs even when no alias matched, in which case the list view shows whatever list
                // already holds.
                showUI();
                hideWaitDialog();
            }

        }

        @Override
        public void onFail(int errorcode, String error) {
            // A failure only hides the wait dialog; no error message is shown here.
            hideWaitDialog();
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * The adapter is created on the first call and refreshed with updateData afterwards; the
     * layout manager is replaced each time.
     */
    private void showUI() {
        if (mRvList != null) {
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvList.setLayoutManager(mLayoutManager);
            if (mAdapter == null) {
                mAdapter = new DeviceKnowAdapter(this, list);
                mRvList.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(list);
            }

        }
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        finish();
    }
}
