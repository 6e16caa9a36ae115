/*
 * Binds NetworkConfiguration1Activity's views into its fields and sends clicks on the back image,
 * the drop-down row, the visibility row and the next button to the activity's onClick. The two
 * edit texts and the eye image are bound without handlers. Each clickable view is also kept in a
 * private field so unbind can remove its listener. unbind must be called once only: it nulls the
 * activity's fields, detaches each listener and throws if called again.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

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

public class NetworkConfiguration1Activity_ViewBinding implements Unbinder {
  private NetworkConfiguration1Activity target;

  /**
   * Kept only to detach the click listener in unbind; the target's field is cleared on its own.
   */
  private View mImgNcBackView;

  private View mLinNcDownView;

  private View mLinNcVisionView;

  private View mBtnNcNextStepView;

  @UiThread
  public NetworkConfiguration1Activity_ViewBinding(NetworkConfiguration1Activity target) {
    // Looks views up under the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkConfiguration1Activity_ViewBinding(final NetworkConfiguration1Activity target,
      View source) {
    this.target = target;

    View view;
    // The id here is mImg_ncBack, but it is stored in the field mLin_ncBack; the description
    // string names that field so a missing-view error points to it.
    view = Utils.findRequiredView(source, R.id.mImg_ncBack, "field 'mLin_ncBack' and method 'onClick'");
    target.mLin_ncBack = Utils.castView(view, R.id.mImg_ncBack, "field 'mLin_ncBack'", ImageView.class);
    mImgNcBackView = view;
    // Debouncing drops rapid repeat taps, so a double tap on Next does not open step two twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the field is set for views without handlers; no private reference is needed, since no
    // listener has to be removed.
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
    // Typed lookup throws if the view is not an ImageView, which catches a layout whose element
    // type was changed.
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
    NetworkConfiguration1Activity target = this.target;
    // Nulling target first makes any later call fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLin_ncBack = null;
    target.mEtNcWifiName = null;
    target.mLin_ncDown = null;
    target.mEtNcWifiPassWord = null;
    target.mLin_ncVision = null;
    target.mImg_ncVision = null;
    target.mBtnNcNextStep = null;

    // Removing listeners drops the anonymous classes that capture the activity, so the views no
    // longer keep it alive.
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
