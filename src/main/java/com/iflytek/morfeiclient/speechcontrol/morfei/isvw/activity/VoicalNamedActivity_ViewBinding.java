/*
 * Connects VoicalNamedActivity's four @BindView fields to views found under a root view. It
 * attaches debounced listeners on the back arrow and the next-step button that forward to
 * onViewClicked. Those two views are kept in the binder, so unbind can detach their listeners.
 * unbind also clears the activity's fields, and it may run only once.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class VoicalNamedActivity_ViewBinding implements Unbinder {
  private VoicalNamedActivity target;

  /**
   * Held only so unbind can remove this view's click listener. view2131231310 does the same for
   * the next-step button.
   */
  private View view2131230874;

  private View view2131231310;

  @UiThread
  public VoicalNamedActivity_ViewBinding(VoicalNamedActivity target) {
    // The decor view serves as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicalNamedActivity_ViewBinding(final VoicalNamedActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source, using this description in the error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field and the tip panel take no clicks, so they are only found and cast.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mLlNameTip = Utils.findRequiredViewAsType(source, R.id.ll_name_tip, "field 'mLlNameTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClicked'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    view2131231310 = view;
    // Debounced, so a quick double tap starts the next screen once rather than twice.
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
    VoicalNamedActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mEtName = null;
    target.mLlNameTip = null;
    target.mTvNextStep = null;

    // Dropping the listeners removes the views' references to the activity held through the
    // anonymous listeners.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
  }
}
