/*
 * Wires ResetPsdActivity to its layout by finding eight views under a root view and storing each
 * in the activity's fields. Taps on the left title icon, the right title text and mTvPcForgetPw go
 * to target.onClick. Each edit of the three EditTexts goes to its own after-change method, while
 * tv_title_head and mTvPhoneNumber get no listener. Every listener and watcher attached here is
 * also kept in a field, so unbind can detach that same instance. Binding needs the layout to exist
 * already, and unbind clears everything on its first call and throws on any later one.
 */
package com.iflytek.morfeiclient.usermanager.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class ResetPsdActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ResetPsdActivity target;

  private View view2131230874;

  private View view2131231104;

  private View view2131230973;

  /**
   * Kept because removeTextChangedListener needs the same watcher object that was added.
   */
  private TextWatcher view2131230973TextWatcher;

  private View view2131230971;

  private TextWatcher view2131230971TextWatcher;

  private View view2131230963;

  private TextWatcher view2131230963TextWatcher;

  private View view2131231327;

  @UiThread
  public ResetPsdActivity_ViewBinding(ResetPsdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPsdActivity_ViewBinding(final ResetPsdActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing; the view is
    // found once, cast for the field, and kept in view2131230874 for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    view2131230874 = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before an earlier tap has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only binding: no listener is attached, so nothing is kept for unbind.
    target.tv_title_head = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tv_title_head'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.mTv_phoneNumber, "field 'mTvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mEt_oldName, "field 'mEtOldName' and method 'afterPsdTextChanged'");
    target.mEtOldName = Utils.castView(view, R.id.mEt_oldName, "field 'mEtOldName'", EditText.class);
    view2131230973 = view;
    // Only afterTextChanged forwards, passing the whole Editable after each change; a change made
    // from code also reaches afterPsdTextChanged.
    view2131230973TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131230973TextWatcher);
    view = Utils.findRequiredView(source, R.id.mEt_newName, "field 'mEtNewName' and method 'AfreshPsdTextChanged'");
    target.mEtNewName = Utils.castView(view, R.id.mEt_newName, "field 'mEtNewName'", EditText.class);
    view2131230971 = view;
    view2131230971TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131230971TextWatcher);
    view = Utils.findRequiredView(source, R.id.mEt_confirmName, "field 'mEtConfirmName' and method 'confirmPsdTextChanged'");
    target.mEtConfirmName = Utils.castView(view, R.id.mEt_confirmName, "field 'mEtConfirmName'", EditText.class);
    view2131230963 = view;
    view2131230963TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.confirmPsdTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131230963TextWatcher);
    view = Utils.findRequiredView(source, R.id.mTv_PcForgetPw, "field 'mTvPcForgetPw' and method 'onClick'");
    target.mTvPcForgetPw = Utils.castView(view, R.id.mTv_PcForgetPw, "field 'mTvPcForgetPw'", TextView.class);
    view2131231104 = view;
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
    ResetPsdActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.iv_title_left = null;
    target.tv_title_head = null;
    target.tv_title_right = null;
    target.mTvPhoneNumber = null;
    target.mEtOldName = null;
    target.mEtNewName = null;
    target.mEtConfirmName = null;
    target.mTvPcForgetPw = null;

    // Listeners are removed through the views held here, since the activity's own fields were just
    // cleared.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    ((TextView) view2131230973).removeTextChangedListener(view2131230973TextWatcher);
    // Each watcher is removed with the instance saved at bind time before both references are
    // dropped.
    view2131230973TextWatcher = null;
    view2131230973 = null;
    ((TextView) view2131230971).removeTextChangedListener(view2131230971TextWatcher);
    view2131230971TextWatcher = null;
    view2131230971 = null;
    ((TextView) view2131230963).removeTextChangedListener(view2131230963TextWatcher);
    view2131230963TextWatcher = null;
    view2131230963 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
  }
}
