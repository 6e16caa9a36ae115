/*
 * Attaches the back image and the next-step button to the voiceprint step activity and routes
 * their clicks to its onClick through debouncing listeners. Both views are also kept locally, so
 * unbind can null the activity's fields and then drop the listeners. The one-argument constructor
 * searches the window's decor view, so the activity's layout must be set first. A second unbind
 * call throws.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds the back image and the next-step button; both are routed to onClick.
 */
public class VoicalPrint3Activity_ViewBinding implements Unbinder {
  private VoicalPrint3Activity target;

  private View mImgVp3BackView;

  private View mBtnVp3NextStepView;

  @UiThread
  public VoicalPrint3Activity_ViewBinding(VoicalPrint3Activity target) {
    // Searching from the decor view finds any view in the window, but only after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicalPrint3Activity_ViewBinding(final VoicalPrint3Activity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException quoting this description if mImg_vp3Back is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.mImg_vp3Back, "field 'mImgVp3Back' and method 'onClick'");
    target.mImgVp3Back = Utils.castView(view, R.id.mImg_vp3Back, "field 'mImgVp3Back'", ImageView.class);
    mImgVp3BackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtn_vp3NextStep, "field 'mBtnVp3NextStep' and method 'onClick'");
    target.mBtnVp3NextStep = Utils.castView(view, R.id.mBtn_vp3NextStep, "field 'mBtnVp3NextStep'", Button.class);
    mBtnVp3NextStepView = view;
    // Both views share onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicalPrint3Activity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVp3Back = null;
    target.mBtnVp3NextStep = null;

    // Removing the listeners releases their captured reference to the activity.
    mImgVp3BackView.setOnClickListener(null);
    mImgVp3BackView = null;
    mBtnVp3NextStepView.setOnClickListener(null);
    mBtnVp3NextStepView = null;
  }
}
