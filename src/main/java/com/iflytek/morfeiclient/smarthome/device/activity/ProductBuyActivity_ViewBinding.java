/*
 * Wires the purchase page's views into ProductBuyActivity through Butter Knife, so that activity's
 * @BindView fields and its no-argument onViewClicked come from here. A tap on the back icon
 * reaches onViewClicked, which finishes the activity. unbind clears the three fields and detaches
 * that one listener.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.morfeiclient.R;

/**
 * Binds the purchase page's title bar and WebView. The back icon calls onViewClicked.
 */
public class ProductBuyActivity_ViewBinding implements Unbinder {
  private ProductBuyActivity target;

  private View viewIvTitleLeft;

  @UiThread
  public ProductBuyActivity_ViewBinding(ProductBuyActivity target) {
    // Uses the decor view, so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductBuyActivity_ViewBinding(final ProductBuyActivity target, View source) {
    this.target = target;

    View view;
    // The ids must exist in R.layout.activity_web, the layout ProductBuyActivity returns;
    // otherwise this throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onViewClicked'");
    target.mIvTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'", ImageView.class);
    viewIvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called with no argument, because the activity's handler takes none; p0 is ignored.
        target.onViewClicked();
      }
    });
    target.mTvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'mTvTitleHead'", TextView.class);
    // The WebView is stored before intViews configures it and loads the buy_url.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBuyActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleLeft = null;
    target.mTvTitleHead = null;
    // Set to null here, after which the activity's onDestroy null check on mWebview skips destroy.
    target.mWebview = null;

    // Clearing the listeners drops their references to the activity.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
  }
}
