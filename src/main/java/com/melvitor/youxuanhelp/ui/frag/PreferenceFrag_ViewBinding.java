/*
 * Connects PreferenceFrag's web view and progress bar fields to the layout by id, throwing an
 * exception if either is missing or of another type. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class PreferenceFrag_ViewBinding implements Unbinder {
  private PreferenceFrag target;

  public PreferenceFrag_ViewBinding(PreferenceFrag target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  public void unbind() {
    // The local copy lets the fields be cleared after the target reference is dropped.
    PreferenceFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
