/*
 * Load-more footer that takes a text label and icon through three states: pulling, ready to
 * release and loading. The pulling state scales the text horizontally and the icon vertically in
 * proportion to the scroll distance. The loading state restores scale 1 and starts a spinning
 * icon. setAnimal must run before onRefreshingState, which starts the animator setAnimal creates.
 */
package com.melvitor.youxuanhelp.ui.wedget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitor.youxuanhelp.R;

public class FootViewWedget extends LinearLayout {

    private ImageView footer_image_view;//图片
    private TextView footer_text_view;
    private ObjectAnimator mAni;

    public FootViewWedget(Context context) {
        super(context);
        initView();
    }

    public FootViewWedget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FootViewWedget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating into this attaches the footer layout as the widget's children.
        View view = View.inflate(getContext(), R.layout.test_layout_footer, this);
        footer_image_view = view.findViewById(R.id.footer_image_view);
        footer_text_view = view.findViewById(R.id.footer_text_view);
    }

    /**
     * 设置动画
     */
    public void setAnimal(){
        // One full turn every 300 ms, repeating from 0 without end; nothing here stops it.
        mAni = ObjectAnimator.ofFloat(footer_image_view,"rotation", 0, 360).setDuration(300);
        mAni.setInterpolator(new LinearInterpolator());//用来线性的执行动画
        mAni.setRepeatCount(ObjectAnimator.INFINITE);//无限
        mAni.setRepeatMode(ObjectAnimator.RESTART);//从头开始动画
    }

    /**
     * 加载更多的状态
     * @param scrollY
     * @param headContentHeight
     */
    public void onLoadMoreState(int scrollY, int headContentHeight, int bottomContentHeight) {
        footer_text_view.setText("上拉加载更多");
        // Upward pulls give a negative scrollY, so the scale is positive. For example, scrollY -50
        // with headContentHeight 100 gives 0.5. A height of 0 makes the float division give
        // infinity or NaN.
        float scale = -(float) scrollY / headContentHeight;
        Log.e("tag", "" + scale);
        Log.e("tag", "" + -scrollY + ("scrollY"));
        footer_text_view.setScaleX(scale);
        footer_image_view.setScaleY(scale);
    }
    /**
     * 释放刷新状态
     */
    public void onReleaseRefreshState(int scrollY, int headContentHeight) {
        // Only the label changes; the scale stays at the last pulling value.
        footer_text_view.setText("松手加载");
    }
    /**
     * 正在刷新的状态
     */
    public void onRefreshingState() {
        footer_text_view.setText("正在加载");//正在加载
        footer_text_view.setScaleX(1);
        footer_image_view.setScaleY(1);

        // Throws if setAnimal has not been called, because mAni is still null.
        mAni.start();
    }

}
