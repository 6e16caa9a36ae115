/*
 * Looks up each required view in the source tree and stores it in the scene-type activity's
 * fields. The four clickable views are also kept in this object's own fields, so unbind can detach
 * their listeners after the activity's fields are cleared. Each click goes through a
 * DebouncingOnClickListener, which suppresses rapid repeat clicks before calling onViewClicked.
 * Binding has to happen once, after inflation, and unbind at most once; after unbind, every bound
 * field of the activity is null.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds the scene type chooser. Back and the three type rows go to onViewClicked.
 */
public class CreateSceneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind call is detected.
   */
  private CreateSceneActivity target;

  /**
   * These view references are kept apart from the activity's fields because unbind nulls those
   * fields first and still needs the views to remove their listeners.
   */
  private View viewIvTitleLeft;

  private View viewLlSpecifiedTime;

  private View viewLlDeviceStatus;

  private View viewLlVoiceCommand;

  @UiThread
  public CreateSceneActivity_ViewBinding(CreateSceneActivity target) {
    // Uses the decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSceneActivity_ViewBinding(final CreateSceneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent from the layout, so the layout must keep every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    // castView throws with the same description if the found view is not an ImageView.
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    // All four clickable views call the same onViewClicked, so the activity tells them apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text takes no clicks, so only the activity field holds it and unbind has no
    // listener to remove.
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_specified_time, "field 'mLlSpecifiedTime' and method 'onViewClicked'");
    target.mLlSpecifiedTime = Utils.castView(view, R.id.ll_specified_time, "field 'mLlSpecifiedTime'", LinearLayout.class);
    viewLlSpecifiedTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_status, "field 'mLlDeviceStatus' and method 'onViewClicked'");
    target.mLlDeviceStatus = Utils.castView(view, R.id.ll_device_status, "field 'mLlDeviceStatus'", LinearLayout.class);
    viewLlDeviceStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_command, "field 'mLlVoiceCommand' and method 'onViewClicked'");
    target.mLlVoiceCommand = Utils.castView(view, R.id.ll_voice_command, "field 'mLlVoiceCommand'", LinearLayout.class);
    viewLlVoiceCommand = view;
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
    CreateSceneActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes any later call fail at the check above.
    this.target = null;

    // Nulling the activity's fields stops it from reaching views that belong to a torn-down
    // layout.
    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mLlSpecifiedTime = null;
    target.mLlDeviceStatus = null;
    target.mLlVoiceCommand = null;

    // Clearing the listeners drops their references to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewLlSpecifiedTime.setOnClickListener(null);
    viewLlSpecifiedTime = null;
    viewLlDeviceStatus.setOnClickListener(null);
    viewLlDeviceStatus = null;
    viewLlVoiceCommand.setOnClickListener(null);
    viewLlVoiceCommand = null;
  }
}
