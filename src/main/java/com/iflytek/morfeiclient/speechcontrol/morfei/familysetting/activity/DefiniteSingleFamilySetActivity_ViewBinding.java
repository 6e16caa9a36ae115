/*
 * Connects DefiniteSingleFamilySetActivity's annotated fields to views in its layout. Clicks on
 * the back icon, the save text and the add-family row are all routed to the activity's onClick.
 * The constructor looks up, casts and assigns each view. The three clickable views are also kept
 * here so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class DefiniteSingleFamilySetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private DefiniteSingleFamilySetActivity target;

  /**
   * Clickable views are held so unbind can remove their listeners. The other bound views need no
   * reference here.
   */
  private View view2131230874;

  private View view2131231327;

  private View view2131231071;

  @UiThread
  public DefiniteSingleFamilySetActivity_ViewBinding(
      DefiniteSingleFamilySetActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefiniteSingleFamilySetActivity_ViewBinding(
      final DefiniteSingleFamilySetActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout makes ButterKnife throw an exception whose message
    // includes this field-and-method description.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    view2131230874 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before its re-enable post
    // has run. This keeps a double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tv_title_head = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tv_title_head'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSdHomeName = Utils.findRequiredViewAsType(source, R.id.mEt_sdHomeName, "field 'mEtSdHomeName'", EditText.class);
    target.mRecSdRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRec_sdRecyclerView, "field 'mRecSdRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mLin_fsAddFamily, "field 'mLin_fsAddFamily' and method 'onClick'");
    target.mLin_fsAddFamily = Utils.castView(view, R.id.mLin_fsAddFamily, "field 'mLin_fsAddFamily'", LinearLayout.class);
    view2131231071 = view;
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
    DefiniteSingleFamilySetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching views after unbinding.
    target.iv_title_left = null;
    target.tv_title_head = null;
    target.tv_title_right = null;
    target.mEtSdHomeName = null;
    target.mRecSdRecyclerView = null;
    target.mLin_fsAddFamily = null;

    // Detaching the listeners stops these views from calling onClick on a target that is no longer
    // bound.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
  }
}
