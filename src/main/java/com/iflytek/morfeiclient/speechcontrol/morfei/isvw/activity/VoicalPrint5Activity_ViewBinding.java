/*
 * Binds VoicalPrint5Activity's back image and try button by id and type, attaches no click
 * listener, and nulls both fields on unbind.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class VoicalPrint5Activity_ViewBinding implements Unbinder {
  private VoicalPrint5Activity target;

  @UiThread
  public VoicalPrint5Activity_ViewBinding(VoicalPrint5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * No listener captures target here, so no view references need to be kept for unbinding.
   */
  @UiThread
  public VoicalPrint5Activity_ViewBinding(VoicalPrint5Activity target, View source) {
    this.target = target;

    target.mImgVp5Back = Utils.findRequiredViewAsType(source, R.id.mImg_vp5Back, "field 'mImgVp5Back'", ImageView.class);
    target.mBtnVp5try = Utils.findRequiredViewAsType(source, R.id.mBtn_vp5try, "field 'mBtnVp5try'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicalPrint5Activity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVp5Back = null;
    target.mBtnVp5try = null;
  }
}
