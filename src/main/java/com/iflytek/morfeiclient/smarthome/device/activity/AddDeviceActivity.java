/*
 * Screen for adding smart-home devices. It lists device manufacturers and also offers QR scanning
 * and manual adding. On setup it requests the manufacturer list through MorfeiManager, and
 * mMorfeiListener handles both that reply and the reply to an unbind. A list reply fills mInfos
 * and (re)builds the RecyclerView through showUI. An unbind reply triggers a fresh list request
 * and raises MorfeiChangeableConstant.isSmartHomeChange, which onResume also checks to refetch.
 * Tapping a manufacturer acts on its oauth state: unbind after confirmation, open authorization,
 * or, when expired, unbind and then reauthorize. Scanning first goes through the camera-permission
 * callbacks.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.smarthome.device.adapter.ManufacturerListAdapter;
import com.iflytek.morfeiclient.smarthome.scan.activity.ScanActivity;
import com.iflytek.morfeiclient.smarthome.tv.activity.ManualAddActivity;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.response.device.ManufacturerInfo;
import com.iflytek.morfeicommon.util.LocalDataUtil;

public class AddDeviceActivity extends BaseActivtiy {

    private Intent mIntent;
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.rl_know_more)
    RelativeLayout mRlKnowMore;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_manual)
    ImageView mIvManual;
    private String title = "添加智能家居设备";
    private ManufacturerListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Latest manufacturer list. Item positions from the adapter index straight into this array.
     */
    private ManufacturerInfo[] mInfos;
    private MyDialog myDialog;
    /**
     * Access token read from the "morfeiclient" shared preferences. It stays null if no preference
     * instance is returned, and it is handed to the adapter only when the adapter is first
     * created.
     */
    private String mToken;
    /**
     * Warning shown before unbinding: after unbinding, devices on that platform can no longer be
     * controlled, confirm?
     */
    private String tips = "解除绑定之后，将无法使用讯飞魔飞控制该平台上的设备，是否确认解除绑定？";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        MorfeiManager.getManufacturerList(mMorfeiListener);  // 查询厂商列表
        LocalDataUtil localDataUtil = LocalDataUtil.getSPInstance(this, "morfeiclient");   // 读sp里存的access token
        if (localDataUtil != null) {
            mToken = localDataUtil.getData("KEY_ACCESS_TOKEN", "", String.class);
        }
    }

    /**
     * Shared callback for both getManufacturerList and unbindManufacturer. onSuccess tells the two
     * apart by the type or value of the result. Each request shows the wait dialog in onStart, and
     * onSuccess or onFail hides it.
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
        public void onSuccess(Object o) {
            // A ManufacturerInfo array is a list reply. Any other result is only acted on when it
            // equals UNBIND_MANUFACTURER, and other values just hide the dialog.
            if (o instanceof ManufacturerInfo[]) {
                mInfos = (ManufacturerInfo[]) o;
                showUI();
            } else if (o.equals(MorfeiConstant.UNBIND_MANUFACTURER)) {
                // 解绑成功，重新获取厂商列表
                MorfeiManager.getManufacturerList(mMorfeiListener);
                // Flag read in onResume, here and possibly elsewhere, to refetch smart-home data
                // after a binding changed.
                MorfeiChangeableConstant.isSmartHomeChange = true;
            }
            hideWaitDialog();
        }

        @Override
        public void onFail(int i, String s) {
            hideWaitDialog();
        }
    };

    /**
     * 展示厂商列表
     */
    private void showUI() {
        // Skips everything if the list view is not bound. A new layout manager is set on each
        // call.
        if (mRvList != null) {
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvList.setLayoutManager(mLayoutManager);
            // The adapter is built once with the token. Later lists go through updateData, which
            // keeps the same adapter and the token it got first.
            if (mAdapter == null) {
                mAdapter = new ManufacturerListAdapter(this, mInfos, mToken);
                mRvList.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(mInfos);
            }
            // The click listener is set again on each call. It reads mInfos at click time, so it
            // always uses the latest list.
            mAdapter.setOnItemClickListener(new ManufacturerListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // 解绑
                    if (mInfos[position].getOauth_state().equals("bind")) {
                        myDialog = new MyDialog.Builder(AddDeviceActivity.this).setTitle("提示").setMessage(tips).setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // The unbind result comes back through mMorfeiListener, which then
                                // refetches the list.
                                MorfeiManager.unbindManufacturer(mInfos[position].getId(), mMorfeiListener);
                                myDialog.dismiss();
                            }
                        }).setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                myDialog.dismiss();
                            }
                        }).show();
                    } else if (mInfos[position].getOauth_state().equals("unbind")) {  // 未授权
                        mIntent = new Intent(AddDeviceActivity.this, AuthorizeActivity.class);
                        // AuthorizeActivity receives the OAuth2 URL, id and name of the tapped
                        // manufacturer under the extras "url", "id" and "name".
                        mIntent.putExtra("url", mInfos[position].getOauth2_url());
                        mIntent.putExtra("id",mInfos[position].getId());
                        mIntent.putExtra("name",mInfos[position].getName());
                        startActivity(mIntent);
                    } else if (mInfos[position].getOauth_state().equals("expired")) {  // 已过期
                        // The unbind request is sent, and AuthorizeActivity is opened right away
                        // with the same extras as the "unbind" case, without waiting for the
                        // unbind reply.
                        MorfeiManager.unbindManufacturer(mInfos[position].getId(), mMorfeiListener);//先解绑
                        mIntent = new Intent(AddDeviceActivity.this, AuthorizeActivity.class); //再重新授权
                        mIntent.putExtra("url", mInfos[position].getOauth2_url());
                        mIntent.putExtra("id",mInfos[position].getId());
                        mIntent.putExtra("name",mInfos[position].getName());
                        startActivity(mIntent);
                    }
                }
            });
        }
    }

    @Override
    public void initToolBar() {
    }

    /**
     * iv_scan asks for the camera permission; the scanner opens from passPermissons once it is
     * granted.
     */
    @OnClick({R.id.iv_title_left, R.id.rl_know_more, R.id.iv_scan, R.id.iv_manual})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:   // 点击返回键，退出界面
                finish();
                break;
            case R.id.rl_know_more:  // 了解更多
                mIntent = new Intent(this, DeviceKnowMoreActivity.class);
                startActivity(mIntent);
                break;
            case R.id.iv_manual:  // 手动添加类型
                mIntent = new Intent(this, ManualAddActivity.class);
                startActivity(mIntent);
                break;
            case R.id.iv_scan:  // 扫码添加
                // The outcome of the permission request arrives in passPermissons or
                // forbitPermissons below.
                requestPermission(Manifest.permission.CAMERA);
                break;
            default:
                break;
        }
    }

    /**
     * 权限通过后打开扫码页面
     */
    @Override
    protected void passPermissons() {
        super.passPermissons();
        // Starts the ZXing scanner with ScanActivity as its capture screen and rotation allowed.
        // The result comes back through onActivityResult.
        new IntentIntegrator(this).setOrientationLocked(false).setCaptureActivity(ScanActivity.class).initiateScan();
    }

    @Override
    protected void forbitPermissons() {
        super.forbitPermissons();
        // Tells the user the scan page cannot open without the permission.
        ToastUtil.getInstance(this).showShortToast("没有权限无法打开扫描二维码页面");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null when requestCode is not the scanner's, and only those
        // results are passed to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan ended without a code, for example when cancelled. In
            // that case nothing happens and super is not called.
            if (result.getContents() != null) {
                //拿到扫描结果，去选择设备类型
                result.getContents();
                mIntent = new Intent(this, DeviceTypeActivity.class);
                startActivity(mIntent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches when the flag is set, for example after an unbind here or a binding change
        // made in AuthorizeActivity.
        if(MorfeiChangeableConstant.isSmartHomeChange){
            MorfeiManager.getManufacturerList(mMorfeiListener);
        }
    }
}
