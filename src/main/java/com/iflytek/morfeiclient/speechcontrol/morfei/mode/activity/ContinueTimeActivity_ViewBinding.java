/*
 * Connects ContinueTimeActivity's annotated fields and click method to the views in its layout.
 * The constructor looks up each view by id, stores it in the activity's fields and routes taps on
 * the two title views to onViewClicked. unbind reverses this and can run only once per binding.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class ContinueTimeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ContinueTimeActivity target;

    /**
     * Kept only so unbind can detach the click listener from the left title view; the next field
     * does the same for the right title view.
     */
    private View view2131230874;
    private View view2131231327;

    @UiThread
    public ContinueTimeActivity_ViewBinding(ContinueTimeActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContinueTimeActivity_ViewBinding(final ContinueTimeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout, and the message names the field and method
        // involved.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
        target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
        view2131230874 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
        target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
        view2131231327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContinueTimeActivity target = this.target;
        // A second call throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTitleLeft = null;
        target.mTvTitleHead = null;
        target.mTvTitleRight = null;
        target.mRvList = null;
        target.mTvTips = null;

        // Removing the listeners means the views no longer reach the activity through the
        // anonymous listeners.
        view2131230874.setOnClickListener(null);
        view2131230874 = null;
        view2131231327.setOnClickListener(null);
        view2131231327 = null;
    }
}
