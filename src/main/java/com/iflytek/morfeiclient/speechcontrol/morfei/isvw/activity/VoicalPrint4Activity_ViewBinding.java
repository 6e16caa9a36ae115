/*
 * Binds VoicalPrint4Activity's back image and its hint text view, and undoes both in unbind. The
 * back image gets a debounced listener that forwards to target.onClick.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class VoicalPrint4Activity_ViewBinding implements Unbinder {
  private VoicalPrint4Activity target;

  private View view2131231051;

  @UiThread
  public VoicalPrint4Activity_ViewBinding(VoicalPrint4Activity target) {
    // Searches from the window's decor view, so both ids must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicalPrint4Activity_ViewBinding(final VoicalPrint4Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, at bind time.
    view = Utils.findRequiredView(source, R.id.mImg_vp4Back, "field 'mImgVp4Back' and method 'onClick'");
    target.mImgVp4Back = Utils.castView(view, R.id.mImg_vp4Back, "field 'mImgVp4Back'", ImageView.class);
    view2131231051 = view;
    // Debounced, so a double tap on back runs onClick, and thus finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVp4Hint = Utils.findRequiredViewAsType(source, R.id.mTv_vp4Hint, "field 'mTvVp4Hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicalPrint4Activity target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVp4Back = null;
    target.mTvVp4Hint = null;

    // Only the back image had a listener, so it is the only view detached and kept as a field.
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
