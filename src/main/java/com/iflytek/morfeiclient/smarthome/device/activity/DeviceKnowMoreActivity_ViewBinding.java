/*
 * Links DeviceKnowMoreActivity's annotated fields to the views with matching ids and sends
 * title-icon clicks to its onViewClicked method. unbind undoes this. With only the activity given,
 * lookups start from the window's decor view. With an explicit root view, a missing view or a
 * wrong view type makes the lookup throw at bind time. unbind nulls every bound field, removes the
 * click listener and refuses to run twice.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class DeviceKnowMoreActivity_ViewBinding implements Unbinder {
  private DeviceKnowMoreActivity target;

  /**
   * Held only so unbind can clear the click listener it set.
   */
  private View viewIvTitleLeft;

  @UiThread
  public DeviceKnowMoreActivity_ViewBinding(DeviceKnowMoreActivity target) {
    // Lookups start from the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceKnowMoreActivity_ViewBinding(final DeviceKnowMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    // Repeated taps that arrive before the main thread has handled the first click are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceKnowMoreActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mRvList = null;

    // Detaching the listener lets the view stop holding the activity once unbound.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
  }
}
