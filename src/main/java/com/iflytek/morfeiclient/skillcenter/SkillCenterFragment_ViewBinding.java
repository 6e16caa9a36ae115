/*
 * Connects the fragment's three views by id when constructed and clears them in unbind.
 * Construction fills mRvList, mViewPager and mBottomLiner with ButterKnife's required lookup,
 * which throws if a view is missing or has the wrong type. unbind drops its own target reference
 * before clearing the fields, so a second call throws IllegalStateException instead of running
 * again.
 */
package com.iflytek.morfeiclient.skillcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

public class SkillCenterFragment_ViewBinding implements Unbinder {
  private SkillCenterFragment target;

  @UiThread
  public SkillCenterFragment_ViewBinding(SkillCenterFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.live_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mBottomLiner = Utils.findRequiredViewAsType(source, R.id.live_indicator, "field 'mBottomLiner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillCenterFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if later steps fail, a repeat call still stops at the
    // check above.
    this.target = null;

    target.mRvList = null;
    target.mViewPager = null;
    target.mBottomLiner = null;
  }
}
