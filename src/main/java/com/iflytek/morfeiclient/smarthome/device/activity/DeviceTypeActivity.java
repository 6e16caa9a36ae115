/*
 * Lists the product families the client supports and opens DeviceNameActivity for the one tapped.
 * intViews sets a fixed title, registers with the EventBus and requests the slave product list.
 * Each top-level ProductInfo becomes one DeviceType with its alias and icon. showUI then builds
 * the RecyclerView and its click handler. The alias passed on as "name" is what DeviceNameActivity
 * matches to find the children, and any MessageEvent closes this screen.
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
import com.iflytek.morfeiclient.smarthome.device.adapter.DeviceTypeAdapter;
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

public class DeviceTypeActivity extends BaseActivtiy {


    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Adapter row i is list entry i, so click positions index straight into it; entries are only
     * appended.
     */
    private ArrayList<DeviceType> list = new ArrayList<>();
    private android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager;
    private DeviceTypeAdapter mAdapter;
    private String title = "支持设备";

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_type;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mTvTitleHead.setText(title);
        MorfeiManager.getSlaveProductList(mMorfeiListener);
    }

    /**
     * A new layout manager and adapter are made on each call; the click handler reads list when
     * the click happens.
     */
    private void showUI() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(mLayoutManager);
        mAdapter = new DeviceTypeAdapter(list);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DeviceTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DeviceTypeActivity.this, DeviceNameActivity.class);
                // Example: tapping position 2 sends the third product's alias as "name", the key
                // DeviceNameActivity reads.
                intent.putExtra("name", list.get(position).getName());
                startActivity(intent);

            }
        });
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
            // The dialog is hidden after any successful result here, not only after a product
            // array.
            if (object instanceof ProductInfo[]) {
                ProductInfo[] infos = (ProductInfo[]) object;
                for (int i = 0; i < infos.length; i++) {
                    DeviceType deviceType = new DeviceType();
                    deviceType.setIcon(infos[i].getIcon());
                    deviceType.setName(infos[i].getAlias());
                    list.add(deviceType);
                }
                showUI();
            }
            hideWaitDialog();
        }


        @Override
        public void onFail(int errorCode, String errorMsg) {

            hideWaitDialog();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {

        // Same close-on-any-MessageEvent rule as DeviceNameActivity, so one post clears this
        // screen too.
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
