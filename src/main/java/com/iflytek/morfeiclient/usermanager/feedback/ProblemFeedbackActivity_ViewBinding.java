/*
 * Wires ProblemFeedbackActivity's annotated fields to views in its layout and routes clicks on
 * three of those views to its onClick. The constructor looks up each view by id and casts it to
 * the field's type. unbind later clears those fields and the three click listeners. Construction
 * must happen after the layout is set, because every lookup is required.
 */
package com.iflytek.morfeiclient.usermanager.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class ProblemFeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, so a null target marks that unbinding has already happened.
     */
    private ProblemFeedbackActivity target;

    /**
     * Holds the view bound to iv_title_left so unbind can remove its listener. The two fields
     * below do the same for mLin_problemType and mBtn_commitProblem.
     */
    private View view2131230874;
    private View view2131231079;
    private View view2131230938;

    @UiThread
    public ProblemFeedbackActivity_ViewBinding(ProblemFeedbackActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemFeedbackActivity_ViewBinding(final ProblemFeedbackActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
        target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        view2131230874 = view;
        // DebouncingOnClickListener drops repeat clicks until the next frame. doClick passes the
        // clicked view on so that onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields without a click handler are found and cast in one call.
        target.tv_title_head = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tv_title_head'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mLin_problemType, "field 'mLin_problemType' and method 'onClick'");
        target.mLin_problemType = Utils.castView(view, R.id.mLin_problemType, "field 'mLin_problemType'", LinearLayout.class);
        view2131231079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTv_problemType = Utils.findRequiredViewAsType(source, R.id.mTv_problemType, "field 'mTv_problemType'", TextView.class);
        target.mImg_showType = Utils.findRequiredViewAsType(source, R.id.mImg_showType, "field 'mImg_showType'", ImageView.class);
        target.mEt_writeProblem = Utils.findRequiredViewAsType(source, R.id.mEt_writeProblem, "field 'mEt_writeProblem'", EditText.class);
        target.mEt_writePhone = Utils.findRequiredViewAsType(source, R.id.mEt_writePhone, "field 'mEt_writePhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mBtn_commitProblem, "field 'mBtn_commitProblem' and method 'onClick'");
        target.mBtn_commitProblem = Utils.castView(view, R.id.mBtn_commitProblem, "field 'mBtn_commitProblem'", Button.class);
        view2131230938 = view;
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
        ProblemFeedbackActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_title_left = null;
        target.tv_title_head = null;
        target.mLin_problemType = null;
        target.mTv_problemType = null;
        target.mImg_showType = null;
        target.mEt_writeProblem = null;
        target.mEt_writePhone = null;
        target.mBtn_commitProblem = null;

        // The listeners are removed so the views no longer hold anonymous classes that reference
        // the activity.
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131231079.setOnClickListener(null);
        view2131231079 = null;
        view2131230938.setOnClickListener(null);
        view2131230938 = null;
    }
}
