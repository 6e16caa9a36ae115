/*
 * Wires the device control page into the activity through Butter Knife. The title bar's back icon
 * and its command icon both get debounced listeners that pass the clicked view to
 * onViewClicked(View). The title text and the WebView are only looked up and stored. unbind clears
 * the activity's four fields, then detaches the two listeners through the views kept in this
 * binding.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds the device control page: title bar, details button and the WebView. Back and details go
 * to onViewClicked.
 */
public class DeviceShowActivity_ViewBinding implements Unbinder {
  private DeviceShowActivity target;

  private View viewIvTitleLeft;

  /**
   * Kept alongside viewIvTitleLeft, because unbind clears mIvTitleCommand before it removes this
   * view's listener.
   */
  private View viewIvTitleCommand;

  @UiThread
  public DeviceShowActivity_ViewBinding(DeviceShowActivity target) {
    // Uses the decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceShowActivity_ViewBinding(final DeviceShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    // The command icon shares onViewClicked with the back icon, so the activity has to check the
    // view's id to tell the two apart.
    view = Utils.findRequiredView(source, R.id.iv_title_command, "field 'mIvTitleCommand' and method 'onViewClicked'");
    target.mIvTitleCommand = Utils.castView(view, R.id.iv_title_command, "field 'mIvTitleCommand'", ImageView.class);
    viewIvTitleCommand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView is stored but not configured here. Its settings and loading are the activity's
    // job after binding.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceShowActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mIvTitleCommand = null;
    target.mWebview = null;

    // Clearing the listeners drops their references to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    // Without this step the command icon's listener would keep the activity reachable from the
    // view tree.
    viewIvTitleCommand.setOnClickListener(null);
    viewIvTitleCommand = null;
  }
}
