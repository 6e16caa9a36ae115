/*
 * Shows the sub-products of one product family chosen on the previous screen. intViews reads the
 * family alias from the "name" extra, titles the page with it and requests the whole slave product
 * list. The listener keeps only the top-level product whose alias equals that name, and flattens
 * its children into the list field. showUI then builds the RecyclerView. Any MessageEvent posted
 * on the EventBus closes the screen, and the registration made in intViews is undone in onDestroy.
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
import com.iflytek.morfeiclient.smarthome.device.adapter.DeviceNameAdapter;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceName;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceType;
import com.iflytek.morfeiclient.smarthome.device.util.MessageEvent;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.device.ProductInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceNameActivity extends BaseActivtiy {


    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    private android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private DeviceNameAdapter mAdapter;
    private String mName;
    /**
     * Filled by onSuccess and handed to the adapter in showUI; entries are only appended, never
     * cleared.
     */
    private ArrayList<DeviceName> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_continu_time;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        // Registered before the request starts, so a MessageEvent can close this screen even while
        // the list is still loading.
        EventBus.getDefault().register(this);
        // Must match a top-level product alias exactly, since onSuccess compares the two with
        // equals.
        mName = getIntent().getStringExtra("name");
        mTvTitleHead.setText(mName);
        MorfeiManager.getSlaveProductList(mMorfeiListener);
    }

    private void showUI() {
        // The bound RecyclerView field can be null once views are unbound, so the list is only
        // built while it exists.
        if (mRvList != null) {
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvList.setLayoutManager(mLayoutManager);
            mAdapter = new DeviceNameAdapter(this, list);
            mRvList.setAdapter(mAdapter);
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

            if (object instanceof ProductInfo[]) {
                ProductInfo[] productResponseInfos = (ProductInfo[]) object;
                for (int i = 0; i < productResponseInfos.length; i++) {


                    // Example: if the matching product has two children and the first has three
                    // items, list ends with two DeviceName rows, the first holding three
                    // DeviceType entries; products with other aliases add nothing.
                    if (productResponseInfos[i].getAlias().equals(mName)) {

                        ProductInfo[] infos = productResponseInfos[i].getChildren();

                        if (infos != null) {
                            for (int j = 0; j < infos.length; j++) {
                                // A fresh list for each child keeps the item sets apart, and a
                                // child with no items still gets a row with an empty list.
                                ArrayList<DeviceType> data = new ArrayList<>();
                                DeviceName deviceNames = new DeviceName();
                                deviceNames.setName(infos[j].getAlias());


                                ProductInfo.Item[] items = infos[j].getItems();
                                if (items != null) {
                                    for (int k = 0; k < items.length; k++) {
                                        DeviceType deviceType = new DeviceType();
                                        deviceType.setName(items[k].getName());
                                        deviceType.setIcon(items[k].getIcon());
                                        data.add(deviceType);
                                    }
                                }
                                deviceNames.setList(data);
                                list.add(deviceNames);


                            }

                        }


                    }
                }
                // Runs even when no alias matched, which shows an empty list.
                showUI();
                hideWaitDialog();
            }
        }


        @Override
        public void onFail(int errorCode, String errorMsg) {

            hideWaitDialog();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {

        // The event's content is not read, and DeviceTypeActivity reacts the same way, so one post
        // closes both screens.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
