package com.iflytek.morfeiclient.smarthome.device.activity;

import android.graphics.Bitmap;
import android.net.Uri;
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
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.util.DebugLog;

/**
 * Authorizes a manufacturer: shows its OAuth2 page (extra "url", titled with extra "name"). When
 * the page has redirected back with an authorization code, the cloud holds the grant, so the
 * manufacturer counts as bound: its devices are refreshed, the smart-home screens are marked to
 * reload (AddDeviceActivity does so on resume) and this screen closes.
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
    private String mId;
    private boolean isAuthorized = false;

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
        mId = getIntent().getStringExtra("id");
        mTvTitleHead.setText(getIntent().getStringExtra("name"));

        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        mWebview.setWebViewClient(new AuthorizeWebClient());

        DebugLog.LogD(TAG, "id=" + mId + " url=" + mUrl);
        if (!TextUtils.isEmpty(mUrl)) {
            mWebview.loadUrl(mUrl);
        }
    }

    final class AuthorizeWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The OAuth2 redirect carries the authorization code; once the page it lands on has
            // loaded, the grant is done.
            if (!isAuthorized && url != null && !TextUtils.isEmpty(Uri.parse(url).getQueryParameter("code"))) {
                isAuthorized = true;
                MorfeiChangeableConstant.isSmartHomeChange = true;
                MorfeiManager.refreshAuthorizedDevice(mMorfeiListener);
            }
        }
    }

    /**
     * Whatever the refresh answers, the grant stands; the screen closes either way.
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
        public void onSuccess(Object object) {
            hideWaitDialog();
            finish();
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD(TAG, "refresh failed: " + errorCode + " " + errorMsg);
            hideWaitDialog();
            finish();
        }
    };

    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
