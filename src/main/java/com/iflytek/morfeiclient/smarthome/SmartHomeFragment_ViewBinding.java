/*
 * Binds the views of a SmartHomeFragment layout to the fragment's fields and click handler. The
 * constructor finds each required view under source, casts it to its field's type and assigns it
 * to the target. Seven of those views also get a debouncing click listener that forwards to
 * target.onViewClicked, and each of those views is kept in a field of this class. unbind() must be
 * called at most once after construction: it clears every fragment field and detaches the seven
 * listeners, and a second call throws.
 */
package com.iflytek.morfeiclient.smarthome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.scene.view.ScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SmartHomeFragment target;

  /**
   * This field and the six like it below each keep one view that was given a click listener, so
   * unbind() can remove that listener. Without them only the fragment would hold those views, and
   * the fragment's fields are nulled first.
   */
  private View view2131230851;

  private View view2131230863;

  private View view2131231284;

  private View view2131230853;

  private View view2131230852;

  private View view2131230773;

  private View view2131231307;

  /**
   * Must run on the main thread, because it reads and changes views.
   */
  @UiThread
  public SmartHomeFragment_ViewBinding(final SmartHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no child with this id. The description string is only
    // used in that error message, naming the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description if
    // the type does not match. It returns the same instance that is also kept in view2131230851.
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view2131230851 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap reaches onViewClicked
    // only once. Every clickable view shares that one handler, which tells them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no click handler are found and cast in one call. It fails
    // in the same way when the id is missing or the type is wrong.
    target.mGvText = Utils.findRequiredViewAsType(source, R.id.gv_text, "field 'mGvText'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGvList'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_device, "field 'mTvAllDevice' and method 'onViewClicked'");
    target.mTvAllDevice = Utils.castView(view, R.id.tv_all_device, "field 'mTvAllDevice'", TextView.class);
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAddScene = Utils.findRequiredViewAsType(source, R.id.ll_add_scene, "field 'mLlAddScene'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_scene, "field 'mIvAddScene' and method 'onViewClicked'");
    target.mIvAddScene = Utils.castView(view, R.id.iv_add_scene, "field 'mIvAddScene'", ImageView.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGvSceneList = Utils.findRequiredViewAsType(source, R.id.gv_scene_list, "field 'mGvSceneList'", ScrollGridView.class);
    target.mLlSceneList = Utils.findRequiredViewAsType(source, R.id.ll_scene_list, "field 'mLlSceneList'", LinearLayout.class);
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
    target.mIvNodevice = Utils.findRequiredViewAsType(source, R.id.iv_nodevice, "field 'mIvNodevice'", ImageView.class);
    target.mLlDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'mLlDevice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_device, "field 'mIvAddDevice' and method 'onViewClicked'");
    target.mIvAddDevice = Utils.castView(view, R.id.iv_add_device, "field 'mIvAddDevice'", ImageView.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNoDevice = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'mLlNoDevice'", LinearLayout.class);
    target.mTvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'mTvHomeName'", TextView.class);
    target.mTvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'mTvFamilyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'mBtnRefresh' and method 'onViewClicked'");
    target.mBtnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'mBtnRefresh'", Button.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNoInternet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'mLlNoInternet'", LinearLayout.class);
    target.mSwipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'mSwipeLy'", SmartRefreshLayout.class);
    target.mScScroll = Utils.findRequiredViewAsType(source, R.id.sc_scroll, "field 'mScScroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_know_more, "field 'mTvKnowMore' and method 'onViewClicked'");
    target.mTvKnowMore = Utils.castView(view, R.id.tv_know_more, "field 'mTvKnowMore'", TextView.class);
    view2131231307 = view;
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
    SmartHomeFragment target = this.target;
    // A second unbind(), or one after the bindings were cleared, fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the guard above trips on any later call even if
    // clearing throws partway.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be released while the fragment itself
    // lives on, for example on the back stack.
    target.mIvAdd = null;
    target.mGvText = null;
    target.mIvMore = null;
    target.mGvList = null;
    target.mTvAllDevice = null;
    target.mLlAddScene = null;
    target.mIvAddScene = null;
    target.mGvSceneList = null;
    target.mLlSceneList = null;
    target.mLlParent = null;
    target.mIvNodevice = null;
    target.mLlDevice = null;
    target.mIvAddDevice = null;
    target.mLlNoDevice = null;
    target.mTvHomeName = null;
    target.mTvFamilyName = null;
    target.mBtnRefresh = null;
    target.mLlNoInternet = null;
    target.mSwipeLy = null;
    target.mScScroll = null;
    target.mTvKnowMore = null;

    // Each listener is an anonymous class that captures the fragment, so detaching it here breaks
    // the view-to-fragment reference. The field is then nulled as well.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131231284.setOnClickListener(null);
    view2131231284 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
  }
}
