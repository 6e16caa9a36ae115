/*
 * Connects PlaceRoomActivity's annotated fields and click handler to views in its layout through
 * ButterKnife. The two-argument constructor looks up each view in the given root, casts it, stores
 * it on the target and wires the back icon to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root, and unbind reverses all of it.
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

public class PlaceRoomActivity_ViewBinding implements Unbinder {
  private PlaceRoomActivity target;

  private View ivTitleLeftView;

  @UiThread
  public PlaceRoomActivity_ViewBinding(PlaceRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceRoomActivity_ViewBinding(final PlaceRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed view surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    ivTitleLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceRoomActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mRvList = null;

    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
  }
}
