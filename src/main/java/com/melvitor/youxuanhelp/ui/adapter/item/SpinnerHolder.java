/*
 * Renders one option of a popup drop-down list. When tapped, it writes that option into a shared
 * TextView and closes the popup. The shared TextView doubles as the current selection. bind
 * compares its text with the row's string to show the check icon and accent color, so every row
 * built with the same TextView reflects the same choice.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

public class SpinnerHolder extends BaseItemHolder<String> implements View.OnClickListener {

    @BindView(R.id.item_equipmentSpinner_tv)
    TextView item_equipmentSpinner_tv;
    @BindView(R.id.item_equipmentSpinner_select_iv)
    ImageView item_equipmentSpinner_select_iv;

    /**
     * Shared with the other rows; its text is the selected value and is read on every bind.
     */
    private TextView selectedView;
    private PopupWindow popupWindow;
    private String item;

    public SpinnerHolder(View itemView, TextView selectedView, PopupWindow popupWindow) {
        super(itemView);
        // Width fills the parent; height comes from ScreenAdapter.scaleX(80).
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenAdapter.scaleX(80)));
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        this.selectedView = selectedView;
        this.popupWindow = popupWindow;
    }

    @Override
    public void bind(Context context, String datum, int position) {
        this.item = datum;
        item_equipmentSpinner_tv.setText(datum);
        // A row is highlighted only when the current selection exactly equals its string. An empty
        // selection highlights no row.
        String selectedText = selectedView.getText().toString();
        if (TextUtils.isEmpty(selectedText) || !selectedText.equals(datum)) {
            item_equipmentSpinner_select_iv.setVisibility(View.GONE);
            item_equipmentSpinner_tv.setTextColor(context.getResources().getColor(R.color.color_FF595959));
        } else {
            item_equipmentSpinner_select_iv.setVisibility(View.VISIBLE);
            item_equipmentSpinner_tv.setTextColor(context.getResources().getColor(R.color.color_FFFF7623));
        }
    }

    @Override
    public void onClick(View v) {
        // The selection is written before the popup closes. A null selectedView skips the write
        // but still dismisses.
        if (selectedView != null)
            selectedView.setText(item);
        popupWindow.dismiss();
    }
}
