/*
 * Binds the help screen's back image into the ExchangeModeHelpActivity and forwards its taps,
 * debounced, to the activity; unbind reverses both and may run only once.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds the back image and routes its clicks to onClick.
 */
public class ExchangeModeHelpActivity_ViewBinding implements Unbinder {
  private ExchangeModeHelpActivity target;

  /**
   * Kept so unbind can remove the listener that holds the activity.
   */
  private View mImgModeHelpBackView;

  @UiThread
  public ExchangeModeHelpActivity_ViewBinding(ExchangeModeHelpActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeModeHelpActivity_ViewBinding(final ExchangeModeHelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.mImg_modeHelpBack, "field 'mImgModeHelpBack' and method 'onClick'");
    target.mImgModeHelpBack = Utils.castView(view, R.id.mImg_modeHelpBack, "field 'mImgModeHelpBack'", ImageView.class);
    mImgModeHelpBackView = view;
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
    ExchangeModeHelpActivity target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgModeHelpBack = null;

    mImgModeHelpBackView.setOnClickListener(null);
    mImgModeHelpBackView = null;
  }
}
