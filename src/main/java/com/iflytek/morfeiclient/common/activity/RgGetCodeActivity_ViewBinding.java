/*
 * Binds the code screen's views to RgGetCodeActivity's fields and routes clicks on its three
 * buttons to that activity's onClick. The one-argument constructor uses the window's decor view as
 * the lookup root. Each lookup is required, so a missing id or a wrong view type fails binding.
 * The three clickable views are kept so unbind can detach their listeners; unbind clears every
 * bound field and the target, so a second call throws IllegalStateException.
 */
package com.iflytek.morfeiclient.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class RgGetCodeActivity_ViewBinding implements Unbinder {
  private RgGetCodeActivity target;

  private View rgCodeBackButtonView;
  private View mBtnGetCodeView;
  private View btRegiste1ConfrimView;

  @UiThread
  public RgGetCodeActivity_ViewBinding(RgGetCodeActivity target) {
    // Looks views up in the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RgGetCodeActivity_ViewBinding(final RgGetCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rgCodeback_button, "field 'rgCodeback_button' and method 'onClick'");
    target.rgCodeback_button = Utils.castView(view, R.id.rgCodeback_button, "field 'rgCodeback_button'", Button.class);
    rgCodeBackButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click listener; only the three buttons are clickable through the binding.
    target.mImgDown = Utils.findRequiredViewAsType(source, R.id.mImg_down, "field 'mImgDown'", ImageView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.mEt_phoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEt_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBtn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = Utils.castView(view, R.id.mBtn_get_code, "field 'mBtnGetCode'", Button.class);
    mBtnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_registe1_confrim, "field 'btRegiste1Confrim' and method 'onClick'");
    target.btRegiste1Confrim = Utils.castView(view, R.id.bt_registe1_confrim, "field 'btRegiste1Confrim'", Button.class);
    btRegiste1ConfrimView = view;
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
    RgGetCodeActivity target = this.target;
    // Clearing target first makes unbind one-shot; a second call reaches the throw above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgCodeback_button = null;
    target.mImgDown = null;
    target.mEtPhoneNumber = null;
    target.mEtCode = null;
    target.mBtnGetCode = null;
    target.btRegiste1Confrim = null;

    // Removing the listeners stops the views holding the activity through the anonymous classes.
    rgCodeBackButtonView.setOnClickListener(null);
    rgCodeBackButtonView = null;
    mBtnGetCodeView.setOnClickListener(null);
    mBtnGetCodeView = null;
    btRegiste1ConfrimView.setOnClickListener(null);
    btRegiste1ConfrimView = null;
  }
}
