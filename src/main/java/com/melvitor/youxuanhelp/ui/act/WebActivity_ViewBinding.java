/*
 * Binds WebActivity's four @BindView fields to views found by id in the given source view and
 * clears them again in unbind. A missing id makes the constructor throw, and a second unbind
 * throws because target is already null.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.act_web_noNet_layout = Utils.findRequiredView(source, R.id.act_web_noNet_layout, "field 'act_web_noNet_layout'");
    target.act_web_loading_iv = Utils.findRequiredViewAsType(source, R.id.act_web_loading_iv, "field 'act_web_loading_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.act_web_noNet_layout = null;
    target.act_web_loading_iv = null;
  }
}
