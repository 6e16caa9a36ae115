/*
 * Binds views in an inflated layout to the fragment's fields when constructed, and releases them
 * in unbind. Five clickable views are looked up, cast and wired through debouncing listeners to
 * the fragment's single onClick method. Each of those views is also kept in a field here so unbind
 * can detach its listener later. The binding is built on the UI thread. unbind may run only once
 * per binding, because a second call throws.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceControlFragment_ViewBinding implements Unbinder {
  private VoiceControlFragment target;

  /**
   * Only views with click listeners get a holder field here; views without listeners are stored on
   * the target alone.
   */
  private View mTvHomeListView;

  private View mBtnFvcAddView;

  private View mImgDownView;

  private View mBtnAddEquipmentView;

  private View mBtnNetWrongView;

  @UiThread
  public VoiceControlFragment_ViewBinding(final VoiceControlFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string goes into
    // that exception's message so the failing field and method are named.
    view = Utils.findRequiredView(source, R.id.mTv_HomeList, "field 'mTv_HomeList' and method 'onClick'");
    // castView throws with the field description if the found view is not a TextView, so a layout
    // edit that changes the widget type fails here rather than later.
    target.mTv_HomeList = Utils.castView(view, R.id.mTv_HomeList, "field 'mTv_HomeList'", TextView.class);
    mTvHomeListView = view;
    // DebouncingOnClickListener drops a click that comes before the previous click's re-enable has
    // run on the main thread, so double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Combines lookup and cast in one call, for views that only need a field and no listener.
    target.mRecFvcRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRec_fvcRecyclerView, "field 'mRecFvcRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mBtn_fvcAdd, "field 'mBtnFvcAdd' and method 'onClick'");
    target.mBtnFvcAdd = Utils.castView(view, R.id.mBtn_fvcAdd, "field 'mBtnFvcAdd'", Button.class);
    mBtnFvcAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImg_down, "field 'mImg_down' and method 'onClick'");
    target.mImg_down = Utils.castView(view, R.id.mImg_down, "field 'mImg_down'", ImageView.class);
    mImgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtn_addEquipment, "field 'mBtn_addEquipment' and method 'onClick'");
    target.mBtn_addEquipment = Utils.castView(view, R.id.mBtn_addEquipment, "field 'mBtn_addEquipment'", Button.class);
    mBtnAddEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImg_addEquipmentShadow = Utils.findRequiredViewAsType(source, R.id.mImg_addEquipmentShadow, "field 'mImg_addEquipmentShadow'", ImageView.class);
    target.mImg_bgPic = Utils.findRequiredViewAsType(source, R.id.mImg_bgPic, "field 'mImg_bgPic'", ImageView.class);
    target.mImg_bigWhite = Utils.findRequiredViewAsType(source, R.id.mImg_bigWhite, "field 'mImg_bigWhite'", ImageView.class);
    target.imageBlue1 = Utils.findRequiredViewAsType(source, R.id.imageBlue1, "field 'imageBlue1'", ImageView.class);
    target.point_group = Utils.findRequiredViewAsType(source, R.id.point_group, "field 'point_group'", LinearLayout.class);
    target.mImg_netWrong = Utils.findRequiredViewAsType(source, R.id.mImg_netWrong, "field 'mImg_netWrong'", ImageView.class);
    target.mTv_NetWrong = Utils.findRequiredViewAsType(source, R.id.mTv_NetWrong, "field 'mTv_NetWrong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtn_NetWrong, "field 'mBtn_NetWrong' and method 'onClick'");
    target.mBtn_NetWrong = Utils.castView(view, R.id.mBtn_NetWrong, "field 'mBtn_NetWrong'", Button.class);
    mBtnNetWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout comes from the SmartRefreshLayout library and is bound like the plain
    // Android widgets.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before nulling, so any later unbind sees
    // null and stops.
    VoiceControlFragment target = this.target;
    // Guards against a double unbind, which would otherwise clear fields on a fragment that may
    // already hold a newer binding's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding the old view tree after its view
    // is destroyed.
    target.mTv_HomeList = null;
    target.mRecFvcRecyclerView = null;
    target.mBtnFvcAdd = null;
    target.mImg_down = null;
    target.mBtn_addEquipment = null;
    target.mImg_addEquipmentShadow = null;
    target.mImg_bgPic = null;
    target.mImg_bigWhite = null;
    target.imageBlue1 = null;
    target.point_group = null;
    target.mImg_netWrong = null;
    target.mTv_NetWrong = null;
    target.mBtn_NetWrong = null;
    target.refreshLayout = null;

    // Removing listeners breaks the link from each view back to the target through the anonymous
    // listener, then the holder itself is dropped.
    mTvHomeListView.setOnClickListener(null);
    mTvHomeListView = null;
    mBtnFvcAddView.setOnClickListener(null);
    mBtnFvcAddView = null;
    mImgDownView.setOnClickListener(null);
    mImgDownView = null;
    mBtnAddEquipmentView.setOnClickListener(null);
    mBtnAddEquipmentView = null;
    mBtnNetWrongView.setOnClickListener(null);
    mBtnNetWrongView = null;
  }
}
