/*
 * Shows a two-column grid of product types fetched from the SDK, and tapping any cell opens the
 * network configuration screen. onCreate shows a wait dialog and starts the request. The listener
 * field gets the result and hides the dialog on both success and failure. On success it flattens
 * the returned product groups into one list of name and icon entries and attaches that list to the
 * RecyclerView with a grid layout. The back image closes the screen.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.adapter.MasterAdapter;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.util.MasterProductListData;
import com.iflytek.morfeiclient.util.StatusLineUtils.StatusBarUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.device.ProductInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.ArrayList;

public class SelectTypeActivity extends BaseActivtiy {
    private String TAG = SelectTypeActivity.class.getSimpleName();
    private String DEFAULT_CLICK = "default click";
    private String MASTER = "supported_masters";


    @BindView(R.id.mImg_selectBack)
    ImageView mImg_selectBack;

    @BindView(R.id.mRec_View)
    RecyclerView mRecView;

    /**
     * Ignores which cell was tapped: every item opens network configuration with no parcelable
     * info and screen value 1, so all product types lead to the same flow.
     */
    MasterAdapter.OnItemClickListener onItemClickListener = new MasterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            ActivitySwitch.gotoNetworkConfiguration1Activity(SelectTypeActivity.this, null, 1);
        }
    };

    /**
     * Only the back image is bound here, so the default branch just logs and is reached only if
     * more ids are added to the annotation.
     */
    @OnClick(R.id.mImg_selectBack)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mImg_selectBack:
                finish();
                break;
            default:
                DebugLog.LogD(TAG, DEFAULT_CLICK);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.MainTheme);
        StatusBarUtil.setImmersiveStatusBar(this, true);

        // The dialog goes up before the request and stays until onSuccess or onFail hides it. The
        // listener passed in already exists, because field initializers run before onCreate.
        showFocusWaitDialog();
        MorfeiManager.getMasterProductList(morfeiListener);
    }


    MorfeiListener morfeiListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        // Hides the dialog first so it closes even when the result is not a ProductInfo array; in
        // that case nothing else happens and the grid stays empty.
        @Override
        public void onSuccess(Object object) {
            hideWaitDialog();

            if (object instanceof ProductInfo[]) {


                ProductInfo[] mlist = (ProductInfo[]) object;
                ArrayList<MasterProductListData> list = new ArrayList<>();
                // Each item of each group becomes one entry, in order. For example, groups with 3
                // and 2 items give 5 entries, laid out as rows of 2, 2 and 1. A null or empty
                // array leaves the list empty, and an empty adapter is still attached.
                if ((mlist != null) && (mlist.length > 0)) {
                    for (int i = 0; i < mlist.length; i++) {
                        DebugLog.LogD(TAG, mlist[i].toString());


                        ProductInfo.Item[] items = mlist[i].getItems();
                        for (int j = 0; j < items.length; j++) {

                            MasterProductListData masterProductListData = new MasterProductListData();

                            String name = items[j].getName();
                            String iconUrl = items[j].getImage();
                            masterProductListData.setName(name);
                            masterProductListData.setIconUrl(iconUrl);
                            list.add(masterProductListData);

                        }


                    }


                }

                GridLayoutManager layoutManager = new GridLayoutManager(SelectTypeActivity.this, 2);
                if (list != null) {
                    DebugLog.LogD(TAG, "list is not null ");
                } else {
                    DebugLog.LogD(TAG, "list is null ");
                }
                MasterAdapter adapter = new MasterAdapter(SelectTypeActivity.this, list);

                if (adapter == null) {
                    DebugLog.LogD(TAG, "adapter is null ");
                }
                adapter.setOnItemClickListener(onItemClickListener);
                if (layoutManager == null) {
                    DebugLog.LogD(TAG, "layoutManager is null ");
                }
                // When the RecyclerView was not bound, the adapter is built but never attached,
                // and only a log line records it.
                if (mRecView == null) {
                    DebugLog.LogD(TAG, "mRecView is null ");
                } else {
                    mRecView.setLayoutManager(layoutManager);
                    mRecView.setAdapter(adapter);
                }


            }
        }


        // Clears the dialog and hands the code and message to the shared error helper for display.
        @Override
        public void onFail(int errorCode, String errorMsg) {

            hideWaitDialog();
            ErrorCommonDisposer.showErrorMesage(SelectTypeActivity.this, errorCode, errorMsg);
        }
    };

    @Override
    public int getLayoutId() {
        // Layout for this screen; it must contain mImg_selectBack and mRec_View, which the binding
        // class looks up as required views.
        return R.layout.fragment_select_fragment;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }
}
