/*
 * Connects FamilySettingActivity's annotated fields to views in its layout. Clicks on the back
 * icon and the add-family row go to the activity's onClick. Taps on list rows go to onItemClick
 * with only the row position. The three interactive views are kept here so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class FamilySettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings were already released.
   */
  private FamilySettingActivity target;

  private View view2131230874;

  private View view2131231087;

  private View view2131231054;

  @UiThread
  public FamilySettingActivity_ViewBinding(FamilySettingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilySettingActivity_ViewBinding(final FamilySettingActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if this id is missing from the layout. The exception message names the
    // field and handler.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title_head = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tv_title_head'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLv_fsListView, "field 'mLvFsListView' and method 'onItemClick'");
    target.mLvFsListView = Utils.castView(view, R.id.mLv_fsListView, "field 'mLvFsListView'", ListView.class);
    view2131231087 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    // The layout view with id mLin_AddNewFamily is stored in the field mBtnFsAddFamily.
    view = Utils.findRequiredView(source, R.id.mLin_AddNewFamily, "field 'mBtnFsAddFamily' and method 'onClick'");
    target.mBtnFsAddFamily = Utils.castView(view, R.id.mLin_AddNewFamily, "field 'mBtnFsAddFamily'", LinearLayout.class);
    view2131231054 = view;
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
    FamilySettingActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_title_head = null;
    target.mLvFsListView = null;
    target.mBtnFsAddFamily = null;

    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    ((AdapterView<?>) view2131231087).setOnItemClickListener(null);
    view2131231087 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
  }
}
