/*
 * Connects DeviceConnectSecondActivity to its layout. The constructor looks up each bound view in
 * the given root and stores it in the activity's field. For the four clickable views it also
 * installs a listener that forwards to the activity's onClick. Those four views are kept in this
 * object's fields so that unbind can detach their listeners and clear every reference. The
 * one-argument constructor uses the window's decor view as root, so it must run after the content
 * view is set.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class DeviceConnectSecondActivity_ViewBinding implements Unbinder {
  private DeviceConnectSecondActivity target;

  private View view2131231076;

  private View view2131231075;

  private View view2131230947;

  private View view2131231026;

  @UiThread
  public DeviceConnectSecondActivity_ViewBinding(DeviceConnectSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceConnectSecondActivity_ViewBinding(final DeviceConnectSecondActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so a layout lacking any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.mImg_ncBack, "field 'mLin_ncBack' and method 'onClick'");
    target.mLin_ncBack = Utils.castView(view, R.id.mImg_ncBack, "field 'mLin_ncBack'", ImageView.class);
    view2131231026 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // on next step does not start the third screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtNcWifiName = Utils.findRequiredViewAsType(source, R.id.mEt_ncWifiName, "field 'mEtNcWifiName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mLin_ncDown, "field 'mLin_ncDown' and method 'onClick'");
    target.mLin_ncDown = Utils.castView(view, R.id.mLin_ncDown, "field 'mLin_ncDown'", LinearLayout.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtNcWifiPassWord = Utils.findRequiredViewAsType(source, R.id.mEt_ncWifiPassWord, "field 'mEtNcWifiPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mLin_ncVision, "field 'mLin_ncVision' and method 'onClick'");
    target.mLin_ncVision = Utils.castView(view, R.id.mLin_ncVision, "field 'mLin_ncVision'", LinearLayout.class);
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImg_ncVision = Utils.findRequiredViewAsType(source, R.id.mImg_ncVision, "field 'mImg_ncVision'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mBtn_ncNextStep, "field 'mBtnNcNextStep' and method 'onClick'");
    target.mBtnNcNextStep = Utils.castView(view, R.id.mBtn_ncNextStep, "field 'mBtnNcNextStep'", Button.class);
    view2131230947 = view;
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
    DeviceConnectSecondActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLin_ncBack = null;
    target.mEtNcWifiName = null;
    target.mLin_ncDown = null;
    target.mEtNcWifiPassWord = null;
    target.mLin_ncVision = null;
    target.mImg_ncVision = null;
    target.mBtnNcNextStep = null;

    // Listeners are removed from the stored views so those views no longer hold this binding or
    // the activity.
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
  }
}
