/*
 * Connects a PersonalManagerViewHodler to its item view. The constructor finds each view by id and
 * stores it in the holder's package-visible fields, and unbind clears them again. ButterKnife.bind
 * in the holder reaches this class by its name, so this constructor runs inside the holder's
 * constructor, before any listener is set. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class PersonalManagerViewHodler_ViewBinding implements Unbinder {
  private PersonalManagerViewHodler target;

  public PersonalManagerViewHodler_ViewBinding(PersonalManagerViewHodler target, View source) {
    this.target = target;

    // Optional lookup: an id absent from the layout leaves the field null instead of failing here.
    // The quoted text only names the field in the error raised when the view has the wrong type.
    target.item_personalManager_week_layout = Utils.findOptionalViewAsType(source, R.id.item_personalManager_week_layout, "field 'item_personalManager_week_layout'", LinearLayout.class);
    target.item_personalManager_resignation_tv = Utils.findOptionalViewAsType(source, R.id.item_personalManager_resignation_tv, "field 'item_personalManager_resignation_tv'", TextView.class);
    target.item_personalManager_updateInfo_tv = Utils.findOptionalViewAsType(source, R.id.item_personalManager_updateInfo_tv, "field 'item_personalManager_updateInfo_tv'", TextView.class);
    target.item_personalManager_attendance_tv = Utils.findOptionalViewAsType(source, R.id.item_personalManager_attendance_tv, "field 'item_personalManager_attendance_tv'", TextView.class);
    target.item_personalManager_phone_tv = Utils.findOptionalViewAsType(source, R.id.item_personalManager_phone_tv, "field 'item_personalManager_phone_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalManagerViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeated unbind trip the check above.
    this.target = null;

    target.item_personalManager_week_layout = null;
    target.item_personalManager_resignation_tv = null;
    target.item_personalManager_updateInfo_tv = null;
    target.item_personalManager_attendance_tv = null;
    target.item_personalManager_phone_tv = null;
  }
}
