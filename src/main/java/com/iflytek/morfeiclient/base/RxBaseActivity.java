/*
 * Lifecycle-aware base activity with a fixed setup order: register with ActivityManager, lock
 * portrait, apply the theme, inflate the layout, bind views, then hand off to intViews. It also
 * keeps one RxJava CompositeDisposable that it clears on destroy, switches framework fragments in
 * a container while tracking the shown one, and places toasts by keyboard state. Toasts, wait
 * dialogs and toast cancelling are left abstract for subclasses such as BaseActivtiy.
 */
package com.iflytek.morfeiclient.base;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.common.activity.LoginActivity;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.util.ActivityManager;
import com.iflytek.morfeiclient.util.StatusLineUtils.StatusBarUtil;
import com.iflytek.morfeiclient.util.WaitDialogUtil;
import com.iflytek.morfeicommon.util.DebugLog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class RxBaseActivity extends RxAppCompatActivity {

    private Unbinder mBind;

    /**
     * Created on the first addDisposable call, so it is null until then.
     */
    public CompositeDisposable mCompositeDisposable;
    /**
     * The fragment last shown by addFragment, which is hidden when the next one is added or shown.
     */
    private Fragment mFragment;

    //布局文件
    public abstract int getLayoutId();

    //初始化toolbar
    public abstract void initToolBar();

    //初始化view
    public abstract void intViews(Bundle savedInstanceState);

    //初始化recycleView
    public void initRecycleView() {
    }

    protected void onBeforeSetContentLayout() {

    }

    /**
     * 输入法管理器
     */
    protected InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // LoginActivity is kept out of ActivityManager's list, and every other subclass registers
        // itself.
        if (this instanceof LoginActivity) {
            DebugLog.LogD("RxBaseActivity", "this activity is LoginActivity");
        } else {
            ActivityManager.getInstance().addActivity(this);

        }
        //竖屏布局(配置屏幕方向是固定的)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initToolBar();
        // The theme must be set before setContentView so the inflated views use it.
        setTheme(R.style.BaseTheme);
        setContentView(getLayoutId());
        //状态栏处理 设置沉浸式状态栏
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // Binding comes after setContentView because the views must exist, and before intViews so
        // subclasses see bound fields.
        mBind = ButterKnife.bind(this);
        intViews(savedInstanceState);

    }

    public void loadData() {
        // Only this method sets mInputMethodManager, so hideKeyBoard does nothing until loadData
        // has run.
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * 添加fragment
     */
    protected void addFragment(int frameLayoutId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Example: with A shown, addFragment(id, B) hides A and adds B, and a later
        // addFragment(id, A) hides B and shows A again without re-adding it.
        if (fragment.isAdded()) {
            if (mFragment != null) {
                fragmentTransaction.hide(mFragment).show(fragment);
            } else {
                fragmentTransaction.show(fragment);
            }
        } else {
            if (mFragment != null) {
                fragmentTransaction.hide(mFragment).add(frameLayoutId, fragment);
            } else {
                fragmentTransaction.add(frameLayoutId, fragment);
            }
        }
        mFragment = fragment;
        fragmentTransaction.commit();
    }

    protected void replaceFragment(int frameLayoutId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Replace does not update mFragment, so a later addFragment still hides the fragment last
        // shown through addFragment.
        fragmentTransaction.replace(frameLayoutId, fragment);
        fragmentTransaction.commit();
    }

    @SuppressLint("InflateParams")
    protected abstract void showToast(String text);

    @SuppressLint("InflateParams")
    protected abstract void showToast(@StringRes int id);

    protected abstract WaitDialogUtil showFocusWaitDialog();

    protected abstract void hideWaitDialog();

    protected abstract ProgressDialog showWaitDialog(@StringRes int messageId);

    protected abstract void cancelToast();

    /**
     * 更新软键盘是否处于激活状态
     */
    protected void updateKeyBoardActiveStatus(boolean keyboardIsActive) {
        mKeyBoardIsActive = keyboardIsActive;
    }

    /**
     * 软键盘当前是否激活
     */
    private boolean mKeyBoardIsActive;
    protected Toast mToast;

    @NonNull
    private Toast initToast() {
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Kept in mToast so cancelToast can dismiss the last toast built.
        mToast = toast;
        return toast;
    }

    private void initToastGravity(Toast toast) {

        // mKeyBoardIsActive comes from updateKeyBoardActiveStatus; when it is true the toast is
        // centred horizontally, and otherwise it sits at the bottom offset by
        // R.dimen.toast_y_offset.
        if (mKeyBoardIsActive) {
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            toast.setGravity(Gravity.BOTTOM, 0,
                    getResources().getDimensionPixelSize(R.dimen.toast_y_offset));
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    protected void hideKeyBoard(IBinder token) {
        InputMethodManager mInputMethodManager = this.mInputMethodManager;
        if (mInputMethodManager == null) {
            return;
        }
        boolean isActive = mInputMethodManager.isActive();
        if (isActive) {
            mInputMethodManager.hideSoftInputFromWindow(token, 0);
        }
    }

    protected void requestFailureHint(String errMsg) {
        showToast(errMsg);
    }

    protected void requestFailureDialog(String errMsg) {
        showToast(errMsg);
    }

    protected void showHintDialog(String msg) {
    }

    public void addDisposable(Disposable mDisposable) {
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(mDisposable);
    }

    public void clearDisposable() {
        if (null != mCompositeDisposable) {
            // clear() disposes every subscription but leaves the container usable, so
            // addDisposable can keep adding after clearDisposable.
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds views, disposes pending Rx work so it cannot reach the destroyed activity, and
        // closes any dialog ErrorCommonDisposer holds open.
        mBind.unbind();
        clearDisposable();
        ErrorCommonDisposer.closeDialog();
    }
}
