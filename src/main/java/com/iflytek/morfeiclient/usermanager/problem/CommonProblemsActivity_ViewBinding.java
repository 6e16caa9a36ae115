/*
 * Connects a CommonProblemsActivity to its title views. The constructor finds both views, stores
 * them in the activity's fields and sends icon clicks to the activity's onClick. unbind later
 * clears those fields and the listener.
 */
package com.iflytek.morfeiclient.usermanager.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class CommonProblemsActivity_ViewBinding implements Unbinder {
  private CommonProblemsActivity target;

  private View view2131230874;

  @UiThread
  public CommonProblemsActivity_ViewBinding(CommonProblemsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemsActivity_ViewBinding(final CommonProblemsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    view2131230874 = view;
    // DebouncingOnClickListener ignores repeat clicks until the current one has been dispatched,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title_head = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tv_title_head'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemsActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_title_head = null;

    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
