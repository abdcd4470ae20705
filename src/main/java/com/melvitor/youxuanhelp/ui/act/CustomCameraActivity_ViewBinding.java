/*
 * Connects CustomCameraActivity's annotated fields to views in its layout through ButterKnife's
 * Utils, and clears them again in unbind. Each id is looked up as a required view of the given
 * type, so a missing id fails the binding. The three bottom buttons go into bottomImgs in flash,
 * shutter, switch order, which matches the indices onClick uses.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.wedget.camera.CameraContainer;

public class CustomCameraActivity_ViewBinding implements Unbinder {
  private CustomCameraActivity target;

  public CustomCameraActivity_ViewBinding(CustomCameraActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", CameraContainer.class);
    target.bottomImgs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.camera_flash_mode, "field 'bottomImgs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.camera_take_picture, "field 'bottomImgs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.camera_switch, "field 'bottomImgs'", ImageView.class));
  }

  @Override
  public void unbind() {
    CustomCameraActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.bottomImgs = null;
  }
}
