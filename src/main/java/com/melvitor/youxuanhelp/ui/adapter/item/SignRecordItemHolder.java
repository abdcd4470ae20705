/*
 * Shows one day of sign-in records: an optional year header, the month-day text, and one
 * SignItemView per sign with its location and time. bind clears the list container and refills it
 * on every call, so a recycled holder shows only the current day's signs.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.bean.SignRecordBean;

public class SignRecordItemHolder extends BaseItemHolder<SignRecordBean> {

    @BindView(R.id.item_signRecord_year_tv)
    TextView item_signRecord_year_tv;
    @BindView(R.id.item_signRecord_date_tv)
    TextView item_signRecord_date_tv;
    @BindView(R.id.item_signRecord_layout)
    LinearLayout item_signRecord_layout;


    public SignRecordItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Context context, SignRecordBean signRecordBean, int postion) {
          // A null bean leaves the views exactly as any earlier bind set them.
          if(signRecordBean == null) return;

        String date = signRecordBean.date;

        // A date whose text contains "01-01" shows the year header, taken from the part before the
        // first '-'. Any other date hides the header.
        if (date.contains("01-01")) {
            item_signRecord_year_tv.setVisibility(View.VISIBLE);
            String year = date.split("-")[0];
            item_signRecord_year_tv.setText(year);
        } else  item_signRecord_year_tv.setVisibility(View.GONE);

        // Drops the first five characters, leaving "MM-dd" for a "yyyy-MM-dd" date.
        item_signRecord_date_tv.setText(date.substring(5, date.length()));

        // Clearing before adding keeps sign rows from an earlier bind out of this one.
        item_signRecord_layout.removeAllViews();
        for (int i = 0; i < signRecordBean.signs.size(); i++) {
            SignItemView signItemView = new SignItemView(context);
            signItemView.setData(signRecordBean.signs.get(i));
            item_signRecord_layout.addView(signItemView);
        }

    }

    /**
     * An inner class, so each instance also holds a reference to the enclosing holder.
     */
    public class SignItemView extends RelativeLayout {
        private TextView locationText, timeText;

        public SignItemView(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            // Inflating with this as root attaches item_sign_record's views directly to this
            // RelativeLayout and returns it, so the findViewById calls below find them.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_sign_record, this);
            locationText = view.findViewById(R.id.item_signRecord_location_tv);
            timeText = view.findViewById(R.id.item_signRecord_time_tv);
        }

        public void setData(SignRecordBean.Sign sign) {
            locationText.setText(sign.pointLocation);
            // Keeps the trimmed part after the first space: "date HH:mm:ss" gives "HH:mm:ss". A
            // createTime without a space throws ArrayIndexOutOfBoundsException.
            timeText.setText(sign.createTime.split(" ")[1].trim());
        }
    }

}
