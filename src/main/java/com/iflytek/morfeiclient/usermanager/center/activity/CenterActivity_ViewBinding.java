/*
 * Binds CenterActivity's view fields to views found by id under a root view and sends clicks on
 * five of them to its onClick. The constructor does every lookup at once. unbind undoes it by
 * clearing the fields and click listeners, so the views no longer reach the activity. Each view
 * field here keeps one clickable view only so that unbind can remove its listener.
 */
package com.iflytek.morfeiclient.usermanager.center.activity;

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

public class CenterActivity_ViewBinding implements Unbinder {
  private CenterActivity target;

  private View view2131230874;

  private View view2131231063;

  private View view2131231064;

  private View view2131231066;

  private View view2131231142;

  @UiThread
  public CenterActivity_ViewBinding(CenterActivity target) {
    // With no root given, lookups run against the window's decor view, so the content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterActivity_ViewBinding(final CenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    view2131230874 = view;
    // The debouncing listener ignores further clicks that come before the first one has been
    // handled. It passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only show data are looked up and cast in one call and get no listener.
    target.tv_title_head = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tv_title_head'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLin_chpGetIn, "field 'mLinChpGetIn' and method 'onClick'");
    target.mLinChpGetIn = Utils.castView(view, R.id.mLin_chpGetIn, "field 'mLinChpGetIn'", LinearLayout.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLin_cnkGetIn, "field 'mLinCnkGetIn' and method 'onClick'");
    target.mLinCnkGetIn = Utils.castView(view, R.id.mLin_cnkGetIn, "field 'mLinCnkGetIn'", LinearLayout.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLin_cpwPassword, "field 'mLinCpwPassword' and method 'onClick'");
    target.mLinCpwPassword = Utils.castView(view, R.id.mLin_cpwPassword, "field 'mLinCpwPassword'", LinearLayout.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_quit, "field 'mTv_quit' and method 'onClick'");
    target.mTv_quit = Utils.castView(view, R.id.mTv_quit, "field 'mTv_quit'", TextView.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgChead = Utils.findRequiredViewAsType(source, R.id.mImg_cHead, "field 'mImgChead'", ImageView.class);
    target.mEtCnkName = Utils.findRequiredViewAsType(source, R.id.mEt_cnkName, "field 'mEtCnkName'", TextView.class);
    target.mTvPcPhoneNumber = Utils.findRequiredViewAsType(source, R.id.mTv_pcPhoneNumber, "field 'mTvPcPhoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_title_head = null;
    target.mLinChpGetIn = null;
    target.mLinCnkGetIn = null;
    target.mLinCpwPassword = null;
    target.mTv_quit = null;
    target.mImgChead = null;
    target.mEtCnkName = null;
    target.mTvPcPhoneNumber = null;

    // Removing the listeners drops the last references from these views back to the activity.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
  }
}
