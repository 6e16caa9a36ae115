/*
 * Binds EquipmentNameSetActivity's back image, name field, delete image and experience button into
 * the activity's fields using ButterKnife helpers. It sends clicks on the three clickable views to
 * the activity's OnClick method. The constructor finds each required view by id under a root view,
 * casts it and stores it on the target. For each clickable view it also keeps a private reference,
 * so that unbind can later detach that view's listener. unbind works only once: it clears the
 * target's fields and the listeners, and a second call throws.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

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

public class EquipmentNameSetActivity_ViewBinding implements Unbinder {
  private EquipmentNameSetActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field is cleared
   * separately.
   */
  private View mImgEquBackView;

  private View mImgDeleteNameView;

  private View mBtnRsExperienceView;

  @UiThread
  public EquipmentNameSetActivity_ViewBinding(EquipmentNameSetActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentNameSetActivity_ViewBinding(final EquipmentNameSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.mImg_equBack, "field 'mImg_equBack' and method 'OnClick'");
    target.mImg_equBack = Utils.castView(view, R.id.mImg_equBack, "field 'mImg_equBack'", ImageView.class);
    mImgEquBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call OnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view has no click handler, so only the field is set and no private reference is kept
    // for unbind.
    target.mEtEnWhichName = Utils.findRequiredViewAsType(source, R.id.mEt_enWhichName, "field 'mEtEnWhichName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mImg_DeleteName, "field 'mImg_DeleteName' and method 'OnClick'");
    target.mImg_DeleteName = Utils.castView(view, R.id.mImg_DeleteName, "field 'mImg_DeleteName'", ImageView.class);
    mImgDeleteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtn_rsExperience, "field 'mBtnRsExperience' and method 'OnClick'");
    target.mBtnRsExperience = Utils.castView(view, R.id.mBtn_rsExperience, "field 'mBtnRsExperience'", Button.class);
    mBtnRsExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentNameSetActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg_equBack = null;
    target.mEtEnWhichName = null;
    target.mImg_DeleteName = null;
    target.mBtnRsExperience = null;

    // Detaching each listener drops the anonymous class that holds the activity, so the views no
    // longer reference it.
    mImgEquBackView.setOnClickListener(null);
    mImgEquBackView = null;
    mImgDeleteNameView.setOnClickListener(null);
    mImgDeleteNameView = null;
    mBtnRsExperienceView.setOnClickListener(null);
    mBtnRsExperienceView = null;
  }
}
