/*
 * Base activity that fills in RxBaseActivity's dialog and toast hooks, wraps runtime permission
 * requests and debounces clicks. Subclasses react to permission results by overriding
 * passPermissons and forbitPermissons, which requestPermission calls from the XXPermissions
 * callback.
 */
package com.iflytek.morfeiclient.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.support.annotation.StringRes;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.iflytek.morfeiclient.util.WaitDialogUtil;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.List;

public abstract class BaseActivtiy extends RxBaseActivity {

    private ProgressDialog mDialog;
    private WaitDialogUtil mWaitDialog;

    private final static int MIN_DELAY_TIME = 1000; //快速点击时间间隔
    /**
     * Static, so every activity built on this class shares one click timestamp, and because it
     * starts at 0 the first check is never a fast click.
     */
    private static long lastClickTime;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    protected ProgressDialog showWaitDialog(@StringRes int messageId) {
        return mDialog;
    }

    @Override
    protected WaitDialogUtil showFocusWaitDialog() {
        // Any dialog already showing is dismissed first, so only one wait dialog is visible at a
        // time.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
        mWaitDialog = new WaitDialogUtil(this);
        mWaitDialog.show();
        return mWaitDialog;
    }

    @Override
    protected void hideWaitDialog() {
        // Nulling the field makes a second call do nothing and makes the next show build a fresh
        // dialog.
        if (mWaitDialog != null) {
            mWaitDialog.cancel();
            mWaitDialog = null;
        }
    }

    protected void passPermissons() {

    }

    protected void forbitPermissons() {

    }

    @Override
    protected void requestFailureDialog(String errorMsg) {
        super.requestFailureDialog(errorMsg);
    }

    @Override
    protected void requestFailureHint(String errorMsg) {
        super.requestFailureHint(errorMsg);

    }

    @SuppressLint("InflateParams")
    @Override
    protected void showToast(@StringRes int id) {

    }

    @SuppressLint("InflateParams")
    @Override
    protected void showToast(String text) {

    }


    /**
     * 动态权限申请
     */
    protected void requestPermission(String... permissions) {
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // passPermissons runs only when every requested permission was granted,
                        // and a partial grant does nothing here.
                        if (isAll) {
                            passPermissons();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Called on any denial, and the denied list and quick flag are not passed
                        // on.
                        forbitPermissons();
                    }
                });
    }


    protected boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        DebugLog.LogD("isFastClick()", "System.currentTimeMillis(): " + System.currentTimeMillis());
        // Clicks at 5000 ms and 5600 ms differ by 600, which is below 1000, so the second returns
        // true; a click at 6700 then differs by 1100 and returns false.
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        // The timestamp updates on fast clicks too, so clicks every 600 ms keep returning true.
        lastClickTime = currentClickTime;
        DebugLog.LogD("isFastClick()", "flag: " + flag);
        return flag;
    }
}
