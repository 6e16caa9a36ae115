/*
 * Binds NetReConnect2Activity's back image, help text and next-step button and routes each tap,
 * debounced, to onClick. It looks them up under the same nc2 ids as the
 * NetworkConfiguration2Activity binding, so this activity's layout must define those ids too.
 * unbind nulls the fields, removes the listeners and throws if called again.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.wifireconnect;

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
 * Binds the back image, the help text and the next-step button, all routed to onClick.
 */
public class NetReConnect2Activity_ViewBinding implements Unbinder {
  private NetReConnect2Activity target;

  /**
   * Holds the back view only so unbind can clear its listener; the next two fields do the same for
   * the help text and the next-step button.
   */
  private View mImgNc2BackView;

  private View mTvNc2HelpView;

  private View mBtnNc2NextStepView;

  @UiThread
  public NetReConnect2Activity_ViewBinding(NetReConnect2Activity target) {
    // The window's decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetReConnect2Activity_ViewBinding(final NetReConnect2Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is absent.
    view = Utils.findRequiredView(source, R.id.mImg_nc2Back, "field 'mImgNc2Back' and method 'onClick'");
    target.mImgNc2Back = Utils.castView(view, R.id.mImg_nc2Back, "field 'mImgNc2Back'", ImageView.class);
    mImgNc2BackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_nc2Help, "field 'mTvNc2Help' and method 'onClick'");
    target.mTvNc2Help = Utils.castView(view, R.id.mTv_nc2Help, "field 'mTvNc2Help'", TextView.class);
    mTvNc2HelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtn_nc2NextStep, "field 'mBtnNc2NextStep' and method 'onClick'");
    // castView throws unless the view under mBtn_nc2NextStep is a Button.
    target.mBtnNc2NextStep = Utils.castView(view, R.id.mBtn_nc2NextStep, "field 'mBtnNc2NextStep'", Button.class);
    mBtnNc2NextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetReConnect2Activity target = this.target;
    // Throws when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgNc2Back = null;
    target.mTvNc2Help = null;
    target.mBtnNc2NextStep = null;

    // Listeners reference the activity through target, so they are removed before the views are
    // released.
    mImgNc2BackView.setOnClickListener(null);
    mImgNc2BackView = null;
    mTvNc2HelpView.setOnClickListener(null);
    mTvNc2HelpView = null;
    mBtnNc2NextStepView.setOnClickListener(null);
    mBtnNc2NextStepView = null;
  }
}
