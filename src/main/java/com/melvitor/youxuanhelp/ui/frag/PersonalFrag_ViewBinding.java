/*
 * Connects each view field of PersonalFrag to its view in the fragment's layout by id, and clears
 * them all again when unbound. Each lookup uses ButterKnife's required-view helpers, which throw
 * an exception naming the field if the id is missing. The typed lookups also throw if the view has
 * a different type. unbind may run only once: it drops the target reference first, so a second
 * call throws IllegalStateException.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class PersonalFrag_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows whose fields to clear, and null once unbound.
   */
  private PersonalFrag target;

  public PersonalFrag_ViewBinding(PersonalFrag target, View source) {
    this.target = target;

    // The whole profile area is bound as a plain View because it only needs a click listener, not
    // a typed widget.
    target.frag_personal_layout = Utils.findRequiredView(source, R.id.frag_personal_layout, "field 'frag_personal_layout'");
    target.frag_personal_business_tv = Utils.findRequiredViewAsType(source, R.id.frag_personal_business_tv, "field 'frag_personal_business_tv'", TextView.class);
    target.frag_personal_advitise_tv = Utils.findRequiredViewAsType(source, R.id.frag_personal_advitise_tv, "field 'frag_personal_advitise_tv'", TextView.class);
    target.frag_personal_employeeName_tv = Utils.findRequiredViewAsType(source, R.id.frag_personal_employeeName_tv, "field 'frag_personal_employeeName_tv'", TextView.class);
    target.frag_personal_role_tv = Utils.findRequiredViewAsType(source, R.id.frag_personal_role_tv, "field 'frag_personal_role_tv'", TextView.class);
    target.frag_personal_headImg = Utils.findRequiredViewAsType(source, R.id.frag_personal_headImg, "field 'frag_personal_headImg'", ImageView.class);
    target.frag_personal_property_tv = Utils.findRequiredViewAsType(source, R.id.frag_personal_property_tv, "field 'frag_personal_property_tv'", TextView.class);
    target.frag_personal_market_tv = Utils.findRequiredViewAsType(source, R.id.frag_personal_market_tv, "field 'frag_personal_market_tv'", TextView.class);
    target.frag_personal_custome_tv = Utils.findRequiredViewAsType(source, R.id.frag_personal_custome_tv, "field 'frag_personal_custome_tv'", TextView.class);
    target.frag_personal_more_tv = Utils.findRequiredViewAsType(source, R.id.frag_personal_more_tv, "field 'frag_personal_more_tv'", TextView.class);
    target.frag_personal_shop_tv = Utils.findRequiredViewAsType(source, R.id.frag_personal_shop_tv, "field 'frag_personal_shop_tv'", TextView.class);
    target.frag_personal_error_tv = Utils.findRequiredViewAsType(source, R.id.frag_personal_error_tv, "field 'frag_personal_error_tv'", TextView.class);
    target.frag_personal_wareHouse_tv = Utils.findRequiredViewAsType(source, R.id.frag_personal_wareHouse_tv, "field 'frag_personal_wareHouse_tv'", TextView.class);
  }

  public void unbind() {
    // Copying the target to a local before nulling the field lets the clearing below still reach
    // the fragment.
    PersonalFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's hold on the views; any code that reads them after
    // this gets null.
    target.frag_personal_layout = null;
    target.frag_personal_business_tv = null;
    target.frag_personal_advitise_tv = null;
    target.frag_personal_employeeName_tv = null;
    target.frag_personal_role_tv = null;
    target.frag_personal_headImg = null;
    target.frag_personal_property_tv = null;
    target.frag_personal_market_tv = null;
    target.frag_personal_custome_tv = null;
    target.frag_personal_more_tv = null;
    target.frag_personal_shop_tv = null;
    target.frag_personal_error_tv = null;
    target.frag_personal_wareHouse_tv = null;
  }
}
