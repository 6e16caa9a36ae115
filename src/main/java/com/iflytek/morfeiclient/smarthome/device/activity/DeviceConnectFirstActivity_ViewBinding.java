/*
 * Wires the first connect step's views into the activity through Butter Knife. The constructor
 * looks each view up by id, stores it in the activity's field and attaches a click listener;
 * unbind later undoes all of it. The back icon and the next button both pass the clicked view to
 * the same onViewClicked(View), so the activity tells them apart by the view's id.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds the first connect step's title bar and next button; both clicks go to onViewClicked.
 */
public class DeviceConnectFirstActivity_ViewBinding implements Unbinder {
  private DeviceConnectFirstActivity target;

  /**
   * Held apart from the activity's field so unbind can still reach the view and remove its
   * listener after that field is set to null.
   */
  private View viewIvTitleLeft;

  private View viewBtnNext;

  @UiThread
  public DeviceConnectFirstActivity_ViewBinding(DeviceConnectFirstActivity target) {
    // Uses the decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceConnectFirstActivity_ViewBinding(final DeviceConnectFirstActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in its message, when
    // the layout has no view with this id. A layout that loses the icon therefore fails at bind
    // time, not later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    // The local view is reused here; the back icon is already kept in viewIvTitleLeft, so
    // overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceConnectFirstActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mBtnNext = null;

    // Clearing the listeners drops their references to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    // Without this step the button's listener would keep a reference to the activity after unbind.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
