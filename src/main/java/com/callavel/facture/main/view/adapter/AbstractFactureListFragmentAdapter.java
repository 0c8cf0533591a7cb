/*
 * Feeds a tabbed pager in which the page count is fixed at construction. Every position gets a new
 * FactureDevisListFragment built with the same filtered flag, so the pages differ only in where
 * they sit.
 */
package com.callavel.facture.main.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.callavel.facture.main.view.fragment.FactureDevisListFragment;

public class AbstractFactureListFragmentAdapter extends FragmentPagerAdapter {
    int tabCount;
    private boolean filtered;

    public AbstractFactureListFragmentAdapter(FragmentManager fm, int tabCount, boolean filtered) {
        super(fm);
        this.tabCount = tabCount;
        this.filtered = filtered;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is ignored: with tabCount=3, all three pages are independent list fragments
        // with the same filter setting.
        return FactureDevisListFragment.newInstance(filtered);
    }
}
