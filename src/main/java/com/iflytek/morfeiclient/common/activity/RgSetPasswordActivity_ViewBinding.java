/*
 * Binds the views of an RgSetPasswordActivity layout to its fields and sends their events to it,
 * then undoes all of that in unbind. The constructor finds each required view by id and casts it
 * into the activity's field. It also keeps the raw view, and any watcher it creates, in a field of
 * its own. Four clickable views share the activity's onClick, and each password field has its own
 * afterTextChanged handler. unbind may run only once.
 */
package com.iflytek.morfeiclient.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class RgSetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RgSetPasswordActivity target;

  /**
   * These raw views and watchers are kept only so unbind can detach exactly what the constructor
   * attached.
   */
  private View rgBackButtonView;
  private View passWordView;
  private TextWatcher passWordTextWatcher;
  private View psdVisionView;
  private View afreshPassWordView;
  private TextWatcher afreshPassWordTextWatcher;
  private View againVisionView;
  private View confirmView;

  @UiThread
  public RgSetPasswordActivity_ViewBinding(RgSetPasswordActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RgSetPasswordActivity_ViewBinding(final RgSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.rg_back_button, "field 'rg_back_button' and method 'onClick'");
    target.rg_back_button = Utils.castView(view, R.id.rg_back_button, "field 'rg_back_button'", Button.class);
    rgBackButtonView = view;
    // The debouncing listener drops repeat clicks that arrive before its re-enable runs, so a fast
    // double tap usually reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEt_rgPassWord, "field 'mEtPassWord' and method 'afterPsdTextChanged'");
    target.mEtPassWord = Utils.castView(view, R.id.mEt_rgPassWord, "field 'mEtPassWord'", EditText.class);
    passWordView = view;
    // Only afterTextChanged forwards, and the other two callbacks stay empty. The instance is kept
    // in a field because removal needs the same watcher object.
    passWordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPsdTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(passWordTextWatcher);
    view = Utils.findRequiredView(source, R.id.mImg_rgPsdVision, "field 'mImg_rgPsdVision' and method 'onClick'");
    target.mImg_rgPsdVision = Utils.castView(view, R.id.mImg_rgPsdVision, "field 'mImg_rgPsdVision'", ImageView.class);
    psdVisionView = view;
    // All four clickable views call the same onClick, so the activity must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEt_AfreshPassWord, "field 'mEtAfreshPassWord' and method 'AfreshPsdTextChanged'");
    target.mEtAfreshPassWord = Utils.castView(view, R.id.mEt_AfreshPassWord, "field 'mEtAfreshPassWord'", EditText.class);
    afreshPassWordView = view;
    // Same pattern as the first watcher, but routed to AfreshPsdTextChanged so the second entry is
    // handled on its own.
    afreshPassWordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.AfreshPsdTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(afreshPassWordTextWatcher);
    view = Utils.findRequiredView(source, R.id.mImg_rgAgainVision, "field 'mImg_rgAgainVision' and method 'onClick'");
    target.mImg_rgAgainVision = Utils.castView(view, R.id.mImg_rgAgainVision, "field 'mImg_rgAgainVision'", ImageView.class);
    againVisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtn_rgConfirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.mBtn_rgConfirm, "field 'mBtnConfirm'", Button.class);
    confirmView = view;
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
    RgSetPasswordActivity target = this.target;
    // A second call finds target already null and throws, instead of failing later on the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding the views after unbinding.
    target.rg_back_button = null;
    target.mEtPassWord = null;
    target.mImg_rgPsdVision = null;
    target.mEtAfreshPassWord = null;
    target.mImg_rgAgainVision = null;
    target.mBtnConfirm = null;

    // Each listener is detached before its view reference is dropped, because
    // removeTextChangedListener needs both the view and the watcher it was given.
    rgBackButtonView.setOnClickListener(null);
    rgBackButtonView = null;
    ((TextView) passWordView).removeTextChangedListener(passWordTextWatcher);
    passWordTextWatcher = null;
    passWordView = null;
    psdVisionView.setOnClickListener(null);
    psdVisionView = null;
    ((TextView) afreshPassWordView).removeTextChangedListener(afreshPassWordTextWatcher);
    afreshPassWordTextWatcher = null;
    afreshPassWordView = null;
    againVisionView.setOnClickListener(null);
    againVisionView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
