/*
 * Connects the activity's annotated view fields to views in its layout and sends clicks on nine of
 * those views to onViewClicked. The constructor looks up each required view under a source view,
 * by default the window's decor view, and casts it to its field's type. For each clickable view it
 * also keeps the view in a private field and attaches a debouncing click listener. unbind may
 * succeed only once: it clears the target's fields, detaches each stored listener and drops the
 * views, and a second call throws IllegalStateException.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

public class SpecifiedStateDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as already cleared.
   */
  private SpecifiedStateDetailsActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener; the
   * constructor's assignments show which view each one holds.
   */
  private View view2131230874;

  private View view2131231327;

  private View view2131231197;

  private View view2131231282;

  private View view2131231280;

  private View view2131230851;

  private View view2131230852;

  private View view2131230766;

  private View view2131230767;

  @UiThread
  public SpecifiedStateDetailsActivity_ViewBinding(SpecifiedStateDetailsActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecifiedStateDetailsActivity_ViewBinding(SpecifiedStateDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, using the description text to name the field
    // and method in the error; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view2131230874 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been handed
    // off, then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which finds and casts in one call
    // and keeps no extra reference here.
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
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The trigger grid is bound for display only; its item clicks are handled by the adapter
    // listeners the activity passes in.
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
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining containers and the description text are bound only so that the activity can
    // change their visibility and text.
    target.mLlAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_add_device, "field 'mLlAddDevice'", LinearLayout.class);
    target.mGvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGvList'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_scene, "field 'mBtnDeleteScene' and method 'onViewClicked'");
    target.mBtnDeleteScene = Utils.castView(view, R.id.btn_delete_scene, "field 'mBtnDeleteScene'", Button.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'mLlDeviceList'", LinearLayout.class);
    target.mTvDeviceDsc = Utils.findRequiredViewAsType(source, R.id.tv_device_dsc, "field 'mTvDeviceDsc'", TextView.class);
    target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
    target.mRlDeleteScene = Utils.findRequiredViewAsType(source, R.id.rl_delete_scene, "field 'mRlDeleteScene'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the fields can still be cleared after the guard field
    // is set to null.
    SpecifiedStateDetailsActivity target = this.target;
    // Calling unbind twice fails here rather than touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields removes the activity's references to the views, so the views can be
    // released even while the activity object lives on.
    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mIvIcon = null;
    target.mRlIcon = null;
    target.mEtName = null;
    target.mTvAddOr = null;
    target.mTvAddAnd = null;
    target.mIvAdd = null;
    target.mGvData = null;
    target.mIvAddDevice = null;
    target.mBtnDelete = null;
    target.mLlAddDevice = null;
    target.mGvList = null;
    target.mBtnDeleteScene = null;
    target.mLlDeviceList = null;
    target.mTvDeviceDsc = null;
    target.mRlDelete = null;
    target.mRlDeleteScene = null;

    // Listeners are removed through the stored view fields, because the target's fields were
    // already cleared above.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
  }
}
