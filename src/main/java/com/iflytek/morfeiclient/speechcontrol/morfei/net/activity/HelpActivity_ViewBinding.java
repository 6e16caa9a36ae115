/*
 * Wires HelpActivity's back image and next-step button through ButterKnife. Both are looked up by
 * id, stored on the activity and given a debounced listener that calls OnClick with the tapped
 * view. unbind nulls the fields and detaches both listeners, and it works only once.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds the back image and the next-step button; both are routed to OnClick.
 */
public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View mImgHelpBackView;

  private View mBtnHelpNextStepView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // The field is mLinHelpBack while the id is mImg_helpBack; castView checks that the view is an
    // ImageView and throws if not.
    view = Utils.findRequiredView(source, R.id.mImg_helpBack, "field 'mLinHelpBack' and method 'OnClick'");
    target.mLinHelpBack = Utils.castView(view, R.id.mImg_helpBack, "field 'mLinHelpBack'", ImageView.class);
    mImgHelpBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtn_helpNextStep, "field 'mBtnHelpNextStep' and method 'OnClick'");
    target.mBtnHelpNextStep = Utils.castView(view, R.id.mBtn_helpNextStep, "field 'mBtnHelpNextStep'", Button.class);
    mBtnHelpNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinHelpBack = null;
    target.mBtnHelpNextStep = null;

    // Listeners capture the activity, so they are removed before the view references are dropped.
    mImgHelpBackView.setOnClickListener(null);
    mImgHelpBackView = null;
    mBtnHelpNextStepView.setOnClickListener(null);
    mBtnHelpNextStepView = null;
  }
}
