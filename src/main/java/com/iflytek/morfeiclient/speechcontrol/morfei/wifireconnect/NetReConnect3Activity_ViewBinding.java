/*
 * Binds NetReConnect3Activity's back image and Lottie animation view from the given root view. The
 * back image gets a debounced click listener that forwards to OnClick. unbind nulls both fields
 * and the listener, and throws if called a second time.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.wifireconnect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.iflytek.morfeiclient.R;

public class NetReConnect3Activity_ViewBinding implements Unbinder {
  private NetReConnect3Activity target;

  private View mImgNc3BackView;

  @UiThread
  public NetReConnect3Activity_ViewBinding(NetReConnect3Activity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetReConnect3Activity_ViewBinding(final NetReConnect3Activity target, View source) {
    this.target = target;

    View view;
    // A missing id fails with an error that names this field and method.
    view = Utils.findRequiredView(source, R.id.mImg_nc3Back, "field 'mLinNc3Back' and method 'OnClick'");
    target.mLinNc3Back = Utils.castView(view, R.id.mImg_nc3Back, "field 'mLinNc3Back'", ImageView.class);
    mImgNc3BackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The animation view is bound without any listener.
    target.mImg_composeLoadAnim = Utils.findRequiredViewAsType(source, R.id.mImg_composeLoadAnim, "field 'mImg_composeLoadAnim'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetReConnect3Activity target = this.target;
    // target doubles as the bound flag; once it is cleared, unbind refuses to run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinNc3Back = null;
    target.mImg_composeLoadAnim = null;

    mImgNc3BackView.setOnClickListener(null);
    mImgNc3BackView = null;
  }
}
