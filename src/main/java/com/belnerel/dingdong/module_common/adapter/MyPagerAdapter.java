/*
 * Serves a list of fragments to a ViewPager, one page per entry, with optional tab titles from a
 * parallel string list. Both lists are kept by reference, so page count and titles follow later
 * changes to them once the pager is notified.
 */
package com.belnerel.dingdong.module_common.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter{

   private final List<Fragment> fragmentList;
    private final List<String> tabArr;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.tabArr=null;
        this.fragmentList = fragmentList;
    }

    public MyPagerAdapter(FragmentManager fm, List<String> tabArr, List<Fragment> fragmentList) {
        super(fm);
        this.tabArr = tabArr;
        this.fragmentList = fragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Requires the three-argument constructor, since the two-argument one leaves tabArr null;
        // entry i of tabArr titles entry i of fragmentList.
        return tabArr.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //对于viewpager 和FragmentPagerAdapter 可以不将fragment从FragmentManager中remove

    }

}
