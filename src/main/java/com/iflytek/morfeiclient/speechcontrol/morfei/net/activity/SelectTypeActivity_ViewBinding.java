/*
 * Connects SelectTypeActivity's annotated fields and click handler to views in its layout, and
 * undoes that in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id, failing if one is missing, and routes back-image clicks
 * through a debouncing listener to OnClick.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class SelectTypeActivity_ViewBinding implements Unbinder {
  private SelectTypeActivity target;

  private View view2131231046;

  @UiThread
  public SelectTypeActivity_ViewBinding(SelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTypeActivity_ViewBinding(final SelectTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mImg_selectBack, "field 'mImg_selectBack' and method 'OnClick'");
    target.mImg_selectBack = Utils.castView(view, R.id.mImg_selectBack, "field 'mImg_selectBack'", ImageView.class);
    // Kept so unbind can remove the click listener set on it.
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.mRec_View, "field 'mRecView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypeActivity target = this.target;
    // A second unbind throws; clearing target right after the check is what makes a repeat call
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg_selectBack = null;
    target.mRecView = null;

    view2131231046.setOnClickListener(null);
    view2131231046 = null;
  }
}
