/*
 * Finds DeviceInfoActivity's six views in a source view tree, casts them into its fields, and
 * forwards clicks on the title back image to onViewClicked. The one-argument constructor searches
 * the window's decor view. unbind clears the fields and detaches the listener, and it may run only
 * once.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * The type Device info activity binding.
 *
 * @Description 设备信息
 * DeviceInfoActivityBinding
 */
public class DeviceInfoActivity_ViewBinding implements Unbinder {

  /**
   * The bound activity; nulled by unbind so that a second call can be detected.
   */
  private DeviceInfoActivity target;

  /**
   * The bound title back view
   */
  private View view2131230874;

  /**
   * Instantiates a new Device info activity binding.
   *
   * @param target target
   */
  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // Searching from the decor view means the activity's layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Instantiates a new Device info activity binding.
   *
   * @param target target
   * @param source source
   */
  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, and it appears only in the error raised for a
    // missing or mistyped view.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    view2131230874 = view;
    // The debouncing listener drops further taps until it re-enables itself, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five display views need no click handler, so each one is found and cast in one call.
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    target.mTvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'mTvDeviceVersion'", TextView.class);
    target.mTvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'mTvDeviceNumber'", TextView.class);
    target.mTvWifiAddress = Utils.findRequiredViewAsType(source, R.id.tv_wifi_address, "field 'mTvWifiAddress'", TextView.class);
    target.mTvBluetoothAddress = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_address, "field 'mTvBluetoothAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // The null check makes a second unbind throw rather than clear the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvDeviceVersion = null;
    target.mTvDeviceNumber = null;
    target.mTvWifiAddress = null;
    target.mTvBluetoothAddress = null;

    // The activity's field is already null, so the saved view is what lets the listener be
    // removed.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
