/*
 * Shows one inspection-point row with a location and a signed-versus-planned count. A null bean is
 * drawn as the header row: fixed captions in color_878787 replace the data. The holder has no
 * click handling, so bind is its only behaviour.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.bean.PropertyTaskBean;

public class PropertyViewHolder extends BaseItemHolder<PropertyTaskBean> {

    @BindView(R.id.item_property_location_tv)
    TextView item_property_location_tv;

    @BindView(R.id.item_property_lookCount_tv)
    TextView item_property_lookCount_tv;



    public PropertyViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Context context, PropertyTaskBean bean, int postion) {
        // Both branches set text and colour, so a recycled holder never carries header colours
        // onto a data row, or data colours onto the header.
        if(bean == null){
            item_property_location_tv.setText("巡检地点");
            item_property_lookCount_tv.setText("已签到次数/需签到次数");
            item_property_location_tv.setTextColor(context.getResources().getColor(R.color.color_878787));
            item_property_lookCount_tv.setTextColor(context.getResources().getColor(R.color.color_878787));
            return;
        }
        item_property_location_tv.setText(bean.pointLocation);
        // For example, checkActual 3 and checkPlan 5 show as "3 / 5".
        item_property_lookCount_tv.setText(bean.checkActual + " / " + bean.checkPlan);
        item_property_location_tv.setTextColor(context.getResources().getColor(R.color.color_FF595959));
        item_property_lookCount_tv.setTextColor(context.getResources().getColor(R.color.color_FF595959));
    }


}
