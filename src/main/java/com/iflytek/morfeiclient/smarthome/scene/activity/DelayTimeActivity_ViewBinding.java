/*
 * Connects DelayTimeActivity to its layout: the constructor finds the title arrow, title, save
 * text and both wheel pickers by id, fills the activity's fields, and sends taps on the arrow and
 * the save text to onViewClicked. unbind clears those fields and detaches both click listeners,
 * and calling it a second time throws IllegalStateException. A view missing from the layout, or of
 * another type, makes the lookup throw when binding.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.view.WheelPicker;

public class DelayTimeActivity_ViewBinding implements Unbinder {
  private DelayTimeActivity target;

  private View ivTitleLeftView;

  private View tvTitleRightView;

  @UiThread
  public DelayTimeActivity_ViewBinding(DelayTimeActivity target) {
    // Without an explicit source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelayTimeActivity_ViewBinding(final DelayTimeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    // The view variable is reused; each clickable view is kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // Both clickable views share onViewClicked, which tells them apart by id; debouncing ignores
    // repeat clicks until the listener re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWp1 = Utils.findRequiredViewAsType(source, R.id.wp1, "field 'mWp1'", WheelPicker.class);
    target.mWp2 = Utils.findRequiredViewAsType(source, R.id.wp2, "field 'mWp2'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelayTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mWp1 = null;
    target.mWp2 = null;

    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
