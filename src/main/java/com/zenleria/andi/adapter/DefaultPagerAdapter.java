/*
 * Serves pager pages from a list of fragments and their tab titles from a separate list matched by
 * index.
 */
package com.zenleria.andi.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DefaultPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list = new ArrayList<>();
    private List<String> tab = new ArrayList<>();

    public void setTabList(List<String> list) {
        tab = list;
    }

    public DefaultPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void addFragmentList(List<Fragment> list) {
        this.list.addAll(list);
    }

    public void addFragment(Fragment fragment) {
        list.add(fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list is replaced by reference in setTabList and is not cleared by
        // clearFragment, so it needs an entry for each fragment position or this lookup throws.
        return tab.get(position);
    }

    public void clearFragment() {
        list.clear();
    }

}
