/*
 * Butter Knife binder for ShowIconActivity. It finds the title arrow, title text and icon grid in
 * the root view, stores them in the activity and wires the arrow to onViewClicked. unbind clears
 * them and may run only once.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.scene.view.ScrollGridView;

public class ShowIconActivity_ViewBinding implements Unbinder {
  private ShowIconActivity target;

  private View ivTitleLeftView;

  @UiThread
  public ShowIconActivity_ViewBinding(ShowIconActivity target) {
    // Needs the content view to be set already, since the lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowIconActivity_ViewBinding(final ShowIconActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    // Cast to the project's ScrollGridView; any other view type under this id makes the cast throw
    // here.
    target.mGvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGvList'", ScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowIconActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mGvList = null;

    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
  }
}
