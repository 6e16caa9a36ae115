/*
 * Connects BaofengSearchingActivity to its views. The constructor looks up each required view by
 * id under the given root, stores it in the activity's fields, and routes clicks on five of them
 * to onViewClicked through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.iflytek.morfeiclient.smarthome.tv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.scene.view.ScrollGridView;

public class BaofengSearchingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what makes a second unbind throw.
   */
  private BaofengSearchingActivity target;

  /**
   * Kept so unbind can detach the click listener. The other four view fields below serve the same
   * purpose.
   */
  private View viewIvTitleLeft;

  private View viewBtnReScan;

  private View viewTvTitleRight;

  private View viewTvDeviceCount;

  private View viewBtnReScanMore;

  @UiThread
  public BaofengSearchingActivity_ViewBinding(BaofengSearchingActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout,
    // which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaofengSearchingActivity_ViewBinding(final BaofengSearchingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    // castView checks the view's type and fails with the same naming if it is not an ImageView.
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    // DebouncingOnClickListener drops rapid repeated clicks and then passes the clicked view to
    // onViewClicked, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and type-checked in one step.
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_re_scan, "field 'mBtnReScan' and method 'onViewClicked'");
    target.mBtnReScan = Utils.castView(view, R.id.btn_re_scan, "field 'mBtnReScan'", Button.class);
    viewBtnReScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSearchNone = Utils.findRequiredViewAsType(source, R.id.ll_search_none, "field 'mLlSearchNone'", LinearLayout.class);
    target.mGvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGvList'", ScrollGridView.class);
    target.mLlSearchMore = Utils.findRequiredViewAsType(source, R.id.ll_search_more, "field 'mLlSearchMore'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_count, "field 'mTvDeviceCount' and method 'onViewClicked'");
    target.mTvDeviceCount = Utils.castView(view, R.id.tv_device_count, "field 'mTvDeviceCount'", TextView.class);
    viewTvDeviceCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_re_scan_more, "field 'mBtnReScanMore' and method 'onViewClicked'");
    target.mBtnReScanMore = Utils.castView(view, R.id.btn_re_scan_more, "field 'mBtnReScanMore'", Button.class);
    viewBtnReScanMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlDeviceCount = Utils.findRequiredViewAsType(source, R.id.ll_device_count, "field 'mLlDeviceCount'", LinearLayout.class);
    target.mIvSearching = Utils.findRequiredViewAsType(source, R.id.iv_searching, "field 'mIvSearching'", ImageView.class);
    target.mLlBindTip = Utils.findRequiredViewAsType(source, R.id.ll_bind_tip, "field 'mLlBindTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaofengSearchingActivity target = this.target;
    // Stops a second unbind from running against a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mBtnReScan = null;
    target.mLlSearchNone = null;
    target.mGvList = null;
    target.mLlSearchMore = null;
    target.mTvTitleRight = null;
    target.mTvDeviceCount = null;
    target.mBtnReScanMore = null;
    target.mLlDeviceCount = null;
    target.mIvSearching = null;
    target.mLlBindTip = null;

    // Clearing the listeners means these views no longer hold the activity through the anonymous
    // listeners.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewBtnReScan.setOnClickListener(null);
    viewBtnReScan = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewTvDeviceCount.setOnClickListener(null);
    viewTvDeviceCount = null;
    viewBtnReScanMore.setOnClickListener(null);
    viewBtnReScanMore = null;
  }
}
