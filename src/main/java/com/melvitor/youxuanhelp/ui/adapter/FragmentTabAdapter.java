/*
 * Serves a fixed set of fragments and tab titles to a ViewPager by position. The page count comes
 * from the titles array, so the fragments array must hold at least as many entries, and index i in
 * each array describes the same page.
 */
package com.melvitor.youxuanhelp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private Fragment[] fragments;

    public FragmentTabAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }
}
