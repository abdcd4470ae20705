/*
 * Binds PictureViewActivity's pager, counter text and single-photo view to views under the given
 * root, and sets them back to null in unbind. Lookups fail if an id is missing or the view has
 * another type. Once unbind has run, target is null and a second call throws
 * IllegalStateException.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.melvitor.youxuanhelp.R;

public class PictureViewActivity_ViewBinding implements Unbinder {
  private PictureViewActivity target;

  public PictureViewActivity_ViewBinding(PictureViewActivity target, View source) {
    this.target = target;

    target.act_pictureView_viewPage = Utils.findRequiredViewAsType(source, R.id.act_pictureView_viewPage, "field 'act_pictureView_viewPage'", ViewPager.class);
    // The field name tv_num differs from its id, act_pictureView_tvNum_tv, so the lookup uses the
    // id.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.act_pictureView_tvNum_tv, "field 'tv_num'", TextView.class);
    target.act_pictureView_photoview = Utils.findRequiredViewAsType(source, R.id.act_pictureView_photoview, "field 'act_pictureView_photoview'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PictureViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_pictureView_viewPage = null;
    target.tv_num = null;
    target.act_pictureView_photoview = null;
  }
}
