/*
 * Binds an ImgHolder's image and delete icon from its item view, and releases them in unbind. Both
 * use findOptionalViewAsType, so a layout without either id leaves that field null rather than
 * failing, matching the @Nullable fields.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class ErrorDetailActivity$ImgHolder_ViewBinding implements Unbinder {
  private ErrorDetailActivity.ImgHolder target;

  public ErrorDetailActivity$ImgHolder_ViewBinding(ErrorDetailActivity.ImgHolder target,
      View source) {
    this.target = target;

    target.item_image = Utils.findOptionalViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.item_delete_iv = Utils.findOptionalViewAsType(source, R.id.item_delete_iv, "field 'item_delete_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ErrorDetailActivity.ImgHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_image = null;
    target.item_delete_iv = null;
  }
}
