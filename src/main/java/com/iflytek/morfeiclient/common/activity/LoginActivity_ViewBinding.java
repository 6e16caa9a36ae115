/*
 * Binds the login screen's views from a root view into fields of a LoginActivity and routes their
 * events to its methods, then undoes both in unbind. The constructor looks up each view by id and
 * stores it on the activity. The two edit fields each get a focus listener and a text watcher, and
 * four clickable views get debounced click listeners that all call the activity's onClick. Each
 * view that gets a listener is also kept in a field here so unbind can detach it later. unbind may
 * run only once; a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value afterwards marks the
     * bindings as already cleared.
     */
    private LoginActivity target;
    private View mEtPhoneNumberView;
    /**
     * Kept so unbind can pass this exact watcher object to removeTextChangedListener, which only
     * removes the instance that was added.
     */
    private TextWatcher mEtPhoneNumberTextWatcher;
    private View mEtPassWordView;
    private TextWatcher mEtPassWordTextWatcher;
    private View mBtnConfirmView;
    private View mTvForgetPassWordView;
    private View mTvRegisterView;
    private View mImgVisionView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so every id looked up below must exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has another type, the lookup throws
        // IllegalStateException with the quoted description in its message. Image views with no
        // listener are only assigned to the target, so no view field is kept for them and unbind
        // only nulls the target field.
        target.mImgPhone = Utils.findRequiredViewAsType(source, R.id.mImg_phone, "field 'mImgPhone'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mEt_lgPhoneNumber, "field 'mEtPhoneNumber', method 'onFocusChanged', and method 'afterTextChanged'");
        target.mEtPhoneNumber = Utils.castView(view, R.id.mEt_lgPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
        mEtPhoneNumberView = view;
        // Both edit fields share target.onFocusChanged; the view passed as the first argument
        // tells the target which field gained or lost focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChanged(p0, p1);
            }
        });
        mEtPhoneNumberTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(mEtPhoneNumberTextWatcher);
        target.mImgPassWord = Utils.findRequiredViewAsType(source, R.id.mImg_passWord, "field 'mImgPassWord'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mEt_passWord, "field 'mEtPassWord', method 'onFocusChanged', and method 'afterPsdTextChanged'");
        target.mEtPassWord = Utils.castView(view, R.id.mEt_passWord, "field 'mEtPassWord'", EditText.class);
        mEtPassWordView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChanged(p0, p1);
            }
        });
        mEtPassWordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // The password field routes to afterPsdTextChanged, not afterTextChanged, so each
                // field keeps its own text handler.
                target.afterPsdTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(mEtPassWordTextWatcher);
        view = Utils.findRequiredView(source, R.id.mBtn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.mBtn_confirm, "field 'mBtnConfirm'", Button.class);
        mBtnConfirmView = view;
        // DebouncingOnClickListener ignores clicks that come in before the previous one has been
        // handled, so a rapid double tap on confirm reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImg_confirmShadow = Utils.findRequiredViewAsType(source, R.id.mImg_confirmShadow, "field 'mImg_confirmShadow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mTv_forgetPassWord, "field 'mTvForgetPassWord' and method 'onClick'");
        target.mTvForgetPassWord = Utils.castView(view, R.id.mTv_forgetPassWord, "field 'mTvForgetPassWord'", TextView.class);
        mTvForgetPassWordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTv_register, "field 'mTvRegister' and method 'onClick'");
        target.mTvRegister = Utils.castView(view, R.id.mTv_register, "field 'mTvRegister'", TextView.class);
        mTvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImg_Vision, "field 'mImgVision' and method 'onClick'");
        target.mImgVision = Utils.castView(view, R.id.mImg_Vision, "field 'mImgVision'", ImageView.class);
        mImgVisionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads target into a local before nulling the field so the rest of the method can still
        // clear the activity's views.
        LoginActivity target = this.target;
        // Guards against a second unbind, because the first one leaves this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgPhone = null;
        target.mEtPhoneNumber = null;
        target.mImgPassWord = null;
        target.mEtPassWord = null;
        target.mBtnConfirm = null;
        target.mImg_confirmShadow = null;
        target.mTvForgetPassWord = null;
        target.mTvRegister = null;
        target.mImgVision = null;

        // Listeners are detached from the views, and not just the fields nulled, because the
        // anonymous listeners capture the activity and would keep it reachable through the views.
        mEtPhoneNumberView.setOnFocusChangeListener(null);
        ((TextView) mEtPhoneNumberView).removeTextChangedListener(mEtPhoneNumberTextWatcher);
        mEtPhoneNumberTextWatcher = null;
        mEtPhoneNumberView = null;
        mEtPassWordView.setOnFocusChangeListener(null);
        ((TextView) mEtPassWordView).removeTextChangedListener(mEtPassWordTextWatcher);
        mEtPassWordTextWatcher = null;
        mEtPassWordView = null;
        mBtnConfirmView.setOnClickListener(null);
        mBtnConfirmView = null;
        mTvForgetPassWordView.setOnClickListener(null);
        mTvForgetPassWordView = null;
        mTvRegisterView.setOnClickListener(null);
        mTvRegisterView = null;
        mImgVisionView.setOnClickListener(null);
        mImgVisionView = null;
    }
}
