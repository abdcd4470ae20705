/*
 * Blue LinearLayout that drags its parent vertically with the finger and springs it back on
 * release, feeding a load-more listener. Move events scroll the parent and call showLoadMore.
 * Release starts a Scroller from the parent's current scroll back to the top, and computeScroll
 * steps the parent along it frame by frame. The view consumes every touch event.
 */
package com.melvitor.youxuanhelp.ui.wedget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 使用Scroll拖动
 */

public class DragView extends LinearLayout {

    /**
     * Set only on touch-down.
     */
    private int mLastX;
    private int mLastY;

    private Scroller mScroller;
    private OnEventListener listener;

    public interface OnEventListener {
        void getLoadMore();
        void showLoadMore();
    }

    public DragView(Context context) {
        super(context);
        init(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 背景颜色设置为蓝色
        setBackgroundColor(Color.BLUE);
        mScroller = new Scroller(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Because mLastY is updated only here, deltaY in ACTION_MOVE is measured from the
                // touch-down point. Each move event adds that whole distance to the parent's
                // scroll: a finger 10 px then 20 px above the start adds 10, then 20, 30 in all.
                mLastX = x;
                mLastY = y;
                break;
                /**
                 * 抬起手指回弹
                 */
            case MotionEvent.ACTION_UP:
                View viewGroup = (View) getParent();
                // Animates y from the current scroll to 0. x starts at 0 and moves by -scrollX,
                // which stays 0 while only vertical scrolling happens.
                mScroller.startScroll(0, viewGroup.getScrollY(), -viewGroup.getScrollX(), -viewGroup.getScrollY());
                // The redraw makes the framework call computeScroll, which runs the rebound.
                invalidate();
                System.out.println("ACTION_UP==============>>>" + viewGroup.getScrollY() + ":::" + getMeasuredWidth());
                break;
                /**
                 * 上拉移动
                 */
            case MotionEvent.ACTION_MOVE:
                View viewGroup1 = (View) getParent();
                int deltaX = mLastX - x;
                // deltaY is positive when the finger is above its starting point, which raises the
                // parent's scrollY.
                int deltaY = mLastY - y;

                ((View) getParent()).scrollBy(0, deltaY);
                if (listener != null) {
                    listener.showLoadMore();
                }
                System.out.println("ACTION_MOVE==============>>>" + deltaY + ":::" + viewGroup1.getScrollY());
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN keeps the move and up events coming to this view.
        return true;
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // getLoadMore runs once per release, on the rebound's last frame.
        if (mScroller.computeScrollOffset()) {
            ((View) getParent()).scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // The redraw keeps computeScroll running each frame until computeScrollOffset returns
            // false.
            invalidate();//重绘
            System.out.println("computeScroll==============>>>" + mScroller.getCurrY());
            if (listener != null && mScroller.isFinished()) {
                listener.getLoadMore();
            }
        }
    }

    public void setOnEventListener(OnEventListener listener) {
        // May be null; both callbacks check for null before use.
        this.listener = listener;
    }
}
