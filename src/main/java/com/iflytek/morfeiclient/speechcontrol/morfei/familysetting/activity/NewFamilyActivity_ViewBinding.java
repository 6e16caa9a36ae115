/*
 * Binds the new-family screen's views into NewFamilyActivity. The two-argument constructor looks
 * up each view by id under a root view, casts it and stores it in the activity's field. The title
 * back icon and the right title text also get a debouncing click listener that forwards to the
 * activity's onClick. unbind reverses this by nulling those fields and detaching both listeners,
 * and it may run only once per binding.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class NewFamilyActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private NewFamilyActivity target;

    /**
     * Held only so unbind can detach the click listeners from the back icon and the right title
     * text.
     */
    private View view2131230874;
    private View view2131231327;

    @UiThread
    public NewFamilyActivity_ViewBinding(NewFamilyActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFamilyActivity_ViewBinding(final NewFamilyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, so a layout missing any of these
        // views fails here rather than later through a null field.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
        target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        view2131230874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        target.mEtNfHomeName = Utils.findRequiredViewAsType(source, R.id.mEt_nfHomeName, "field 'mEtNfHomeName'", EditText.class);
        target.mRecNfRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRec_nfRecyclerView, "field 'mRecNfRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFamilyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_title_left = null;
        target.tv_title_head = null;
        target.tv_title_right = null;
        target.mEtNfHomeName = null;
        target.mRecNfRecyclerView = null;

        // The listeners are removed so the views stop holding a path back to the activity through
        // the anonymous classes.
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131231327.setOnClickListener(null);
        view2131231327 = null;
    }
}
