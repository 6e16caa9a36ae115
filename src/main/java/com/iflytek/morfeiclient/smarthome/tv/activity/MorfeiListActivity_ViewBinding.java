/*
 * Binds a MorfeiListActivity to its title image, title text, recycler list, device layout and
 * no-device layout by id, filling the activity's fields. Only the title image gets a click
 * listener, and that listener calls the activity's no-argument onViewClicked. unbind clears every
 * field and that listener, and it can run only once.
 */
package com.iflytek.morfeiclient.smarthome.tv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class MorfeiListActivity_ViewBinding implements Unbinder {
  private MorfeiListActivity target;

  /**
   * Kept so unbind can detach the title image's click listener.
   */
  private View view2131230874;

  @UiThread
  public MorfeiListActivity_ViewBinding(MorfeiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MorfeiListActivity_ViewBinding(final MorfeiListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view2131230874 = view;
    // A debouncing listener drops repeat clicks until its reset runs, so a double tap finishes the
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    // Each lookup also checks the view's type and throws if the id is missing or the type does not
    // match.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'mRlDevice'", RelativeLayout.class);
    target.mLlNoDevice = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'mLlNoDevice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorfeiListActivity target = this.target;
    // Calling unbind twice throws here rather than dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mRvList = null;
    target.mRlDevice = null;
    target.mLlNoDevice = null;

    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
