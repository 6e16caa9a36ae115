/*
 * Wires a RoomDetailsActivity to its layout with Butter Knife. The constructor looks up six views
 * by id, stores them in the activity's fields, and sends clicks on the left title icon, the right
 * title text and the delete icon to the activity's onViewClicked. Those three clickable views are
 * also kept in this binding's fields so that unbind can detach their listeners. Unbind may run
 * only once; after it the activity's view fields are null.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class RoomDetailsActivity_ViewBinding implements Unbinder {
  private RoomDetailsActivity target;

  private View view2131230874;

  private View view2131231327;

  private View view2131230856;

  @UiThread
  public RoomDetailsActivity_ViewBinding(RoomDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    // Utils.findRequiredView throws when a required id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomDetailsActivity_ViewBinding(final RoomDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view2131230874 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap reaches onViewClicked once.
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
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mEtName = null;
    target.mRvList = null;
    target.mIvDelete = null;

    // Listeners come off the views stored in this binding, which stay reachable even though the
    // activity's fields were just nulled.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
  }
}
