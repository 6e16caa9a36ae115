/*
 * Connects TimeActivity's annotated fields to the views in its layout. The back image and save
 * text are looked up, cast and given click listeners that forward to onViewClicked, while the two
 * wheel pickers are only looked up and cast. unbind clears every field and detaches both
 * listeners, and may be called only once.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity;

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

public class TimeActivity_ViewBinding implements Unbinder {
  private TimeActivity target;

  private View ivTitleLeftView;
  private View tvTitleRightView;

  @UiThread
  public TimeActivity_ViewBinding(TimeActivity target) {
    // Searches from the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeActivity_ViewBinding(final TimeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // The library's debouncing listener ignores a repeat click until the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // A missing ID, or a view that is not a WheelPicker, throws with the field named in the
    // message.
    target.mWp1 = Utils.findRequiredViewAsType(source, R.id.wp1, "field 'mWp1'", WheelPicker.class);
    target.mWp2 = Utils.findRequiredViewAsType(source, R.id.wp2, "field 'mWp2'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mWp1 = null;
    target.mWp2 = null;

    // Both stored views drop their listeners, which capture the activity.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
