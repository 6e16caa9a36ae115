/*
 * Binds DeviceKnowActvity's annotated fields to views in its layout and routes clicks on the title
 * icon to onViewClicked. unbind reverses this. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up each id and throws if a required
 * view is missing or has the wrong type. unbind clears the fields and the click listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class DeviceKnowActvity_ViewBinding implements Unbinder {
  private DeviceKnowActvity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewIvTitleLeft;

  @UiThread
  public DeviceKnowActvity_ViewBinding(DeviceKnowActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceKnowActvity_ViewBinding(final DeviceKnowActvity target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceKnowActvity target = this.target;
    // A null target means unbind already ran; failing here stops a second clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mRvList = null;

    // Removing the listener drops its reference to the activity held through the view.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
  }
}
