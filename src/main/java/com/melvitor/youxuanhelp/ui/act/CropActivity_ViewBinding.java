/*
 * Binds the crop view, the preview image and the crop button of CropActivity's layout to its
 * fields, failing through findRequiredViewAsType on a missing id or wrong type. unbind sets the
 * fields and the held activity to null, so a second call throws.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.wedget.crop.CropImageView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'cropImageView'", CropImageView.class);
    target.croppedImageView = Utils.findRequiredViewAsType(source, R.id.croppedImageView, "field 'croppedImageView'", ImageView.class);
    target.cropButton = Utils.findRequiredViewAsType(source, R.id.Button_crop, "field 'cropButton'", Button.class);
  }

  @Override
  public void unbind() {
    CropActivity target = this.target;
    // target is null after the first unbind, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.croppedImageView = null;
    target.cropButton = null;
  }
}
