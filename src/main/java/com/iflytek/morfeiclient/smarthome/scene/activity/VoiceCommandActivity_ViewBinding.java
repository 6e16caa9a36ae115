/*
 * Looks up each view of the VoiceCommandActivity layout under a root view, casts it and stores it
 * in the activity's fields. Six of those views also get debounced click listeners, and every
 * listener forwards to target.onViewClicked. The constructor does all lookups in one pass and
 * stops at the first required id it cannot find. unbind then reverses the work: it clears the
 * activity fields, detaches the listeners and drops the kept references. It can run only once per
 * binding.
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

public class VoiceCommandActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It stays set until unbind, where null marks the binding as cleared.
   */
  private VoiceCommandActivity target;

  /**
   * Only views that received a click listener are kept here, so unbind can detach the listeners
   * after the activity's own fields have been nulled.
   */
  private View ivTitleLeftView;
  private View tvTitleRightView;
  private View rlIconView;
  private View llVoiceView;
  private View llAddVoiceCommandView;
  private View ivAddDeviceView;

  @UiThread
  public VoiceCommandActivity_ViewBinding(VoiceCommandActivity target) {
    // With only an activity, the window's decor view is used as the root, so ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceCommandActivity_ViewBinding(final VoiceCommandActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so the failure message for
    // a missing view points at both of them.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // Each listener only forwards the clicked view to one shared onViewClicked method, which must
    // tell the six sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, so no reference to them is
    // kept for unbind.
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
    view = Utils.findRequiredView(source, R.id.rl_icon, "field 'mRlIcon' and method 'onViewClicked'");
    target.mRlIcon = Utils.castView(view, R.id.rl_icon, "field 'mRlIcon'", RelativeLayout.class);
    rlIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvVoiceText = Utils.findRequiredViewAsType(source, R.id.tv_voice_text, "field 'mTvVoiceText'", TextView.class);
    target.mTvVoiceNum = Utils.findRequiredViewAsType(source, R.id.tv_voice_num, "field 'mTvVoiceNum'", TextView.class);
    target.mTvDsc = Utils.findRequiredViewAsType(source, R.id.tv_dsc, "field 'mTvDsc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'mLlVoice' and method 'onViewClicked'");
    target.mLlVoice = Utils.castView(view, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    llVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_voice_command, "field 'mLlAddVoiceCommand' and method 'onViewClicked'");
    target.mLlAddVoiceCommand = Utils.castView(view, R.id.ll_add_voice_command, "field 'mLlAddVoiceCommand'", LinearLayout.class);
    llAddVoiceCommandView = view;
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
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent_voice, "field 'mLlParent'", LinearLayout.class);
    target.mGvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGvList'", ScrollGridView.class);
    target.mLlAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_add_device, "field 'mLlAddDevice'", LinearLayout.class);
    target.mLlDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'mLlDeviceList'", LinearLayout.class);
    target.mTvDeviceDsc = Utils.findRequiredViewAsType(source, R.id.tv_device_dsc, "field 'mTvDeviceDsc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then cleared, so a second call finds null and throws
    // instead of working on a cleared binding.
    VoiceCommandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mRlIcon = null;
    target.mIvIcon = null;
    target.mEtName = null;
    target.mTvVoiceText = null;
    target.mTvVoiceNum = null;
    target.mTvDsc = null;
    target.mLlVoice = null;
    target.mLlAddVoiceCommand = null;
    target.mIvAddDevice = null;
    target.mLlParent = null;
    target.mGvList = null;
    target.mLlAddDevice = null;
    target.mLlDeviceList = null;
    target.mTvDeviceDsc = null;

    // The listeners are detached through the kept references because the matching activity fields
    // were already set to null above.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    rlIconView.setOnClickListener(null);
    rlIconView = null;
    llVoiceView.setOnClickListener(null);
    llVoiceView = null;
    llAddVoiceCommandView.setOnClickListener(null);
    llAddVoiceCommandView = null;
    ivAddDeviceView.setOnClickListener(null);
    ivAddDeviceView = null;
  }
}
