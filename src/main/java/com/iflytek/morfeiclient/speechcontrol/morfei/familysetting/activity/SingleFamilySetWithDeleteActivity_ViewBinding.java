/*
 * Binds SingleFamilySetWithDeleteActivity's views: each is looked up by id under a root view and
 * stored in the activity's field. The back icon, the right title text and the delete-family row
 * get debouncing click listeners that all call the activity's onClick, which tells them apart by
 * view id. unbind clears those six fields, detaches the three listeners and throws if it runs a
 * second time.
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

public class SingleFamilySetWithDeleteActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there turns a repeated unbind into an exception.
   */
  private SingleFamilySetWithDeleteActivity target;

  /**
   * These three fields keep the clickable views so unbind can still remove their listeners after
   * the activity's fields are cleared.
   */
  private View view2131230874;

  private View view2131231327;

  private View view2131231067;

  @UiThread
  public SingleFamilySetWithDeleteActivity_ViewBinding(SingleFamilySetWithDeleteActivity target) {
    // With the decor view as the root, setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleFamilySetWithDeleteActivity_ViewBinding(final SingleFamilySetWithDeleteActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    view2131230874 = view;
    // The debouncing listener drops extra clicks delivered before the main thread has moved past
    // the first one, which limits repeated save or delete requests from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.mEtAcdHomeName = Utils.findRequiredViewAsType(source, R.id.mEt_acdHomeName, "field 'mEtAcdHomeName'", EditText.class);
    target.mRecAcdRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRec_acdRecyclerView, "field 'mRecAcdRecyclerView'", RecyclerView.class);
    // The delete row is stored in a field typed LinearLayout, so a layout where this id is another
    // view type fails in castView.
    view = Utils.findRequiredView(source, R.id.mLin_deleteFamily, "field 'mBtnAcdDeleteFamily' and method 'onClick'");
    target.mBtnAcdDeleteFamily = Utils.castView(view, R.id.mLin_deleteFamily, "field 'mBtnAcdDeleteFamily'", LinearLayout.class);
    view2131231067 = view;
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
    SingleFamilySetWithDeleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_title_head = null;
    target.tv_title_right = null;
    target.mEtAcdHomeName = null;
    target.mRecAcdRecyclerView = null;
    target.mBtnAcdDeleteFamily = null;

    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
  }
}
