/*
 * Binds NetReConnect1Activity's views by id: each @BindView field is looked up in the given root
 * view and cast to its declared type. The four clickable views get DebouncingOnClickListener
 * instances that forward to the activity's onClick. Those views are kept in fields so unbind can
 * detach their listeners. unbind nulls the activity's fields and the listeners, and a second call
 * throws.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.wifireconnect;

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

public class NetReConnect1Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already cleared.
   */
  private NetReConnect1Activity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View mImgNcBackView;

  private View mLinNcDownView;

  private View mLinNcVisionView;

  private View mBtnNcNextStepView;

  @UiThread
  public NetReConnect1Activity_ViewBinding(NetReConnect1Activity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetReConnect1Activity_ViewBinding(final NetReConnect1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.mImg_ncBack, "field 'mLin_ncBack' and method 'onClick'");
    // castView checks that the view found under mImg_ncBack is an ImageView before assigning the
    // field.
    target.mLin_ncBack = Utils.castView(view, R.id.mImg_ncBack, "field 'mLin_ncBack'", ImageView.class);
    mImgNcBackView = view;
    // The debouncing listener drops a click that lands before the previous click's reset has run,
    // so a double tap does not start step two twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text fields and the eye image are bound without listeners.
    target.mEtNcWifiName = Utils.findRequiredViewAsType(source, R.id.mEt_ncWifiName, "field 'mEtNcWifiName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mLin_ncDown, "field 'mLin_ncDown' and method 'onClick'");
    target.mLin_ncDown = Utils.castView(view, R.id.mLin_ncDown, "field 'mLin_ncDown'", LinearLayout.class);
    mLinNcDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtNcWifiPassWord = Utils.findRequiredViewAsType(source, R.id.mEt_ncWifiPassWord, "field 'mEtNcWifiPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mLin_ncVision, "field 'mLin_ncVision' and method 'onClick'");
    target.mLin_ncVision = Utils.castView(view, R.id.mLin_ncVision, "field 'mLin_ncVision'", LinearLayout.class);
    mLinNcVisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImg_ncVision = Utils.findRequiredViewAsType(source, R.id.mImg_ncVision, "field 'mImg_ncVision'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mBtn_ncNextStep, "field 'mBtnNcNextStep' and method 'onClick'");
    target.mBtnNcNextStep = Utils.castView(view, R.id.mBtn_ncNextStep, "field 'mBtnNcNextStep'", Button.class);
    mBtnNcNextStepView = view;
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
    NetReConnect1Activity target = this.target;
    // A second unbind call throws here, after the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLin_ncBack = null;
    target.mEtNcWifiName = null;
    target.mLin_ncDown = null;
    target.mEtNcWifiPassWord = null;
    target.mLin_ncVision = null;
    target.mImg_ncVision = null;
    target.mBtnNcNextStep = null;

    // Detaching listeners stops the views from holding the activity through the anonymous classes.
    mImgNcBackView.setOnClickListener(null);
    mImgNcBackView = null;
    mLinNcDownView.setOnClickListener(null);
    mLinNcDownView = null;
    mLinNcVisionView.setOnClickListener(null);
    mLinNcVisionView = null;
    mBtnNcNextStepView.setOnClickListener(null);
    mBtnNcNextStepView = null;
  }
}
