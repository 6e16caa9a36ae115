/*
 * Connects SpecifiedTimeActivity's fields and click handler to its layout in the ButterKnife
 * pattern. The constructor looks up each required view by id under a root view and assigns it into
 * the activity's field. For the six clickable ids it also installs a debouncing listener that
 * forwards to onViewClicked, the activity's single dispatch method. The clickable views are kept
 * so unbind can detach their listeners; unbind then nulls the activity's fields and this object's
 * references, and a second call is refused.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.scene.view.ScrollGridView;

public class SpecifiedTimeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind uses a null value here to detect that it was
   * already called.
   */
  private SpecifiedTimeActivity target;

  /**
   * Each clickable view is stored only so unbind can remove its listener later.
   */
  private View ivTitleLeftView;

  private View tvTitleRightView;

  private View llTimeView;

  private View llRepeatTimeView;

  private View ivAddDeviceView;

  private View rlIconView;

  @UiThread
  public SpecifiedTimeActivity_ViewBinding(SpecifiedTimeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecifiedTimeActivity_ViewBinding(final SpecifiedTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string in its message;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // The debouncing listener drops a click that follows another before it re-enables itself on
    // the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tv_repeat_time, "field 'mTvRepeatTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_repeat_time, "field 'mLlRepeatTime' and method 'onViewClicked'");
    target.mLlRepeatTime = Utils.castView(view, R.id.ll_repeat_time, "field 'mLlRepeatTime'", LinearLayout.class);
    llRepeatTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_device, "field 'mIvAddDevice' and method 'onViewClicked'");
    target.mIvAddDevice = Utils.castView(view, R.id.iv_add_device, "field 'mIvAddDevice'", ImageView.class);
    ivAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_icon, "field 'mRlIcon' and method 'onViewClicked'");
    target.mRlIcon = Utils.castView(view, R.id.rl_icon, "field 'mRlIcon'", RelativeLayout.class);
    rlIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGvList'", ScrollGridView.class);
    target.mLlAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_add_device, "field 'mLlAddDevice'", LinearLayout.class);
    target.mLlDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'mLlDeviceList'", LinearLayout.class);
    target.mTvDeviceDsc = Utils.findRequiredViewAsType(source, R.id.tv_device_dsc, "field 'mTvDeviceDsc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecifiedTimeActivity target = this.target;
    // A second unbind fails loudly instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, another call still hits the check above.
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mTvTime = null;
    target.mLlTime = null;
    target.mTvRepeatTime = null;
    target.mLlRepeatTime = null;
    target.mIvAddDevice = null;
    target.mIvIcon = null;
    target.mEtName = null;
    target.mRlIcon = null;
    target.mGvList = null;
    target.mLlAddDevice = null;
    target.mLlDeviceList = null;
    target.mTvDeviceDsc = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llRepeatTimeView.setOnClickListener(null);
    llRepeatTimeView = null;
    ivAddDeviceView.setOnClickListener(null);
    ivAddDeviceView = null;
    rlIconView.setOnClickListener(null);
    rlIconView = null;
  }
}
