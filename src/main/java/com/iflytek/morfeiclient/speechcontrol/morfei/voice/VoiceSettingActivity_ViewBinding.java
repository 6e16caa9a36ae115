/*
 * Connects VoiceSettingActivity's annotated view fields and click handler to views found by id,
 * and undoes this on unbind. Construction looks up each view and fails if one is missing or has
 * the wrong type. It sends clicks on the two volume icons to onViewClicked through debouncing
 * listeners. Those two views are kept so unbind can clear their listeners. unbind works once: it
 * nulls the target and every field, and a second call throws.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class VoiceSettingActivity_ViewBinding implements Unbinder {
  private VoiceSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener from the volume-down icon.
   */
  private View view2131230876;

  private View view2131230877;

  @UiThread
  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSettingActivity_ViewBinding(final VoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, so the layout must contain every
    // bound view.
    target.mIvTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_down, "field 'mIvVoiceDown' and method 'onViewClicked'");
    target.mIvVoiceDown = Utils.castView(view, R.id.iv_voice_down, "field 'mIvVoiceDown'", ImageView.class);
    view2131230876 = view;
    // DebouncingOnClickListener ignores a click that arrives immediately after another, so rapid
    // taps do not each reset the bar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_loud, "field 'mIvVoiceLoud' and method 'onViewClicked'");
    target.mIvVoiceLoud = Utils.castView(view, R.id.iv_voice_loud, "field 'mIvVoiceLoud'", ImageView.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSettingActivity target = this.target;
    // Guards against a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mSeekBar = null;
    target.mIvVoiceDown = null;
    target.mIvVoiceLoud = null;

    // Removing the listeners drops their reference to the activity along with the field
    // references.
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
