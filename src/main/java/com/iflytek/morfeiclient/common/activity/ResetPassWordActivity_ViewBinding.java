/*
 * Connects the reset-password layout to a ResetPassWordActivity. The constructor looks up six
 * views by id and stores each on the activity. The back button, both eye icons and the confirm
 * button get debounced click listeners that call onClick. Each password field gets a watcher that
 * forwards only the after-change event to its own handler. Every listened view and watcher is also
 * kept here so unbind can clear the activity fields and detach each listener; calling unbind twice
 * throws.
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

public class ResetPassWordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; a null value means unbinding has already happened.
     */
    private ResetPassWordActivity target;
    private View rsBackButtonView;
    private View mEtRsPassWordView;
    /**
     * Stored so unbind can hand the same watcher object to removeTextChangedListener.
     */
    private TextWatcher mEtRsPassWordTextWatcher;
    private View mImgPsdVisionView;
    private View mEtRsAfreshPassWordView;
    private TextWatcher mEtRsAfreshPassWordTextWatcher;
    private View mImgAgainPsdVisionView;
    private View mBtnRsConfirmView;

    @UiThread
    public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target) {
        // Looks up views under the window's decor view, so every id must be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPassWordActivity_ViewBinding(final ResetPassWordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with the quoted description when the id is
        // not found, and castView does the same when the type does not match.
        view = Utils.findRequiredView(source, R.id.rs_back_button, "field 'rs_back_button' and method 'onClick'");
        target.rs_back_button = Utils.castView(view, R.id.rs_back_button, "field 'rs_back_button'", Button.class);
        rsBackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mEt_rsPassWord, "field 'mEtRsPassWord' and method 'afterPsdTextChanged'");
        target.mEtRsPassWord = Utils.castView(view, R.id.mEt_rsPassWord, "field 'mEtRsPassWord'", EditText.class);
        mEtRsPassWordView = view;
        // Only a watcher is attached to this field, with no focus listener, so unbind only has the
        // watcher to remove.
        mEtRsPassWordTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(mEtRsPassWordTextWatcher);
        view = Utils.findRequiredView(source, R.id.mImg_psdVision, "field 'mImg_psdVision' and method 'onClick'");
        target.mImg_psdVision = Utils.castView(view, R.id.mImg_psdVision, "field 'mImg_psdVision'", ImageView.class);
        mImgPsdVisionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The second field routes to rsAfreshPsdTextChanged, not afterPsdTextChanged, so each
        // field keeps its own handler.
        view = Utils.findRequiredView(source, R.id.mEt_rsAfreshPassWord, "field 'mEtRsAfreshPassWord' and method 'rsAfreshPsdTextChanged'");
        target.mEtRsAfreshPassWord = Utils.castView(view, R.id.mEt_rsAfreshPassWord, "field 'mEtRsAfreshPassWord'", EditText.class);
        mEtRsAfreshPassWordView = view;
        mEtRsAfreshPassWordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.rsAfreshPsdTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(mEtRsAfreshPassWordTextWatcher);
        view = Utils.findRequiredView(source, R.id.mImg_againPsdVision, "field 'mImg_againPsdVision' and method 'onClick'");
        target.mImg_againPsdVision = Utils.castView(view, R.id.mImg_againPsdVision, "field 'mImg_againPsdVision'", ImageView.class);
        mImgAgainPsdVisionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtn_rsConfirm, "field 'mBtnRsConfirm' and method 'onClick'");
        target.mBtnRsConfirm = Utils.castView(view, R.id.mBtn_rsConfirm, "field 'mBtnRsConfirm'", Button.class);
        mBtnRsConfirmView = view;
        // All four click listeners call the same target.onClick, which tells them apart by view
        // id.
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
        ResetPassWordActivity target = this.target;
        // A second call finds target already null and throws instead of touching views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rs_back_button = null;
        target.mEtRsPassWord = null;
        target.mImg_psdVision = null;
        target.mEtRsAfreshPassWord = null;
        target.mImg_againPsdVision = null;
        target.mBtnRsConfirm = null;

        // Detaching the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        rsBackButtonView.setOnClickListener(null);
        rsBackButtonView = null;
        ((TextView) mEtRsPassWordView).removeTextChangedListener(mEtRsPassWordTextWatcher);
        mEtRsPassWordTextWatcher = null;
        mEtRsPassWordView = null;
        mImgPsdVisionView.setOnClickListener(null);
        mImgPsdVisionView = null;
        ((TextView) mEtRsAfreshPassWordView).removeTextChangedListener(mEtRsAfreshPassWordTextWatcher);
        mEtRsAfreshPassWordTextWatcher = null;
        mEtRsAfreshPassWordView = null;
        mImgAgainPsdVisionView.setOnClickListener(null);
        mImgAgainPsdVisionView = null;
        mBtnRsConfirmView.setOnClickListener(null);
        mBtnRsConfirmView = null;
    }
}
