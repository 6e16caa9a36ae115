/*
 * Connects RoomSetttingActivity's ButterKnife fields and its back-image click to views in the
 * layout, and undoes that in unbind. The constructor looks up each required view by id and fails
 * if one is missing or has the wrong type. unbind clears the fields and the click listener, and
 * may run only once.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.roomchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class RoomSetttingActivity_ViewBinding implements Unbinder {
  private RoomSetttingActivity target;

  private View view2131231041;

  @UiThread
  public RoomSetttingActivity_ViewBinding(RoomSetttingActivity target) {
    // Given only the activity, the views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomSetttingActivity_ViewBinding(final RoomSetttingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mImg_roomBack, "field 'mImgRoomBack' and method 'OnClick'");
    target.mImgRoomBack = Utils.castView(view, R.id.mImg_roomBack, "field 'mImgRoomBack'", ImageView.class);
    // The clicked view is kept so that unbind can remove its listener.
    view2131231041 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap sends the room
    // update once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rs_RecyclerView, "field 'rsRecyclerView'", RecyclerView.class);
    target.mBtnRsStep = Utils.findRequiredViewAsType(source, R.id.mBtn_rsStep, "field 'mBtnRsStep'", Button.class);
    target.mImg_rsStepShadow = Utils.findRequiredViewAsType(source, R.id.mImg_rsStepShadow, "field 'mImg_rsStepShadow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSetttingActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRoomBack = null;
    target.rsRecyclerView = null;
    target.mBtnRsStep = null;
    target.mImg_rsStepShadow = null;

    view2131231041.setOnClickListener(null);
    view2131231041 = null;
  }
}
