/*
 * Connects NightModeActivity's annotated fields to the views in its layout and routes clicks to
 * onViewClicked. The constructor looks up each view by ID and casts it to the field's type. For
 * the five clickable views it also keeps a reference and attaches a listener, and unbind reverses
 * all of this. A lookup throws an exception naming the field if an ID is absent, so the layout
 * must contain every bound ID.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity;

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

public class NightModeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null here to detect a second call.
   */
  private NightModeActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View ivTitleLeftView;
  private View tvTitleRightView;
  private View llNightModeView;
  private View llStartTimeView;
  private View llStopTimeView;

  @UiThread
  public NightModeActivity_ViewBinding(NightModeActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NightModeActivity_ViewBinding(final NightModeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // Drops a click that follows another before the main thread re-enables clicks; otherwise
    // forwards the view so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no stored reference.
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvOnOff = Utils.findRequiredViewAsType(source, R.id.iv_on_off, "field 'mIvOnOff'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_night_mode, "field 'mLlNightMode' and method 'onViewClicked'");
    target.mLlNightMode = Utils.castView(view, R.id.ll_night_mode, "field 'mLlNightMode'", LinearLayout.class);
    llNightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'mLlStartTime' and method 'onViewClicked'");
    target.mLlStartTime = Utils.castView(view, R.id.ll_start_time, "field 'mLlStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'mTvStopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_stop_time, "field 'mLlStopTime' and method 'onViewClicked'");
    target.mLlStopTime = Utils.castView(view, R.id.ll_stop_time, "field 'mLlStopTime'", LinearLayout.class);
    llStopTimeView = view;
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
    NightModeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any later access from the activity fails with a
    // null reference.
    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mIvOnOff = null;
    target.mLlNightMode = null;
    target.mTvStartTime = null;
    target.mLlStartTime = null;
    target.mTvStopTime = null;
    target.mLlStopTime = null;

    // Listeners are removed before the references go, since each holds the target activity.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    llNightModeView.setOnClickListener(null);
    llNightModeView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llStopTimeView.setOnClickListener(null);
    llStopTimeView = null;
  }
}
