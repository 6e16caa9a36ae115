/*
 * Binds a ManualAddActivity to its views: the constructor looks up the title-left image, the title
 * text and the relative layout by id, stores them in the activity's fields, and sends clicks on
 * the image and the layout to the activity's onViewClicked(View). unbind reverses this by clearing
 * the fields and detaching both listeners, and it works only once per binding. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set.
 */
package com.iflytek.morfeiclient.smarthome.tv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class ManualAddActivity_ViewBinding implements Unbinder {
  private ManualAddActivity target;

  /**
   * Kept so unbind can detach the click listener from the title-left image.
   */
  private View view2131230874;

  /**
   * Kept so unbind can detach the click listener from the relative layout.
   */
  private View view2131231192;

  @UiThread
  public ManualAddActivity_ViewBinding(ManualAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualAddActivity_ViewBinding(final ManualAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view2131230874 = view;
    // A debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, which tells them apart by the View it receives.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_baofeng, "field 'mRlBaofeng' and method 'onViewClicked'");
    target.mRlBaofeng = Utils.castView(view, R.id.rl_baofeng, "field 'mRlBaofeng'", RelativeLayout.class);
    view2131231192 = view;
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
    ManualAddActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mRlBaofeng = null;

    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
  }
}
