/*
 * Wires the rooms screen into RoomActivity through Butter Knife. The constructor looks up the
 * title bar and the room list by id. It attaches debounced listeners to the back icon and the
 * right-hand title text, and both pass the clicked view to onViewClicked(View). unbind clears the
 * four fields, then removes both listeners through the views this binding kept. Any missing id or
 * wrong view type throws IllegalStateException while binding.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds the rooms screen's title bar and room list. Back and "管理" go to onViewClicked.
 */
public class RoomActivity_ViewBinding implements Unbinder {
  private RoomActivity target;

  private View viewIvTitleLeft;

  /**
   * Kept so unbind can detach the right title's listener after the activity's mTvTitleRight has
   * been set to null.
   */
  private View viewTvTitleRight;

  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target) {
    // Uses the decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is missing; it does
    // not affect binding.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    // The right title text is clickable, so it is looked up first and then cast, and the uncast
    // view is saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shares onViewClicked with the back icon; the activity has to check p0's id to know which
        // was tapped.
        target.onViewClicked(p0);
      }
    });
    // Bound last and without a listener; the activity fills the room list.
    target.mRvList_room = Utils.findRequiredViewAsType(source, R.id.rv_list_room, "field 'mRvList_room'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind stops at the check above before touching
    // anything.
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mRvList_room = null;

    // Clearing the listeners drops their references to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    // Both listeners capture the activity, so each must be removed for the views to stop
    // referencing it.
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
  }
}
