/*
 * ButterKnife binding for SpecifiedStateActivity. The constructor finds each bound view by id
 * under the source view, casts it and assigns it to the activity field. For the seven clickable
 * views it also installs a DebouncingOnClickListener that forwards to onViewClicked, and it keeps
 * each of those views so the listener can be removed later. unbind clears the activity fields,
 * then detaches and drops the stored views; it must be called at most once.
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

public class SpecifiedStateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks bindings that are already released.
   */
  private SpecifiedStateActivity target;

  /**
   * These seven fields each hold one view that received a click listener; they exist only so
   * unbind can remove it.
   */
  private View view2131231282;

  private View view2131231280;

  private View view2131230874;

  private View view2131231327;

  private View view2131231197;

  private View view2131230851;

  private View view2131230852;

  @UiThread
  public SpecifiedStateActivity_ViewBinding(SpecifiedStateActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecifiedStateActivity_ViewBinding(final SpecifiedStateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The message names the field and the method so
    // the missing binding is identifiable.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view2131230874 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener use findRequiredViewAsType, which does the lookup and the cast in one
    // step and needs no stored field.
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
    // The icon image itself is not clickable; rl_icon, its container, opens the icon picker.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_icon, "field 'mRlIcon' and method 'onViewClicked'");
    target.mRlIcon = Utils.castView(view, R.id.rl_icon, "field 'mRlIcon'", RelativeLayout.class);
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'mGvData'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_device, "field 'mIvAddDevice' and method 'onViewClicked'");
    target.mIvAddDevice = Utils.castView(view, R.id.iv_add_device, "field 'mIvAddDevice'", ImageView.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGvList'", ScrollGridView.class);
    // Containers that showDevices switches between; they get no listeners.
    target.mLlAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_add_device, "field 'mLlAddDevice'", LinearLayout.class);
    target.mLlDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'mLlDeviceList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_or, "field 'mTvAddOr' and method 'onViewClicked'");
    target.mTvAddOr = Utils.castView(view, R.id.tv_add_or, "field 'mTvAddOr'", TextView.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_and, "field 'mTvAddAnd' and method 'onViewClicked'");
    target.mTvAddAnd = Utils.castView(view, R.id.tv_add_and, "field 'mTvAddAnd'", TextView.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. From here on every field of the activity named in a BindView annotation is
    // set.
    target.mTvDeviceDsc = Utils.findRequiredViewAsType(source, R.id.tv_device_dsc, "field 'mTvDeviceDsc'", TextView.class);
  }

  /**
   * Subclasses overriding this must call it, so the fields and listeners below are always
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SpecifiedStateActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference leaves the activity holding no views after unbind.
    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mIvIcon = null;
    target.mRlIcon = null;
    target.mEtName = null;
    target.mIvAdd = null;
    target.mGvData = null;
    target.mIvAddDevice = null;
    target.mGvList = null;
    target.mLlAddDevice = null;
    target.mLlDeviceList = null;
    target.mTvAddOr = null;
    target.mTvAddAnd = null;
    target.mTvDeviceDsc = null;

    // Listeners are removed through the stored fields because the activity fields were already
    // nulled above.
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
  }
}
