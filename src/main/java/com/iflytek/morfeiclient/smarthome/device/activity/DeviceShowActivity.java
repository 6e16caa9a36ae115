/*
 * Shows one device's control page in a WebView and keeps it in step with the device's state.
 * intViews loads the URL of the RoomDeviceInfo, fetches its current state and subscribes to push
 * messages. Fetched and pushed states are both stored in json, and modifyState hands them to the
 * page's setState function. The page calls back through the "android" interface: toast shows a
 * message, and send turns JSON into a control command, but only while the page is still on the
 * device URL's origin. The title command icon opens DeviceDetailsActivity, and one result from it
 * closes this screen as well.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeiclientsdk.push.PushListener;
import com.iflytek.morfeiclientsdk.push.PushManager;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceShowActivity extends BaseActivtiy {


    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.iv_title_command)
    ImageView mIvTitleCommand;
    @BindView(R.id.webview)
    WebView mWebview;
    /**
     * The starting intent must carry this extra, because its name, URL and did are read at once.
     */
    private RoomDeviceInfo mDevice;
    private Intent mIntent;
    /**
     * Latest state as text, written by both listeners and read by modifyState, including the call
     * made from onPageFinished.
     */
    private String json;
    private JSONObject object;
    private String TAG = "DeviceShowActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_show;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mDevice = (RoomDeviceInfo) this.getIntent()
                .getSerializableExtra("device");
        mTvTitleHead.setText(mDevice.getName());

        WebSettings webSettings = mWebview.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The cache is skipped, so each opening loads the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置是否允许访问文件数据
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(true);

        // 支持缩放
        webSettings.setSupportZoom(true);
        // 启动缩放设置
        webSettings.setBuiltInZoomControls(true);
        // 取消缩放按钮
        webSettings.setDisplayZoomControls(false);

        // Together these draw a page wider than the screen zoomed out to fit its width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        mWebview.setWebViewClient(new MyWebClient());
        // Page scripts reach toast and send as window.android; from API 17 only methods marked
        // JavascriptInterface are exposed.
        mWebview.addJavascriptInterface(this, "android");

        DebugLog.LogD(TAG, "url=====" + mDevice.getUrl());
        mWebview.loadUrl(mDevice.getUrl());

        // The state fetch and the page load run at the same time, so the state may arrive before
        // the page is ready; onPageFinished covers that case.
        MorfeiManager.getDeviceState(mDevice.getDid(), mMorfeiListener);

        DebugLog.LogD(TAG, "did======" + mDevice.getDid());

        PushManager.registerListener(pushListener);

    }

    @OnClick({R.id.iv_title_left, R.id.iv_title_command})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left: {
                this.finish();
            }
            break;
            case R.id.iv_title_command: {


                mIntent = new Intent(this, DeviceDetailsActivity.class);
                mIntent.putExtra("device", mDevice);
                // Request code 101 is what onActivityResult checks for.
                startActivityForResult(mIntent, 101);
            }
            break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 103 for request 101 closes this screen; a plain back from the details screen
        // returns here.
        if (resultCode == 103 && requestCode == 101) {
            finish();
        }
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
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onSuccess(Object object) {
            DebugLog.LogD(TAG, "success");

            if (object instanceof DeviceDetailAndStateInfo) {
                DeviceDetailAndStateInfo info = (DeviceDetailAndStateInfo) object;
                // The status object is turned into text so that fetched and pushed states follow
                // the same path.
                JSONObject jsonObject = info.getStatus();
                json = jsonObject.toString();
                DebugLog.LogD(TAG, "json=====" + json);
                modifyState();
            }
            hideWaitDialog();
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            DebugLog.LogD(TAG, "fail");
            hideWaitDialog();
        }
    };
    /*监听*/
    PushListener pushListener = new PushListener() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onMessage(String topic, Object objct) {
            DebugLog.LogD(TAG, "objct======" + objct);


            if (objct instanceof JSONObject) {

                JSONObject info = (JSONObject) objct;
                // The value that getStateWithDid returns for this device's did replaces json, and
                // modifyState then sends it to the page.
                JSONObject deviceInfo = ValueUtil.getStateWithDid(mDevice.getDid(), info);
                json = deviceInfo.toString();
                DebugLog.LogD(TAG, "info======" + json);
                modifyState();
            }


        }


    };

    /**
     * evaluateJavascript needs API 19, hence the annotation; the callback only logs what setState
     * returns.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void modifyState() {

        if (!TextUtils.isEmpty(json)) {
            // pass the state as a properly escaped JS string literal
            mWebview.evaluateJavascript("setState(" + JSONObject.quote(json) + ")", new ValueCallback<String>(){
                @Override
                public void onReceiveValue(String response) {
                    DebugLog.LogD(TAG,"response====="+response);
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    final class MyWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facicon) {


            super.onPageStarted(view, url, facicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            // Delivers any state that arrived before the page was ready. A fetch result arriving
            // after this is delivered by the listener itself.
            modifyState();
        }




        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }
    }

    @JavascriptInterface
    public void toast(final String message) {

        // Interface methods are called on a WebView background thread, so the toast is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.getInstance(DeviceShowActivity.this).showShortToast(message);

            }
        });


    }

    @JavascriptInterface
    public void send(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DebugLog.LogD(TAG, "str=====" + content);

                // Checked on the UI thread just before sending: if the WebView is gone, or now
                // shows a page whose scheme, host or port differs from the device URL, the command
                // is dropped.
                if (mWebview == null || !isDevicePage(mWebview.getUrl())) {
                    return;
                }

                try {
                    // Malformed JSON is logged and no command goes out; a parsed command stays in
                    // the object field.
                    object = new JSONObject(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // The reply comes back through mMorfeiListener, the same listener as the state
                // fetch.
                MorfeiManager.deviceControlCommand(mDevice.getDid(), object, mMorfeiListener);
            }
        });


    }

    private boolean isDevicePage(String url) {
        if (url == null || mDevice == null || mDevice.getUrl() == null) {
            return false;
        }
        // Example: a device URL with no port and a page on port 8080 give getPort values of -1 and
        // 8080, so they don't match; paths and queries are not compared.
        Uri page = Uri.parse(url);
        Uri device = Uri.parse(mDevice.getUrl());
        return TextUtils.equals(page.getScheme(), device.getScheme())
                && TextUtils.equals(page.getHost(), device.getHost())
                && page.getPort() == device.getPort();
    }

    @Override
    protected void onDestroy() {
        // 销毁WebView
        if (mWebview != null) {

            // The WebView is detached from its parent before destroy, and errors from destroy are
            // swallowed so super.onDestroy still runs.
            ViewParent parent = mWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebview);
            }

            try {
                mWebview.destroy();
            } catch (Throwable ex) {
            }

        }

        super.onDestroy();


        PushManager.unregisterListener(pushListener);
    }
}
