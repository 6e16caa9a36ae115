/*
 * Finds the activity's views in a source view tree, casts each into the matching activity field,
 * and sends clicks on four of them (title back image, open-bluetooth image, rename row, refresh
 * row) to the activity's OnClick. The one-argument constructor uses the window's decor view as
 * that tree. unbind reverses the work: it clears every bound field and detaches the four click
 * listeners. It may run only once per binding, and a second call throws.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.bluetoothconnection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * @Description: 蓝牙连接
 * 蓝牙连接界面
 */
public class BluetoothConnectionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private BluetoothConnectionActivity target;

  /**
   * This field and the three below keep the four clickable views, so unbind can still reach them
   * to remove their listeners after the activity's fields are cleared.
   */
  private View view2131230874;

  private View view2131231030;

  private View view2131231082;

  private View view2131231081;

  @UiThread
  public BluetoothConnectionActivity_ViewBinding(BluetoothConnectionActivity target) {
    // The decor view is the root of the search, so the activity's layout must already be set,
    // because each required lookup fails when its view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothConnectionActivity_ViewBinding(final BluetoothConnectionActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message that is raised when the id is missing or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'OnClick'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    view2131230874 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a posted
    // callback, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tv_title_head = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tv_title_head'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImg_openBlue, "field 'mImgOpenBlue' and method 'OnClick'");
    target.mImgOpenBlue = Utils.castView(view, R.id.mImg_openBlue, "field 'mImgOpenBlue'", ImageView.class);
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLin_deviceName = Utils.findRequiredViewAsType(source, R.id.mLin_deviceName, "field 'mLin_deviceName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mLin_reviseName, "field 'mLinReviseName' and method 'OnClick'");
    target.mLinReviseName = Utils.castView(view, R.id.mLin_reviseName, "field 'mLinReviseName'", LinearLayout.class);
    view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTv_btName = Utils.findRequiredViewAsType(source, R.id.mTv_btName, "field 'mTv_btName'", TextView.class);
    target.mRecUsable = Utils.findRequiredViewAsType(source, R.id.mRec_usable, "field 'mRecUsable'", RecyclerView.class);
    target.mTv_cutLine1 = Utils.findRequiredViewAsType(source, R.id.mTv_cutLine1, "field 'mTv_cutLine1'", TextView.class);
    target.mTv_cutLin2 = Utils.findRequiredViewAsType(source, R.id.mTv_cutLine2, "field 'mTv_cutLin2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLin_refresh, "field 'mLinRefresh' and method 'OnClick'");
    target.mLinRefresh = Utils.castView(view, R.id.mLin_refresh, "field 'mLinRefresh'", LinearLayout.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mImg_refresh = Utils.findRequiredViewAsType(source, R.id.mImg_refresh, "field 'mImg_refresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothConnectionActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.iv_title_left = null;
    target.tv_title_head = null;
    target.mImgOpenBlue = null;
    target.mLin_deviceName = null;
    target.mLinReviseName = null;
    target.mTv_btName = null;
    target.mRecUsable = null;
    target.mTv_cutLine1 = null;
    target.mTv_cutLin2 = null;
    target.mLinRefresh = null;
    target.mImg_refresh = null;

    // The activity fields are already null here, so the saved views are the only handles left for
    // removing the click listeners.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
  }
}
