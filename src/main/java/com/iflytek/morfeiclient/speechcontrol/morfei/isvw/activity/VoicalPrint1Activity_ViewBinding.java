/*
 * Connects VoicalPrint1Activity's annotated fields and its onClick handler to views found under a
 * root view, and releases them later. The constructor looks up each required view and stores it on
 * the activity. It gives the three clickable views a debounced listener that forwards to
 * target.onClick, and keeps those three here so unbind can detach their listeners.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class VoicalPrint1Activity_ViewBinding implements Unbinder {
  private VoicalPrint1Activity target;

  private View view2131230874;

  private View view2131231327;

  private View view2131230953;

  @UiThread
  public VoicalPrint1Activity_ViewBinding(VoicalPrint1Activity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicalPrint1Activity_ViewBinding(final VoicalPrint1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and castView throws if the view is
    // not the declared type, so a layout mismatch fails at bind time rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onClick'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view2131230874 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtn_vp1Notice, "field 'mBtnVp1Notice' and method 'onClick'");
    target.mBtnVp1Notice = Utils.castView(view, R.id.mBtn_vp1Notice, "field 'mBtnVp1Notice'", ImageView.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views take no clicks, so they are only looked up and cast, and not kept for
    // unbinding.
    target.mLinVp1Linear = Utils.findRequiredViewAsType(source, R.id.mLin_vp1Linear, "field 'mLinVp1Linear'", LinearLayout.class);
    target.mRecVp1RecyclerView = Utils.findRequiredViewAsType(source, R.id.mRec_vp1RecyclerView, "field 'mRecVp1RecyclerView'", RecyclerView.class);
    target.mTvVp1Hint = Utils.findRequiredViewAsType(source, R.id.mTv_vp1Hint, "field 'mTvVp1Hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicalPrint1Activity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleRight = null;
    target.mBtnVp1Notice = null;
    target.mLinVp1Linear = null;
    target.mRecVp1RecyclerView = null;
    target.mTvVp1Hint = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the activity.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
  }
}
