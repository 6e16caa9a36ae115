/*
 * Wires the device details screen into the activity through Butter Knife. The constructor resolves
 * eleven views by id and attaches debounced click listeners to four of them: the back icon, the
 * rename row, the room row and the delete text. Each listener passes the clicked view to the same
 * onViewClicked(View), so the activity has to switch on the view's id. unbind first clears every
 * field in the activity, then uses the four views kept here to drop the listeners. Every lookup is
 * required, so a layout missing any of these ids throws IllegalStateException during construction.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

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

/**
 * Binds the device details screen. Back, rename, room and delete route to onViewClicked.
 */
public class DeviceDetailsActivity_ViewBinding implements Unbinder {
  private DeviceDetailsActivity target;

  /**
   * One field is kept for each clickable view so unbind can detach its listener. Non-clickable
   * views need no field, because setting the activity's reference to null is enough for them.
   */
  private View viewIvTitleLeft;

  private View viewLlRename;

  private View viewLlRoom;

  private View viewTvDelete;

  @UiThread
  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
    // Uses the decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split for clickable views, because the uncast view is also stored and
    // given a listener. Views without a listener use findRequiredViewAsType in one step.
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
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The rename row gets its own listener, but it calls the same onViewClicked as the back icon.
    view = Utils.findRequiredView(source, R.id.ll_rename, "field 'mLlRename' and method 'onViewClicked'");
    target.mLlRename = Utils.castView(view, R.id.ll_rename, "field 'mLlRename'", LinearLayout.class);
    viewLlRename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'mTvRoom'", TextView.class);
    // The room row is bound right after mTvRoom; the lookup order follows the field order, and the
    // result would be the same in any order.
    view = Utils.findRequiredView(source, R.id.ll_room, "field 'mLlRoom' and method 'onViewClicked'");
    target.mLlRoom = Utils.castView(view, R.id.ll_room, "field 'mLlRoom'", LinearLayout.class);
    viewLlRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the phrase container are bound without listeners. Filling the list is left to
    // the activity.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLlYouCanSay = Utils.findRequiredViewAsType(source, R.id.ll_you_can_say, "field 'mLlYouCanSay'", LinearLayout.class);
    // The delete text is clickable, while its surrounding mRlDelete is only looked up further
    // down.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // mRlDelete is the last lookup; a failure here leaves the earlier fields and listeners already
    // set on the activity.
    target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailsActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners. That order is possible only because the clickable
    // views were copied into this binding's own fields.
    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvName = null;
    target.mLlRename = null;
    target.mTvRoom = null;
    target.mLlRoom = null;
    target.mRvList = null;
    target.mLlYouCanSay = null;
    target.mTvDelete = null;
    target.mTvType = null;
    target.mRlDelete = null;

    // Clearing the listeners drops their references to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    // Each saved view is set to null after its listener is removed, so the binding holds no views
    // once unbound.
    viewIvTitleLeft = null;
    viewLlRename.setOnClickListener(null);
    viewLlRename = null;
    viewLlRoom.setOnClickListener(null);
    viewLlRoom = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
