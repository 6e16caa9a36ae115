/*
 * Base support fragment that inflates its layout once, binds views with ButterKnife and calls
 * lazyLoad the first time the fragment is both visible to the user and has a view. Visibility
 * comes through setUserVisibleHint, which may arrive before or after onCreateView, so each of the
 * two methods covers the case the other cannot. onDestroyView resets the flags so that the next
 * view creation loads again.
 */
package com.iflytek.morfeiclient.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.iflytek.morfeiclient.util.WaitDialogUtil;
import com.iflytek.morfeicommon.util.DebugLog;

public abstract class BaseFragment extends Fragment {
    protected boolean isInit = false;//是否初始完全
    protected boolean isLoad = false;//是否自加载
    /**
     * Guards lazyLoad so it runs once per view lifetime, and it is reset in onDestroyView and
     * onDestroy.
     */
    private boolean isFirstVisible = true;
    /**
     * Only setUserVisibleHint sets it true, and only onDestroyView clears it.
     */
    private boolean isVisible = false;
    protected boolean isChangedFragment = false;

    private View view;

    private Unbinder mBind;
    private ProgressDialog mDialog;
    private WaitDialogUtil mWaitDialog;

    private final static int MIN_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Static, so all fragments of this class share one timestamp, kept apart from the one in
     * BaseActivtiy.
     */
    private static long lastClickTime;

    /**
     * 加载布局文件
     */
    public abstract int getLayoutId();

    protected abstract void lazyLoad();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInit = true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so a repeated call returns the same view without inflating or
        // binding again.
        if (null == view) {
            DebugLog.LogD("BaseFragment", "null==view  " + isVisible);
            view = inflater.inflate(getLayoutId(), container, false);
            mBind = ButterKnife.bind(this, view);

            // This covers a visible hint that came before the view existed, so the first load
            // happens here instead.
            if (isVisible) {
                DebugLog.LogD("BaseFragment", "isFirstVisible: " + isFirstVisible);
                if (isFirstVisible) {
                    lazyLoad();
                    isFirstVisible = false;
                }
            }
        }
        isInit = true;
        if (null == mBind) {
            mBind = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    protected WaitDialogUtil showFocusWaitDialog() {
        // The instance is reused until hideWaitDialog clears it, and making it non-cancelable
        // stops Back from closing it.
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialogUtil(getActivity());
        }
        mWaitDialog.setCancelable(false);
        mWaitDialog.dismiss();
        mWaitDialog.show();
        return mWaitDialog;
    }

    protected void hideWaitDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.cancel();
            mWaitDialog = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
        }
        if (null != view) {
            // Loads here only once the view exists, and otherwise onCreateView does it by reading
            // isVisible.
            if (isFirstVisible && isVisibleToUser) {
                lazyLoad();
                isLoad = true;
                isFirstVisible = false;
            }
        }
    }

    protected void stopLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirstVisible = true;
        isInit = false;
        isLoad = false;
        if (null != view) {
            view = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is dropped here, so the next onCreateView inflates and binds again.
        mBind.unbind();
        isInit = false;
        isLoad = false;
        if (null != view) {
            view = null;
        }
        isFirstVisible = true;
        isVisible = false;
    }


    protected boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        DebugLog.LogD("isFastClick()", "System.currentTimeMillis(): " + System.currentTimeMillis());
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        DebugLog.LogD("isFastClick()", "flag: " + flag);
        return flag;
    }
}
