/*
 * Runs a one-minute device discovery for the gateway named by the "did" extra and lets the user
 * bind one found device. onCreate subscribes to a push topic, registers pushListener, asks
 * MorfeiManager to start discovery and starts a spinner. Each discovery-response push adds the
 * first reported device to mList unless a device with that name is already there, and showUI then
 * refreshes the grid. After 60 seconds mRunnable stops the spinner and shows either the empty view
 * or the device count. Tapping a grid item makes it the only checked item and sends it to
 * bindGatewayDevice; a matching success result opens the main screen.
 */
package com.iflytek.morfeiclient.smarthome.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.MainScreenActivity;
import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.smarthome.scene.view.ScrollGridView;
import com.iflytek.morfeiclient.smarthome.tv.adapter.BaofengListAdapter;
import com.iflytek.morfeiclient.smarthome.tv.bean.Baofeng;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeiclientsdk.push.PushListener;
import com.iflytek.morfeiclientsdk.push.PushManager;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaofengSearchingActivity extends BaseActivtiy {

    private String title = "搜索设备";
    private String right_title = "完成";
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.btn_re_scan)
    Button mBtnReScan;
    @BindView(R.id.ll_search_none)
    LinearLayout mLlSearchNone;
    @BindView(R.id.gv_list)
    ScrollGridView mGvList;
    @BindView(R.id.ll_search_more)
    RelativeLayout mLlSearchMore;
    @BindView(R.id.btn_re_scan_more)
    Button mBtnReScanMore;
    @BindView(R.id.tv_device_count)
    TextView mTvDeviceCount;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.ll_device_count)
    LinearLayout mLlDeviceCount;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.iv_searching)
    ImageView mIvSearching;
    @BindView(R.id.ll_bind_tip)
    LinearLayout mLlBindTip;
    private BaofengListAdapter mAdapter;
    private Animation rotate;
    /**
     * Gateway id taken from the launching intent and passed to both the discovery and the binding
     * calls.
     */
    private String mDid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baofeng_list;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        mTvTitleRight.setText(right_title);
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Devices found in the current scan, in arrival order. The adapter is handed this same list,
     * and a re-scan clears it.
     */
    private ArrayList<Baofeng> mList = new ArrayList<>();
    private String TAG = "BaofengSearchingActivity";
    /**
     * Created while the activity is being constructed on the main thread, so mRunnable runs on the
     * UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Timeout action that ends the scan display. For example, with 3 devices found, the empty view
     * hides, the result panel and count row show, and the count reads 3.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mIvSearching.clearAnimation();
            if (mList == null || mList.size() == 0) {
                mLlSearchNone.setVisibility(View.VISIBLE);
                mLlSearchMore.setVisibility(View.GONE);
            } else {
                mLlSearchNone.setVisibility(View.GONE);
                mLlSearchMore.setVisibility(View.VISIBLE);
                mLlDeviceCount.setVisibility(View.VISIBLE);
                mLlBindTip.setVisibility(View.GONE);
                mTvDeviceCount.setText(String.valueOf(mList.size()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be a String or absent, in which case mDid is null.
        mDid = (String) getIntent().getSerializableExtra("did");
        // Subscribing and registering before the discovery request means the listener is already
        // in place when responses start arriving.
        PushManager.subscribe("aiot/things/mobile/#/app/subset/discovery/response");
        PushManager.registerListener(pushListener);
        MorfeiManager.discoveryDevice(mDid, "zaixk6ze1dsig", mMorfeiListenerdiscover);

        // Builds the adapter on the still-empty list so the grid exists before any response.
        showUI();
        // 60,000 ms timeout. onDestroy removes it so it cannot touch views after the activity is
        // gone.
        mHandler.postDelayed(mRunnable, 1000 * 60);

        //旋转动画
        rotate = AnimationUtils.
                loadAnimation(this,
                R.anim.rotate_circle);	//加载动画资源文件
        LinearInterpolator linearInterpolator = new LinearInterpolator();  //设置匀速旋转
        rotate.setInterpolator(linearInterpolator);
        mIvSearching.startAnimation(rotate);  //开始动画
    }

    /**
     * Receives every push message. Only topics containing the discovery-response path, and only
     * JSONObject payloads, are parsed.
     */
    PushListener pushListener = new PushListener() {
        @Override
        public void onMessage(String topic, Object object) {
            DebugLog.LogD(TAG, "obj====" + object);
            JSONObject info;
            if (topic.contains("/app/subset/discovery/response")) {
                if (object instanceof JSONObject) {
                    info = (JSONObject) object;
                    DebugLog.LogD(TAG, "info====" + info);
                    if (info != null) {
                        JSONObject params = info.optJSONObject("params");
                        JSONArray devicesArray = params.optJSONArray("devices");
                        // Only the first entry of devices is read; any further entries in the same
                        // message are ignored.
                        if (devicesArray != null && devicesArray.optJSONObject(0) != null) {
                            JSONObject obj = devicesArray.optJSONObject(0);
                            Baofeng baofeng = new Baofeng();
                            String deviceName = obj.optString("deviceName");
                            DebugLog.LogD(TAG, "deviceName===" + deviceName);

                            // With an empty list there is nothing to compare, so the device is
                            // added directly.
                            if (mList == null || mList.size() == 0) {
                                baofeng.setDeviceName(deviceName);
                                baofeng.setProductKey(obj.optString("productKey"));
                                baofeng.setCheck(false);
                                mList.add(baofeng);
                            } else {
                                // 只添加列表中还没有的设备
                                boolean exists = false;
                                for (int i = 0; i < mList.size(); i++) {
                                    // Duplicates are matched by deviceName alone, so a second
                                    // device with the same name but a different productKey is not
                                    // added.
                                    if (deviceName.equals(mList.get(i).getDeviceName())) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    baofeng.setDeviceName(deviceName);
                                    baofeng.setProductKey(obj.optString("productKey"));
                                    baofeng.setCheck(false);
                                    mList.add(baofeng);
                                }
                            }
                        }
                    }
                    // Runs for every discovery-response JSONObject, even when nothing was added.
                    showUI();
                }
            }
        }
    };

    /**
     * The first call creates the adapter over mList and sets isBaofengClick to true. Later calls
     * pass the list to updateData. In both cases the item-click listener is set again.
     */
    private void showUI() {
        if (mAdapter == null) {
            DebugLog.LogD(TAG, "null");
            mAdapter = new BaofengListAdapter(this, mList);
            mGvList.setAdapter(mAdapter);
            MorfeiChangeableConstant.isBaofengClick = true;
        } else {
            DebugLog.LogD(TAG, "not null");
            mAdapter.updateData(this, mList);
        }
        mAdapter.setOnClickListener(new BaofengListAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Single selection. For example, with 3 items and position 1 tapped, item 1
                // becomes checked and items 0 and 2 become unchecked.
                mList.get(position).setCheck(true);
                for (int i = 0; i < mList.size(); i++) {
                    if (i != position) {
                        mList.get(i).setCheck(false);
                    }
                }
                mAdapter.updateData(BaofengSearchingActivity.this, mList);
                // Set to false while a bind request is pending; onFail sets it back to true.
                MorfeiChangeableConstant.isBaofengClick = false;
                // The bind request carries one map holding the device_name and product_key of the
                // tapped device.
                List<HashMap<String, String>> list = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                map.put("device_name", mList.get(position).getDeviceName());
                map.put("product_key", mList.get(position).getProductKey());
                list.add(map);
                //绑定网关设备接口
                MorfeiManager.bindGatewayDevice(mDid, list, mMorfeiListener);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.LogD(TAG, "onDestroy");
        // Unregistering stops push callbacks from updating this activity after it is destroyed.
        PushManager.unregisterListener(pushListener);
        mHandler.removeCallbacks(mRunnable);
    }


    /**
     * Listener for the first discovery request. Every callback is empty, so found devices are
     * handled only by pushListener.
     */
    MorfeiListener mMorfeiListenerdiscover = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object object) {
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
        }
    };
    MorfeiListener mMorfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object object) {
            // Acts only when the success object equals BIND_GATEWAY_DEVICE; any other success
            // value is ignored.
            if (object.equals(MorfeiConstant.BIND_GATEWAY_DEVICE)) {
                startActivity(new Intent(BaofengSearchingActivity.this, MainScreenActivity.class));
                MorfeiChangeableConstant.isSmartHomeChange = true;
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD(TAG, "errorCode======" + errorCode);
            ErrorCommonDisposer.showErrorMesage(BaofengSearchingActivity.this, errorCode, errorMsg);
            // Re-enables the flag that was cleared when an item was tapped.
            MorfeiChangeableConstant.isBaofengClick = true;
        }
    };

    @OnClick({R.id.iv_title_left, R.id.btn_re_scan, R.id.tv_title_right, R.id.tv_device_count, R.id.btn_re_scan_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            // Both re-scan buttons do the same reset: a new discovery request, an emptied list,
            // the spinner restarted and the 60-second timeout rescheduled from now.
            case R.id.btn_re_scan:
            case R.id.btn_re_scan_more:
                MorfeiChangeableConstant.isBaofengClick = true;
                MorfeiManager.discoveryDevice(mDid, "zaixk6ze1dsig", mMorfeiListener);
                mList.clear();
                mLlSearchNone.setVisibility(View.GONE);
                mLlSearchMore.setVisibility(View.VISIBLE);
                mLlDeviceCount.setVisibility(View.INVISIBLE);
                mLlBindTip.setVisibility(View.VISIBLE);
                showUI();
                mIvSearching.startAnimation(rotate);
                // Removing the pending runnable first leaves only one timeout, so an earlier
                // scan's timer cannot end this scan early.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 1000 * 60);
                break;
            case R.id.tv_title_right:
                startActivity(new Intent(this, ManualAddActivity.class));
                break;
            // The click is bound but does nothing.
            case R.id.tv_device_count:
                break;
        }
    }
}
