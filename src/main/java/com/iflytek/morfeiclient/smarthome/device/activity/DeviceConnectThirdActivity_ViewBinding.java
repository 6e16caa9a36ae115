/*
 * Binds the four views of DeviceConnectThirdActivity from the given root into its fields and
 * clears them again in unbind; no click listeners are set up. The one-argument constructor uses
 * the window's decor view as root.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class DeviceConnectThirdActivity_ViewBinding implements Unbinder {
  private DeviceConnectThirdActivity target;

  @UiThread
  public DeviceConnectThirdActivity_ViewBinding(DeviceConnectThirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceConnectThirdActivity_ViewBinding(DeviceConnectThirdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type.
    target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    target.mLlShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'mLlShow'", LinearLayout.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceConnectThirdActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mLlShow = null;
    target.mLlResult = null;
  }
}
