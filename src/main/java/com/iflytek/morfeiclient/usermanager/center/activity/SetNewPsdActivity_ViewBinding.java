/*
 * Wires SetNewPsdActivity to its layout by finding six views under a root view and filling the
 * activity's fields. Taps on the back button, both eye icons and the confirm button go to
 * target.onClick. Each edit of the two password fields goes to afterPsdTextChanged or
 * AfreshPsdTextChanged. Every listener and watcher attached is kept in a field so unbind can
 * detach that same instance. Binding needs the layout to exist already, and unbind clears
 * everything once and throws if called again.
 */
package com.iflytek.morfeiclient.usermanager.center.activity;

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

public class SetNewPsdActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which marks the binding as cleared.
   */
  private SetNewPsdActivity target;

  private View view2131231202;

  private View view2131230994;

  private View view2131230978;

  /**
   * Saved so unbind can pass the same watcher to removeTextChangedListener.
   */
  private TextWatcher view2131230978TextWatcher;

  private View view2131231036;

  private View view2131230977;

  private TextWatcher view2131230977TextWatcher;

  private View view2131230949;

  @UiThread
  public SetNewPsdActivity_ViewBinding(SetNewPsdActivity target) {
    // Searches from the window's decor view, so the activity's content must have been set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPsdActivity_ViewBinding(final SetNewPsdActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with this description if the view is missing; the found view is cast to
    // Button and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rs_back_button, "field 'mBtnrsBack' and method 'onClick'");
    target.mBtnrsBack = Utils.castView(view, R.id.rs_back_button, "field 'mBtnrsBack'", Button.class);
    view2131231202 = view;
    // Debounced, so a second tap arriving before the first has been handled does not call onClick
    // again; a back tap then finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEt_rsPassWord, "field 'mEtRsPassWord' and method 'afterPsdTextChanged'");
    target.mEtRsPassWord = Utils.castView(view, R.id.mEt_rsPassWord, "field 'mEtRsPassWord'", EditText.class);
    view2131230978 = view;
    // Only afterTextChanged forwards, so afterPsdTextChanged sees the full text after each edit
    // and can apply its 20-character check.
    view2131230978TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPsdTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131230978TextWatcher);
    view = Utils.findRequiredView(source, R.id.mImg_psdVision, "field 'mImg_psdVision' and method 'onClick'");
    target.mImg_psdVision = Utils.castView(view, R.id.mImg_psdVision, "field 'mImg_psdVision'", ImageView.class);
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEt_rsAfreshPassWord, "field 'mEtRsAfreshPassWord' and method 'AfreshPsdTextChanged'");
    target.mEtRsAfreshPassWord = Utils.castView(view, R.id.mEt_rsAfreshPassWord, "field 'mEtRsAfreshPassWord'", EditText.class);
    view2131230977 = view;
    view2131230977TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.AfreshPsdTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131230977TextWatcher);
    view = Utils.findRequiredView(source, R.id.mImg_againPsdVision, "field 'mImg_againPsdVision' and method 'onClick'");
    target.mImg_againPsdVision = Utils.castView(view, R.id.mImg_againPsdVision, "field 'mImg_againPsdVision'", ImageView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A confirm tap reaches onClick, which calls resetPassWord.
    view = Utils.findRequiredView(source, R.id.mBtn_rsConfirm, "field 'mBtnRsConfirm' and method 'onClick'");
    target.mBtnRsConfirm = Utils.castView(view, R.id.mBtn_rsConfirm, "field 'mBtnRsConfirm'", Button.class);
    view2131230949 = view;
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
    SetNewPsdActivity target = this.target;
    // Reading target into a local and then nulling the field makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields first; listeners are then removed through the views held
    // in this object.
    target.mBtnrsBack = null;
    target.mEtRsPassWord = null;
    target.mImg_psdVision = null;
    target.mEtRsAfreshPassWord = null;
    target.mImg_againPsdVision = null;
    target.mBtnRsConfirm = null;

    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    ((TextView) view2131230978).removeTextChangedListener(view2131230978TextWatcher);
    // The watcher is removed using the saved instance, then both references are dropped.
    view2131230978TextWatcher = null;
    view2131230978 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    ((TextView) view2131230977).removeTextChangedListener(view2131230977TextWatcher);
    view2131230977TextWatcher = null;
    view2131230977 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
  }
}
