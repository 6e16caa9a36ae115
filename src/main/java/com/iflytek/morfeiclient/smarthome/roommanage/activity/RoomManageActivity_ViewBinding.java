/*
 * Wires a RoomManageActivity to its layout. The title icon, title text, right title text and room
 * list are found by id and stored in the activity's fields, and clicks on the icon and the right
 * text go to onViewClicked. Those two views are also kept here so that unbind can take their
 * listeners off.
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

public class RoomManageActivity_ViewBinding implements Unbinder {
  private RoomManageActivity target;

  private View view2131230874;

  private View view2131231327;

  @UiThread
  public RoomManageActivity_ViewBinding(RoomManageActivity target) {
    // Looks views up in the window's decor view; each id bound below must exist there or the
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManageActivity_ViewBinding(final RoomManageActivity target, View source) {
    this.target = target;

    View view;
    // castView checks the view's type separately, so a wrong type gives an error naming the field.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.mRvList_manage = Utils.findRequiredViewAsType(source, R.id.rv_list_manage_room, "field 'mRvList_manage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManageActivity target = this.target;
    // After the first unbind target is null, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mRvList_manage = null;

    // Listeners are detached from the stored views so that clicks no longer reach the activity.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
  }
}
