/*
 * Screen that shows MallsBusinessFragment pages in a swipeable pager with a tab strip, all for the
 * one investment type given in the intent. onPageSelected keeps currentPage up to date. onTouch
 * uses currentPage and the press position to hand this activity to AppActivityStack.removeActivity
 * when the user swipes right on the first page. dispatchTouchEvent also records where a press
 * starts.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.adapter.FragmentTabAdapter;
import com.melvitor.youxuanhelp.ui.frag.MallsBusinessFragment;
import com.melvitor.youxuanhelp.ui.util.AppActivityStack;
import com.melvitor.youxuanhelp.ui.wedget.MyViewPager;
import com.melvitor.youxuanhelp.ui.wedget.indicator.PagerSlidingTabStrip;

public class MallsBusinessActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener,View.OnTouchListener {

    @BindView(R.id.act_mallsBusiness_indicator) PagerSlidingTabStrip act_mallsBusiness_indicator;
    @BindView(R.id.act_mallsBusiness_myViewPager) MyViewPager act_mallsBusiness_myViewPager;

    /**
     * x of the latest down event, written by both dispatchTouchEvent and onTouch and read when a
     * move event arrives.
     */
    private int downX;
    private int moveX;
    /**
     * Index of the selected page, starting at 0 and updated only by onPageSelected.
     */
    private int currentPage = 0;

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.act_malls_business, null);
    }

    @Override
    public void initView() {
        int investmentType = getIntent().getIntExtra("investmentType", 0);
        // Only 0 and 1 set a title; any other value leaves the title as it is.
        if (investmentType == 0){
            setTitleText("商场招商", true);
        } else if (investmentType == 1){
            setTitleText("广告位招商", true);
        }
        String[] mTitles = getResources().getStringArray(R.array.mallsBusiness_indicator);

        // There is one fragment per tab, paired with mTitles by position.
        Fragment[] fragments = new Fragment[4];
        Fragment fragment;

        Bundle bundle;
        for (int i = 0; i < fragments.length ; i++) {
            fragment = new MallsBusinessFragment();
            fragments[i] = fragment;
            bundle = new Bundle();
            // Maps the page index to followedStatus as 0→3, 1→1, 2→2, 3→0, so the first and last
            // tabs swap values.
            bundle.putInt("followedStatus", i==0?3: (i==3?0:i));
            bundle.putInt("investmentType", investmentType);
            fragment.setArguments(bundle);
        }
        act_mallsBusiness_myViewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), mTitles, fragments));
        act_mallsBusiness_indicator.setViewPager(act_mallsBusiness_myViewPager);
        act_mallsBusiness_myViewPager.setOnPageChangeListener(this);
        act_mallsBusiness_myViewPager.setOnTouchListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first; after that, true is returned for every event whatever they
        // did.
        super.dispatchTouchEvent(ev);
        // This runs after super, so on a down event it overwrites the value onTouch just stored
        // with the activity-level x.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            downX = (int) ev.getX();
            Log.i("info","StartX = "+downX);
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                Log.i("info","StartX11111 = "+downX);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getX();
                Log.i("info","1= "+moveX);
                //第一页右划时移除当前页面
                if (currentPage == 0 && (moveX -downX) > 100){
                    AppActivityStack.getInstance().removeActivity(this);
                }
                break;
        }
        // Returning false lets the pager still handle the event and scroll.
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void initData() {

    }
}
