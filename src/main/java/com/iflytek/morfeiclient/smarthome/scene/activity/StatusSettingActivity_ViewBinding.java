/*
 * Fills the status and delay editor's fields from the layout and wires four clickable views, all
 * to onViewClicked: the back image, the delay row, and the on and off rows. The on and off images
 * and the delay text are display-only; they are bound without listeners so the activity can update
 * them. The clickable views are also stored locally, so unbind can clear the activity's fields
 * first and then remove every listener. Construction needs an inflated layout, and unbind may run
 * only once.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds the status and delay editor. Back, delay, on and off go to onViewClicked.
 */
public class StatusSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that null value to reject a repeat call.
   */
  private StatusSettingActivity target;

  /**
   * Only the four views that get listeners are kept here, because unbind needs them after the
   * activity's fields are gone.
   */
  private View viewIvTitleLeft;

  private View viewLlTime;

  private View viewLlOn;

  private View viewLlOff;

  @UiThread
  public StatusSettingActivity_ViewBinding(StatusSettingActivity target) {
    // Uses the decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusSettingActivity_ViewBinding(final StatusSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming mIvTitleLeft if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    // The debouncing wrapper drops quick repeat taps, so a double tap on back or on a status row
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field; there is no click handler, so no local copy is kept.
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    viewLlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views must exist and be of the stated types, or binding throws; none of them
    // reacts to taps.
    target.mIvOn = Utils.findRequiredViewAsType(source, R.id.iv_on, "field 'mIvOn'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvOff = Utils.findRequiredViewAsType(source, R.id.iv_off, "field 'mIvOff'", ImageView.class);
    // Tapping the on row or the off row reaches the same onViewClicked as the other clickable
    // views, and the id decides which status applies.
    view = Utils.findRequiredView(source, R.id.ll_on, "field 'mLlOn' and method 'onViewClicked'");
    target.mLlOn = Utils.castView(view, R.id.ll_on, "field 'mLlOn'", LinearLayout.class);
    viewLlOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_off, "field 'mLlOff' and method 'onViewClicked'");
    target.mLlOff = Utils.castView(view, R.id.ll_off, "field 'mLlOff'", LinearLayout.class);
    viewLlOff = view;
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
    StatusSettingActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure later in unbind still leaves the binding marked as
    // used.
    this.target = null;

    // Every field set in the constructor is nulled here, including the display-only ones.
    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mLlTime = null;
    target.mIvOn = null;
    target.mTvTime = null;
    target.mIvOff = null;
    target.mLlOn = null;
    target.mLlOff = null;

    // Clearing the listeners drops their references to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewLlOn.setOnClickListener(null);
    viewLlOn = null;
    viewLlOff.setOnClickListener(null);
    viewLlOff = null;
  }
}
