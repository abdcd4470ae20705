/*
 * Looks up the title, subtitle and image views of a HomeViewHolder when the holder binds, and
 * nulls them again on unbind.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class HomeViewHolder_ViewBinding implements Unbinder {
    private HomeViewHolder target;

    public HomeViewHolder_ViewBinding(HomeViewHolder target, View source) {
        this.target = target;

        // Each lookup returns null for an absent id, and a view of another type makes it throw
        // with the quoted field name.
        target.title = Utils.findOptionalViewAsType(source, R.id.gank_item_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findOptionalViewAsType(source, R.id.gank_item_subtitle, "field 'subtitle'", TextView.class);
        target.image = Utils.findOptionalViewAsType(source, R.id.gank_item_image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeViewHolder target = this.target;
        // A cleared target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subtitle = null;
        target.image = null;
    }
}
