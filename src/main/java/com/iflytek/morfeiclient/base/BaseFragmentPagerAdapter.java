/*
 * Backs a ViewPager with the fragments of a given list, one page per entry in list order. The
 * adapter keeps the caller's list itself, so the page count follows the list's size.
 */
package com.iflytek.morfeiclient.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * <p>类描述:ViewPager中Fragment页面的适配器</p>
 * One page per fragment of the list, in list order.
 */

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so no position is ever requested.
        return mFragments == null ? 0 : mFragments.size();
    }
}
