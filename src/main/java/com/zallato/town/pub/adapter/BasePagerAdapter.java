/*
 * Pages a list of fragments with matching titles in a ViewPager. It uses the state-saving pager
 * base, so off-screen fragments can be destroyed and restored. The page count follows the titles
 * list, so the fragment list needs at least as many entries as there are titles. setData swaps
 * both lists and refreshes the pager.
 */
package com.zallato.town.pub.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ViewPage Adapter, 用来加载Fragment
 */
public class BasePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        // The array is copied into a new ArrayList, so later changes to the array do not reach the
        // pager.
        this.titles = new ArrayList<>(Arrays.asList(titles));
    }

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        // This overload keeps the caller's own list, so edits to it show in the pager once it is
        // notified.
        this.titles = titles;
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // If titles is longer than fragments, getItem throws IndexOutOfBoundsException for the
        // extra positions.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    // 返回POSITION_NONE，刷新数据时所有页面重新创建
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
