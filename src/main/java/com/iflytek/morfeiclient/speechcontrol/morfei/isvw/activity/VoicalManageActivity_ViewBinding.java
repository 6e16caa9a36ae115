/*
 * Connects VoicalManageActivity's @BindView fields to views found under a root view. It attaches
 * debounced click listeners that forward to the activity's onViewClicked. The clickable views are
 * also kept in the binder's own fields, so unbind can later detach their listeners and clear the
 * activity's references. The constructor must run before the fields are used, and unbind may run
 * only once.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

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

public class VoicalManageActivity_ViewBinding implements Unbinder {
  private VoicalManageActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view. The other four View fields serve
   * the same role for their own views.
   */
  private View view2131230874;

  private View view2131231327;

  private View view2131230875;

  private View view2131231333;

  private View view2131231199;

  @UiThread
  public VoicalManageActivity_ViewBinding(VoicalManageActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicalManageActivity_ViewBinding(final VoicalManageActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is not found under source, and this description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view2131230874 = view;
    // Debounced, so a quick second tap is dropped instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no stored reference.
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voical_switch, "field 'mIvVoicalSwitch' and method 'onViewClicked'");
    target.mIvVoicalSwitch = Utils.castView(view, R.id.iv_voical_switch, "field 'mIvVoicalSwitch'", ImageView.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vp_edit, "field 'mTvVpEdit' and method 'onViewClicked'");
    target.mTvVpEdit = Utils.castView(view, R.id.tv_vp_edit, "field 'mTvVpEdit'", TextView.class);
    view2131231333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vp_add, "field 'mRlVpAdd' and method 'onViewClicked'");
    target.mRlVpAdd = Utils.castView(view, R.id.rl_vp_add, "field 'mRlVpAdd'", RelativeLayout.class);
    view2131231199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNoVp = Utils.findRequiredViewAsType(source, R.id.ll_no_vp, "field 'mLlNoVp'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRlVpList = Utils.findRequiredViewAsType(source, R.id.rl_vp_list, "field 'mRlVpList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicalManageActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mIvVoicalSwitch = null;
    target.mTvVpEdit = null;
    target.mRlVpAdd = null;
    target.mLlNoVp = null;
    target.mRvList = null;
    target.mRlVpList = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
    view2131231199.setOnClickListener(null);
    view2131231199 = null;
  }
}
