/*
 * Binds VoicalPrint2Activity's back image, nickname field and next-step button from a root view,
 * and clears them on unbind. The back image and the button each get a debounced listener that
 * calls target.onClick, and both are kept here so their listeners can be removed. The text field
 * is only looked up and cast.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class VoicalPrint2Activity_ViewBinding implements Unbinder {
  private VoicalPrint2Activity target;

  private View view2131231049;

  private View view2131230954;

  @UiThread
  public VoicalPrint2Activity_ViewBinding(VoicalPrint2Activity target) {
    // The decor view is the root, so the whole window is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicalPrint2Activity_ViewBinding(final VoicalPrint2Activity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or holds a different view type there.
    view = Utils.findRequiredView(source, R.id.mImg_vp2Back, "field 'mImgVp2Back' and method 'onClick'");
    target.mImgVp2Back = Utils.castView(view, R.id.mImg_vp2Back, "field 'mImgVp2Back'", ImageView.class);
    view2131231049 = view;
    // Debounced: a second click that arrives before the first is handled is dropped, so one tap
    // cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtVp2nickName = Utils.findRequiredViewAsType(source, R.id.mEt_vp2nickName, "field 'mEtVp2nickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBtn_vp2NextStep, "field 'mBtnVp2NextStep' and method 'onClick'");
    target.mBtnVp2NextStep = Utils.castView(view, R.id.mBtn_vp2NextStep, "field 'mBtnVp2NextStep'", Button.class);
    view2131230954 = view;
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
    VoicalPrint2Activity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVp2Back = null;
    target.mEtVp2nickName = null;
    target.mBtnVp2NextStep = null;

    // Removing the listeners drops their references to the activity.
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
  }
}
