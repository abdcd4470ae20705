/*
 * Draws a row of equal-width text tabs and keeps the checked tab in step with a ViewPager. setData
 * rebuilds the tabs and checks the first one. A tab click checks that tab, jumps the pager to the
 * same index without animation and scrolls a HorizontalScrollView parent. When the pager comes to
 * rest, the tab at its current item is checked and scrolled to.
 */
package com.melvitor.youxuanhelp.ui.wedget.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

public class TopIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Only one tab shows as checked, because every path that changes the selection unchecks this
     * one before replacing it.
     */
    private ItemView mCurrentSelectItemView;
    private ViewPager mViewPager;

    public TopIndicatorView(Context context) {
        super(context);
        initView();
    }

    public TopIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
    }

    /**
     * Each string becomes one tab with weight 1, so three labels split the width into thirds; the
     * selection is not pushed to the pager here.
     */
    public void setData(String[] data) {
        removeAllViews();
        // The old selection went with the removed views.
        mCurrentSelectItemView = null;
        if (data == null || data.length == 0) {
            return;
        }
        for (String str : data) {
            ItemView itemView = new ItemView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
            itemView.setLayoutParams(layoutParams);
            itemView.setText(str);
            itemView.setOnClickListener(this);
            addView(itemView);
            // Only the first tab added is remembered, so it starts checked.
            if (mCurrentSelectItemView == null) {
                mCurrentSelectItemView = itemView;
            }
        }

        if (mCurrentSelectItemView != null) {
            mCurrentSelectItemView.setChecked(true);
        }
    }

    /**
     * Tab clicks can move the pager only after this has been called with a non-null pager.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Tabs follow the pager only once scrolling settles to idle, so a swipe updates the checked
     * tab when it ends.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (mViewPager != null) {
                setSelectIndictorIndex(mViewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The tab is checked before the pager bounds check, so a tab with no matching page still
        // turns checked while the pager stays where it is.
        if (view instanceof ItemView) {
            if (mCurrentSelectItemView != null) {
                mCurrentSelectItemView.setChecked(false);
            }
            mCurrentSelectItemView = (ItemView) view;
            mCurrentSelectItemView.setChecked(true);
            // The index comes from the child position, so the tab order must match the page order.
            setSelectViewPagerIndex(indexOfChild(view));
        }
    }

    private void setSelectIndictorIndex(int index) {
        // A pager position with no tab leaves the current tab checked.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        View view = getChildAt(index);
        if (view instanceof ItemView) {
            if (mCurrentSelectItemView != null) {
                mCurrentSelectItemView.setChecked(false);
            }
            mCurrentSelectItemView = (ItemView) view;
            mCurrentSelectItemView.setChecked(true);
            smoothScrollToCurrentIndex(index);
        }
    }

    /**
     * Does nothing unless this view sits directly inside a HorizontalScrollView.
     */
    private void smoothScrollToCurrentIndex(int index) {
        if (getParent() instanceof HorizontalScrollView) {
            if (index < 0 || index >= getChildCount()) return;
            View view = getChildAt(index);
            // Scrolls to the tab's left edge minus ScreenAdapter.scaleY(20), leaving a margin
            // before the tab: a tab at left 300 scrolls to 300 minus the scaled 20.
            if (view != null) {
                ((HorizontalScrollView) getParent()).smoothScrollTo(view.getLeft() - ScreenAdapter.scaleY(20), 0);
            }
        }
    }

    private void setSelectViewPagerIndex(int index) {
        if (mViewPager == null) {
            return;
        }

        if (mViewPager.getAdapter() == null) {
            return;
        }

        if (index < 0 || index >= mViewPager.getAdapter().getCount()) {
            return;
        }
        // Passing false skips the page-change animation.
        mViewPager.setCurrentItem(index, false);
        smoothScrollToCurrentIndex(index);
    }

    /**
     * Goes through performClick, so the checked tab, the pager and the scroll all update as they
     * do for a real tap; indices outside the tabs are ignored.
     */
    public void setCurrentSelect(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        View view = getChildAt(index);
        if (view != null) {
            view.performClick();
        }
    }

    /**
     * Single-line, centred 16sp tab label whose colour and background setChecked swaps.
     */
    private class ItemView extends AppCompatTextView {

        public ItemView(Context context) {
            super(context);
            init();
        }

        private void init() {
            setGravity(Gravity.CENTER);
            setSingleLine();
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        public void setData(String data) {
            setText(data);
        }

        public void setChecked(boolean isChecked) {
            if (isChecked) {
                setTextColor(getResources().getColor(R.color.color_FFFF7623));
                setBackgroundResource(R.drawable.indicator_checked_bg);
            } else {
                setTextColor(getResources().getColor(R.color.color_878787));
                // Resource 0 removes the checked background.
                setBackgroundResource(0);
            }
        }
    }
}
