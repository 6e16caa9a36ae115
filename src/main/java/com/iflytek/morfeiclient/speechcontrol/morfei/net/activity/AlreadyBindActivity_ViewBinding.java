/*
 * Connects AlreadyBindActivity's annotated fields and click handler to its inflated views, and
 * undoes that in unbind. The constructor looks up each view id under the root, casts it to the
 * field's type and stores it on the activity. The back image and the confirm button also get
 * debounced listeners that forward to the activity's onClick. References to those two views are
 * kept so that unbind can detach their listeners after clearing the fields.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class AlreadyBindActivity_ViewBinding implements Unbinder {
  private AlreadyBindActivity target;

  private View mImgAlreadyBackView;
  private View mBtnAlreadyEnsureView;

  @UiThread
  public AlreadyBindActivity_ViewBinding(AlreadyBindActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlreadyBindActivity_ViewBinding(final AlreadyBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mImg_alreadyBack, "field 'mImgAlreadyBack' and method 'onClick'");
    target.mImgAlreadyBack = Utils.castView(view, R.id.mImg_alreadyBack, "field 'mImgAlreadyBack'", ImageView.class);
    mImgAlreadyBackView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.mImg_headPortrait, "field 'mImgHeadPortrait'", ImageView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.mTv_account, "field 'mTvAccount'", TextView.class);
    target.mTv_titleFoot = Utils.findRequiredViewAsType(source, R.id.mTv_titleFoot, "field 'mTv_titleFoot'", TextView.class);
    target.mTv_titleTop = Utils.findRequiredViewAsType(source, R.id.mTv_titleTop, "field 'mTv_titleTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtn_alreadyEnsure, "field 'mBtnAlreadyEnsure' and method 'onClick'");
    target.mBtnAlreadyEnsure = Utils.castView(view, R.id.mBtn_alreadyEnsure, "field 'mBtnAlreadyEnsure'", Button.class);
    mBtnAlreadyEnsureView = view;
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
    AlreadyBindActivity target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAlreadyBack = null;
    target.mImgHeadPortrait = null;
    target.mTvAccount = null;
    target.mTv_titleFoot = null;
    target.mTv_titleTop = null;
    target.mBtnAlreadyEnsure = null;

    // Removing the listeners stops the views from holding the activity through the forwarding
    // callbacks.
    mImgAlreadyBackView.setOnClickListener(null);
    mImgAlreadyBackView = null;
    mBtnAlreadyEnsureView.setOnClickListener(null);
    mBtnAlreadyEnsureView = null;
  }
}
