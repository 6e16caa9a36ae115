/*
 * Connects AddDeviceActivity to six views: the constructor looks each one up by id in a source
 * view and stores it in the activity's fields. The four clickable views are also kept in fields of
 * this binding. unbind may run at most once. It clears the activity's fields first, then removes
 * the four click listeners through the kept references.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds AddDeviceActivity's title bar, manufacturer list and entry buttons. Back, "know more",
 * scan and manual add all route to onViewClicked.
 */
public class AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the mark that the bindings are already cleared.
   */
  private AddDeviceActivity target;

  /**
   * These four hold the clickable views apart from the activity's fields, which unbind nulls
   * before it removes the listeners.
   */
  private View viewIvTitleLeft;

  private View viewRlKnowMore;

  private View viewIvScan;

  private View viewIvManual;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Uses the decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source and names the field and method
    // from this text; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    // The debouncing listener ignores a tap that comes before the main thread has handled the
    // previous one, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all four views and receives the clicked view to tell them apart.
        target.onViewClicked(p0);
      }
    });
    // The title text and the list take no clicks, so no reference is kept for unbind.
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_know_more, "field 'mRlKnowMore' and method 'onViewClicked'");
    target.mRlKnowMore = Utils.castView(view, R.id.rl_know_more, "field 'mRlKnowMore'", RelativeLayout.class);
    viewRlKnowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onViewClicked'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_manual, "field 'mIvManual' and method 'onViewClicked'");
    target.mIvManual = Utils.castView(view, R.id.iv_manual, "field 'mIvManual'", ImageView.class);
    viewIvManual = view;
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
    // Read into a local first so the activity's fields can still be cleared after this.target is
    // nulled.
    AddDeviceActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mRlKnowMore = null;
    target.mIvScan = null;
    target.mRvList = null;
    target.mIvManual = null;

    // Clearing the listeners drops their references to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewRlKnowMore.setOnClickListener(null);
    viewRlKnowMore = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewIvManual.setOnClickListener(null);
    viewIvManual = null;
  }
}
