/*
 * Connects WifiConnectFailActivity's five annotated view fields and its click handler to views
 * from the layout, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as the search root. Each lookup requires the id to be present and of the given type, so a
 * layout missing any of them fails at binding time. The back image and the next-step button both
 * get a debouncing listener that calls OnClick, which tells them apart by view id.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class WifiConnectFailActivity_ViewBinding implements Unbinder {
  private WifiConnectFailActivity target;

  private View view2131231011;

  private View view2131230941;

  @UiThread
  public WifiConnectFailActivity_ViewBinding(WifiConnectFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiConnectFailActivity_ViewBinding(final WifiConnectFailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mImg_failBack, "field 'mLinFailBack' and method 'OnClick'");
    target.mLinFailBack = Utils.castView(view, R.id.mImg_failBack, "field 'mLinFailBack'", ImageView.class);
    // Stored so unbind can detach the click listener from the back image.
    view2131231011 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTv_netTitle = Utils.findRequiredViewAsType(source, R.id.mTv_netTitle, "field 'mTv_netTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtn_failNextStep, "field 'mBtnFailNextStep' and method 'OnClick'");
    target.mBtnFailNextStep = Utils.castView(view, R.id.mBtn_failNextStep, "field 'mBtnFailNextStep'", Button.class);
    // Stored for the same reason, for the next-step button.
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLin_reason = Utils.findRequiredViewAsType(source, R.id.mLin_reason, "field 'mLin_reason'", LinearLayout.class);
    target.mTv_errorReason = Utils.findRequiredViewAsType(source, R.id.mTv_errorReason, "field 'mTv_errorReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiConnectFailActivity target = this.target;
    // Throws on a second unbind; clearing target right after the check is what makes that happen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinFailBack = null;
    target.mTv_netTitle = null;
    target.mBtnFailNextStep = null;
    target.mLin_reason = null;
    target.mTv_errorReason = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view2131231011.setOnClickListener(null);
    view2131231011 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
  }
}
