/*
 * Connects a SkillDetailActivity to six of its views: the constructor looks each one up by id in a
 * source view and stores it in the activity's fields. Taps on the left title image go to the
 * activity's onClick. unbind reverses both and may run only once.
 */
package com.iflytek.morfeiclient.skillcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * The skill screens have no binding of their own, so ButterKnife falls back to this one of their
 * superclass.
 */
public class SkillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private SkillDetailActivity target;

  /**
   * Keeps the clickable title image so unbind can still remove its listener after the activity's
   * own field has been nulled.
   */
  private View view2131230874;

  @UiThread
  public SkillDetailActivity_ViewBinding(SkillDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillDetailActivity_ViewBinding(final SkillDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and this text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    view2131230874 = view;
    // The debouncing listener ignores a tap that comes before the main thread has handled the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title_head = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tv_title_head'", TextView.class);
    target.mImg_skillIcon = Utils.findRequiredViewAsType(source, R.id.mImg_skillIcon, "field 'mImg_skillIcon'", ImageView.class);
    target.mTv_skillTitle = Utils.findRequiredViewAsType(source, R.id.mTv_skillTitle, "field 'mTv_skillTitle'", TextView.class);
    target.mTv_skillDes = Utils.findRequiredViewAsType(source, R.id.mTv_skillDes, "field 'mTv_skillDes'", TextView.class);
    target.mTv_skillSay = Utils.findRequiredViewAsType(source, R.id.mTv_skillSay, "field 'mTv_skillSay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_left = null;
    target.tv_title_head = null;
    target.mImg_skillIcon = null;
    target.mTv_skillTitle = null;
    target.mTv_skillDes = null;
    target.mTv_skillSay = null;

    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
