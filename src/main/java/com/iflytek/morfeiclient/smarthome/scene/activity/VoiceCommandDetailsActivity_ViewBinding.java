/*
 * Binds the views of a voice-command details screen into the fields of a
 * VoiceCommandDetailsActivity and wires up click handling through Butter Knife's Unbinder
 * contract. The constructor looks up twenty-one views by resource id inside a source view, casts
 * each one to its field's type and stores it on the activity. Eight of those views also get a
 * debouncing click listener that forwards to the activity's onViewClicked. Those eight are kept in
 * this object's own fields so that unbind can detach their listeners later. unbind may run only
 * once after construction: it clears the activity's fields, removes the listeners and drops every
 * view reference held here.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.scene.view.ScrollGridView;

public class VoiceCommandDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is also how a repeated unbind
   * is detected.
   */
  private VoiceCommandDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the seven fields below do
   * the same for the other clickable views.
   */
  private View ivTitleLeftView;

  private View tvTitleRightView;

  private View rlIconView;

  private View llVoiceView;

  private View llAddVoiceCommandView;

  private View llAddDeviceView;

  private View btnDeleteView;

  private View btnDeleteSceneView;

  @UiThread
  public VoiceCommandDetailsActivity_ViewBinding(VoiceCommandDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceCommandDetailsActivity_ViewBinding(final VoiceCommandDetailsActivity target,
      View source) {
    // Each lookup below throws if no view has the id or the view is not of the field's type, and
    // the quoted text names the field and method for that error.
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first because that same object is needed for the
    // cast field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // All eight listeners call the same onViewClicked with the clicked view, so the activity has
    // to tell the sources apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are fetched and cast in one call and need no reference kept
    // here.
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_icon, "field 'mRlIcon' and method 'onViewClicked'");
    target.mRlIcon = Utils.castView(view, R.id.rl_icon, "field 'mRlIcon'", RelativeLayout.class);
    rlIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvVoiceText = Utils.findRequiredViewAsType(source, R.id.tv_voice_text, "field 'mTvVoiceText'", TextView.class);
    target.mTvVoiceNum = Utils.findRequiredViewAsType(source, R.id.tv_voice_num, "field 'mTvVoiceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'mLlVoice' and method 'onViewClicked'");
    target.mLlVoice = Utils.castView(view, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    llVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDsc = Utils.findRequiredViewAsType(source, R.id.tv_dsc, "field 'mTvDsc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_voice_command, "field 'mLlAddVoiceCommand' and method 'onViewClicked'");
    target.mLlAddVoiceCommand = Utils.castView(view, R.id.ll_add_voice_command, "field 'mLlAddVoiceCommand'", LinearLayout.class);
    llAddVoiceCommandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAddDevice = Utils.findRequiredViewAsType(source, R.id.iv_add_device, "field 'mIvAddDevice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_device, "field 'mLlAddDevice' and method 'onViewClicked'");
    target.mLlAddDevice = Utils.castView(view, R.id.ll_add_device, "field 'mLlAddDevice'", LinearLayout.class);
    llAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view under gv_list must be the project's ScrollGridView, or the cast in this lookup
    // fails.
    target.mGvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGvList'", ScrollGridView.class);
    target.mLlDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'mLlDeviceList'", LinearLayout.class);
    target.mLlParentVoice = Utils.findRequiredViewAsType(source, R.id.ll_parent_voice, "field 'mLlParentVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_scene, "field 'mBtnDeleteScene' and method 'onViewClicked'");
    target.mBtnDeleteScene = Utils.castView(view, R.id.btn_delete_scene, "field 'mBtnDeleteScene'", Button.class);
    btnDeleteSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDeviceDsc = Utils.findRequiredViewAsType(source, R.id.tv_device_dsc, "field 'mTvDeviceDsc'", TextView.class);
    target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
    target.mRlDeleteScene = Utils.findRequiredViewAsType(source, R.id.rl_delete_scene, "field 'mRlDeleteScene'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be nulled at once while the activity's fields are still
    // cleared through the local.
    VoiceCommandDetailsActivity target = this.target;
    // A second call fails here instead of dereferencing the already-nulled view fields further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-one fields releases the bound views even if the activity object itself
    // stays reachable.
    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    target.mTvTitleRight = null;
    target.mIvIcon = null;
    target.mRlIcon = null;
    target.mEtName = null;
    target.mTvVoiceText = null;
    target.mTvVoiceNum = null;
    target.mLlVoice = null;
    target.mTvDsc = null;
    target.mLlAddVoiceCommand = null;
    target.mIvAddDevice = null;
    target.mLlAddDevice = null;
    target.mGvList = null;
    target.mLlDeviceList = null;
    target.mLlParentVoice = null;
    target.mBtnDelete = null;
    target.mBtnDeleteScene = null;
    target.mTvDeviceDsc = null;
    target.mRlDelete = null;
    target.mRlDeleteScene = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which holds
    // the activity; the field is then nulled so this object keeps no views.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    rlIconView.setOnClickListener(null);
    rlIconView = null;
    llVoiceView.setOnClickListener(null);
    llVoiceView = null;
    llAddVoiceCommandView.setOnClickListener(null);
    llAddVoiceCommandView = null;
    llAddDeviceView.setOnClickListener(null);
    llAddDeviceView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnDeleteSceneView.setOnClickListener(null);
    btnDeleteSceneView = null;
  }
}
