/*
 * Wires a RoomEditActivity to its layout. It binds the cancel and delete texts and the room list,
 * and sends clicks on the two texts to onViewClicked, which tells them apart by id. The two
 * clickable views are held here so that unbind can clear their listeners after nulling the
 * activity's fields.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class RoomEditActivity_ViewBinding implements Unbinder {
  private RoomEditActivity target;

  private View view2131231289;

  private View view2131231293;

  @UiThread
  public RoomEditActivity_ViewBinding(RoomEditActivity target) {
    // Uses the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomEditActivity_ViewBinding(final RoomEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    view2131231289 = view;
    // Repeated taps are ignored until the listener re-enables on a later main-thread post, so one
    // press sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound without a listener; RoomEditActivity sets up its adapter and drag handling
    // itself.
    target.mRvList_edit = Utils.findRequiredViewAsType(source, R.id.rv_list_room_edit, "field 'mRvList_edit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomEditActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancle = null;
    target.mTvDelete = null;
    target.mRvList_edit = null;

    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
  }
}
