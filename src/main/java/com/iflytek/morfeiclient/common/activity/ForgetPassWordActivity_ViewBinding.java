/*
 * Connects the views of the forgotten-password screen to ForgetPassWordActivity's fields. Clicks
 * on the back button, the get-code button and the confirm button all go to the activity's onClick.
 * Both constructors must run on the UI thread. unbind releases the fields and listeners and may
 * run only once, since a second call finds target null and throws.
 */
package com.iflytek.morfeiclient.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  private View view2131231188;

  private View view2131230942;

  private View view2131230761;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // Looks the views up under the window's decor view, so setContentView must have been called
    // before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.rgforgetBack_button, "field 'rgforgetBack_button' and method 'onClick'");
    target.rgforgetBack_button = Utils.castView(view, R.id.rgforgetBack_button, "field 'rgforgetBack_button'", Button.class);
    view2131231188 = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views get no listener, so unbind only clears their fields.
    target.mEtFgCountryCode = Utils.findRequiredViewAsType(source, R.id.mEt_fgCountry_Code, "field 'mEtFgCountryCode'", TextView.class);
    target.mfgImgDown = Utils.findRequiredViewAsType(source, R.id.mfgImg_down, "field 'mfgImgDown'", ImageView.class);
    target.mEtFgPhoneNumber = Utils.findRequiredViewAsType(source, R.id.mEt_fgPhoneNumber, "field 'mEtFgPhoneNumber'", EditText.class);
    target.mEtFgCode = Utils.findRequiredViewAsType(source, R.id.mEt_fgCode, "field 'mEtFgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBtn_fgGet_code, "field 'mBtnFgGetCode' and method 'onClick'");
    target.mBtnFgGetCode = Utils.castView(view, R.id.mBtn_fgGet_code, "field 'mBtnFgGetCode'", Button.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fgConfirm, "field 'btFgConfirm' and method 'onClick'");
    target.btFgConfirm = Utils.castView(view, R.id.bt_fgConfirm, "field 'btFgConfirm'", Button.class);
    view2131230761 = view;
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
    ForgetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind call throws instead of releasing twice.
    this.target = null;

    target.rgforgetBack_button = null;
    target.mEtFgCountryCode = null;
    target.mfgImgDown = null;
    target.mEtFgPhoneNumber = null;
    target.mEtFgCode = null;
    target.mBtnFgGetCode = null;
    target.btFgConfirm = null;

    // Removing each listener drops the view's reference, through the anonymous class, to the
    // activity.
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
