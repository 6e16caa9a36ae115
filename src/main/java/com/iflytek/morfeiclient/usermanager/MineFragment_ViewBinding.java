/*
 * Binds MineFragment's views with ButterKnife. The name, portrait, portrait background and app
 * version text are only looked up and stored. Four rows are also given a debounced listener that
 * passes the tapped view to onClick. Those four rows are kept in numbered fields so unbind can
 * remove their listeners after nulling the fragment's fields; unbind may run only once.
 */
package com.iflytek.morfeiclient.usermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a second call throws.
   */
  private MineFragment target;

  /**
   * This field and the three below each keep one clickable row, in binding order mLin_pcGetIn,
   * mLin_cpGetIn, mLin_pfGetIn and mLin_vuGetIn.
   */
  private View view2131230983;

  private View view2131230979;

  private View view2131230984;

  private View view2131230989;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing with this description if the
    // view is absent or not a TextView.
    target.mTvFmcNickName = Utils.findRequiredViewAsType(source, R.id.mTv_fmcNickName, "field 'mTvFmcNickName'", TextView.class);
    target.mImgFmcPortrait = Utils.findRequiredViewAsType(source, R.id.mImg_fmcPortrait, "field 'mImgFmcPortrait'", ImageView.class);
    target.mImg_fmcPortraitBac = Utils.findRequiredViewAsType(source, R.id.mImg_fmcPortraitBac, "field 'mImg_fmcPortraitBac'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLin_pcGetIn, "field 'mLinPcGetIn' and method 'onClick'");
    target.mLinPcGetIn = Utils.castView(view, R.id.mLin_pcGetIn, "field 'mLinPcGetIn'", LinearLayout.class);
    view2131230983 = view;
    // Debounced, so repeat taps that arrive before the listener re-enables on the main thread
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLin_cpGetIn, "field 'mLinCpGetIn' and method 'onClick'");
    target.mLinCpGetIn = Utils.castView(view, R.id.mLin_cpGetIn, "field 'mLinCpGetIn'", LinearLayout.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLin_pfGetIn, "field 'mLinPfGetIn' and method 'onClick'");
    target.mLinPfGetIn = Utils.castView(view, R.id.mLin_pfGetIn, "field 'mLinPfGetIn'", LinearLayout.class);
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLin_vuGetIn, "field 'mLinVuGetIn' and method 'onClick'");
    target.mLinVuGetIn = Utils.castView(view, R.id.mLin_vuGetIn, "field 'mLinVuGetIn'", LinearLayout.class);
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up last, after the clickable rows; it gets no listener.
    target.mTv_appVersion = Utils.findRequiredViewAsType(source, R.id.mTv_appVersion, "field 'mTv_appVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFmcNickName = null;
    target.mImgFmcPortrait = null;
    target.mImg_fmcPortraitBac = null;
    target.mLinPcGetIn = null;
    target.mLinCpGetIn = null;
    target.mLinPfGetIn = null;
    target.mLinVuGetIn = null;
    target.mTv_appVersion = null;

    // Each listener captures the fragment, so it is cleared before the view reference is dropped.
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
  }
}
