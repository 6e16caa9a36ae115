/*
 * Connects the activity's layout views and click handlers to a root view, and releases them on
 * unbind. The constructor looks up each required view by id and casts it into the matching field
 * of the target. Eight of these views get a debouncing listener that forwards to onViewClicked,
 * and those eight views are also kept in private fields. unbind clears the target's view fields
 * and detaches those listeners, and it can run only once.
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

public class SpecifiedTimeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private SpecifiedTimeDetailsActivity target;

  /**
   * This field and the other seven View fields keep the clickable views so that unbind can remove
   * their listeners without looking them up again.
   */
  private View view2131230874;

  private View view2131231327;

  private View view2131231197;

  private View view2131230926;

  private View view2131230913;

  private View view2131230766;

  private View view2131230890;

  private View view2131230767;

  @UiThread
  public SpecifiedTimeDetailsActivity_ViewBinding(SpecifiedTimeDetailsActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecifiedTimeDetailsActivity_ViewBinding(final SpecifiedTimeDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is absent, and the description string names the field and the
    // method in that error. castView then checks the view's type before storing it.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view2131230874 = view;
    // The debouncing listener filters rapid repeated clicks, then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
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
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tv_repeat_time, "field 'mTvRepeatTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_repeat_time, "field 'mLlRepeatTime' and method 'onViewClicked'");
    target.mLlRepeatTime = Utils.castView(view, R.id.ll_repeat_time, "field 'mLlRepeatTime'", LinearLayout.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAddDevice = Utils.findRequiredViewAsType(source, R.id.iv_add_device, "field 'mIvAddDevice'", ImageView.class);
    // Both delete buttons forward to onViewClicked, where they share one confirmation branch.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_device, "field 'mLlAddDevice' and method 'onViewClicked'");
    target.mLlAddDevice = Utils.castView(view, R.id.ll_add_device, "field 'mLlAddDevice'", LinearLayout.class);
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid must be a ScrollGridView; any other view type fails the cast check.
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
    SpecifiedTimeDetailsActivity target = this.target;
    // A second call throws instead of clearing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the target is no longer held by this binding.
    this.target = null;

    // After this point, activity code that touches any bound view gets null.
    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mIvIcon = null;
    target.mRlIcon = null;
    target.mEtName = null;
    target.mTvTime = null;
    target.mLlTime = null;
    target.mTvRepeatTime = null;
    target.mLlRepeatTime = null;
    target.mIvAddDevice = null;
    target.mBtnDelete = null;
    target.mLlAddDevice = null;
    target.mGvList = null;
    target.mBtnDeleteScene = null;
    target.mLlDeviceList = null;
    target.mTvDeviceDsc = null;
    target.mRlDelete = null;
    target.mRlDeleteScene = null;

    // Removing each listener drops the views' references to listeners that point back at the
    // target activity.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
  }
}
