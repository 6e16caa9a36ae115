/*
 * Connects an ExchangeModeActivity to its laid-out views with ButterKnife. The constructor looks
 * up each id under the source view, checks the widget type and stores the view in the activity's
 * field. For clickable views it also installs a listener that forwards the tap to the activity.
 * The clickable views are kept here as well, because unbind needs them to detach those listeners
 * after it nulls the activity's fields. unbind can run only once; the order is construct, use,
 * then unbind when the views go away.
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

/**
 * Binds ten views; the title buttons, both mode rows, the duration row and the help text are
 * routed to onViewClicked.
 */
public class ExchangeModeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private ExchangeModeActivity target;

  /**
   * This field and the next five View fields keep only the views that got listeners, one each, for
   * use by unbind.
   */
  private View ivTitleLeftView;

  private View tvTitleRightView;

  private View llAuModeView;

  private View llOsModeView;

  private View llTimeView;

  private View mTvExchangeModeHelpView;

  @UiThread
  public ExchangeModeActivity_ViewBinding(ExchangeModeActivity target) {
    // Searches the whole window from its decor view, so setContentView must already have run or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeModeActivity_ViewBinding(final ExchangeModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is not
    // under source, so a layout missing the view fails at bind time instead of later as a null.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    // castView throws if the view under this id is not an ImageView.
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call and need no field here.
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
    view = Utils.findRequiredView(source, R.id.ll_au_mode, "field 'mLlAuMode' and method 'onViewClicked'");
    target.mLlAuMode = Utils.castView(view, R.id.ll_au_mode, "field 'mLlAuMode'", LinearLayout.class);
    llAuModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvOsMode = Utils.findRequiredViewAsType(source, R.id.iv_os_mode, "field 'mIvOsMode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_os_mode, "field 'mLlOsMode' and method 'onViewClicked'");
    target.mLlOsMode = Utils.castView(view, R.id.ll_os_mode, "field 'mLlOsMode'", LinearLayout.class);
    llOsModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_exchangeModeHelp, "field 'mTv_exchangeModeHelp' and method 'onViewClicked'");
    target.mTv_exchangeModeHelp = Utils.castView(view, R.id.mTv_exchangeModeHelp, "field 'mTv_exchangeModeHelp'", TextView.class);
    mTvExchangeModeHelpView = view;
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
    ExchangeModeActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mIvOnOff = null;
    target.mLlAuMode = null;
    target.mIvOsMode = null;
    target.mLlOsMode = null;
    target.mTvTime = null;
    target.mLlTime = null;
    target.mTv_exchangeModeHelp = null;

    // Each listener holds the activity through the captured target, so it is detached, not just
    // dropped, to release that reference.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    llAuModeView.setOnClickListener(null);
    llAuModeView = null;
    llOsModeView.setOnClickListener(null);
    llOsModeView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    mTvExchangeModeHelpView.setOnClickListener(null);
    mTvExchangeModeHelpView = null;
  }
}
