package com.iflytek.morfeiclient.smarthome.device.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeicommon.util.DebugLog;

/**
 * Authorizes a manufacturer: shows its OAuth2 page (extra "url", titled with extra "name"). The
 * page does the binding with the cloud, and the manufacturer then counts as bound there. Leaving
 * this screen marks the smart home as changed, so AddDeviceActivity loads the manufacturer list
 * again on resume and shows the new state.
 */
public class AuthorizeActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.webview)
    WebView mWebview;
    private String TAG = "AuthorizeActivity";
    private String mUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra("url");
        mTvTitleHead.setText(getIntent().getStringExtra("name"));

        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // The sign-in and grant steps stay inside this page instead of opening a browser.
        mWebview.setWebViewClient(new WebViewClient());

        DebugLog.LogD(TAG, "url=" + mUrl);
        if (!TextUtils.isEmpty(mUrl)) {
            mWebview.loadUrl(mUrl);
        }
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before AddDeviceActivity resumes, which reloads the manufacturers when it is set.
        if (isFinishing()) {
            MorfeiChangeableConstant.isSmartHomeChange = true;
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
