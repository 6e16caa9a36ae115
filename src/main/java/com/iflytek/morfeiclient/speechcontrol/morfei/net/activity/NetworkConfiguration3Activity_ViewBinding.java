/*
 * Wires NetworkConfiguration3Activity's views to its fields, sends back-image clicks to its
 * OnClick through a debouncing listener, and reverses this in unbind. The single-argument
 * constructor uses the window's decor view as the search root.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.iflytek.morfeiclient.R;

public class NetworkConfiguration3Activity_ViewBinding implements Unbinder {

    private NetworkConfiguration3Activity target;
    private View view2131231025;

    @UiThread
    public NetworkConfiguration3Activity_ViewBinding(NetworkConfiguration3Activity target) {
        // The decor view exists only once the window is set up, so this must run after the layout
        // has been inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetworkConfiguration3Activity_ViewBinding(final NetworkConfiguration3Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.mImg_nc3Back, "field 'mLinNc3Back' and method 'OnClick'");
        target.mLinNc3Back = Utils.castView(view, R.id.mImg_nc3Back, "field 'mLinNc3Back'", ImageView.class);
        view2131231025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mImg_composeLoadAnim = Utils.findRequiredViewAsType(source, R.id.mImg_composeLoadAnim, "field 'mImg_composeLoadAnim'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NetworkConfiguration3Activity target = this.target;
        // A second unbind call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinNc3Back = null;
        target.mImg_composeLoadAnim = null;

        // The listener is cleared so the view no longer holds the activity.
        view2131231025.setOnClickListener(null);
        view2131231025 = null;
    }
}
