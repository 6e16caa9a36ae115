/*
 * Connects RoomSetActivity's back image, room list and step button to its fields and routes clicks
 * on the two clickable views to its OnClick. Each click goes through a DebouncingOnClickListener,
 * so repeated taps in quick succession trigger one call. unbind clears the fields and listeners.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class RoomSetActivity_ViewBinding implements Unbinder {

    private RoomSetActivity target;
    private View view2131231041;
    private View view2131230951;

    @UiThread
    public RoomSetActivity_ViewBinding(RoomSetActivity target) {
        // The decor view serves as the root for every id lookup below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomSetActivity_ViewBinding(final RoomSetActivity target, View source) {
        this.target = target;

        View view;
        // The same view is stored both in the activity field and in a private field here, so
        // unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.mImg_roomBack, "field 'mImg_roomBack' and method 'OnClick'");
        target.mImg_roomBack = Utils.castView(view, R.id.mImg_roomBack, "field 'mImg_roomBack'", ImageView.class);
        view2131231041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rs_RecyclerView, "field 'rsRecyclerView'", RecyclerView.class);
        // Both clickable views share one OnClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.mBtn_rsStep, "field 'mBtnRsStep' and method 'OnClick'");
        target.mBtnRsStep = Utils.castView(view, R.id.mBtn_rsStep, "field 'mBtnRsStep'", Button.class);
        view2131230951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSetActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg_roomBack = null;
        target.rsRecyclerView = null;
        target.mBtnRsStep = null;

        // Detaching both listeners stops later clicks from reaching an activity whose fields are
        // now null.
        view2131231041.setOnClickListener(null);
        view2131231041 = null;
        view2131230951.setOnClickListener(null);
        view2131230951 = null;
    }
}
