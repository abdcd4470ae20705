/*
 * Title bar view that inflates a shared layout into itself and exposes setters for a centre title,
 * left and right image buttons, right-hand text and a divider line. All three constructors call
 * initViews, so the child references are set before any setter runs.
 */
package com.melvitor.youxuanhelp.ui.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvitor.youxuanhelp.R;

public class CommonTitleWidget extends RelativeLayout {

    private ImageButton top_left_imgBtn;
    private TextView titleTv;
    private ImageButton top_right_imgBtn;
    private TextView title_right_tv;
    private View line;

    public CommonTitleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CommonTitleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonTitleWidget(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {

        // Using this as the root attaches the layout's children to the widget, so findViewById
        // finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_title, this);
        top_left_imgBtn = findViewById(R.id.title_left_ib);
        titleTv = findViewById(R.id.title_tv);
        top_right_imgBtn = findViewById(R.id.title_right_ib);
        title_right_tv = findViewById(R.id.title_right_tv);
        line = findViewById(R.id.title_line);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTitleGravity(int gravity){
        titleTv.setGravity(gravity);
    }

    public void setLeftImgBtnVisible(int visibility) {
        top_left_imgBtn.setVisibility(visibility);
    }

    public void setRightImgBtn(int rId, OnClickListener clickListener) {
        // Each call makes the right button visible. rId 0 keeps the current image and only
        // replaces the listener.
        top_right_imgBtn.setVisibility(View.VISIBLE);
        if (rId != 0) {
            top_right_imgBtn.setImageResource(rId);
        }
        top_right_imgBtn.setOnClickListener(clickListener);
    }

    public void setRightTitle(String rightTitle, OnClickListener clickListener) {
        title_right_tv.setText(rightTitle);
        title_right_tv.setOnClickListener(clickListener);
        // Setting right text hides the image button. setRightImgBtn does not hide the text in
        // return.
        top_right_imgBtn.setVisibility(GONE);
    }

    public void setTileLineVisible() {
        // Only turns the line on; nothing here hides it again.
        line.setVisibility(VISIBLE);
    }
}
