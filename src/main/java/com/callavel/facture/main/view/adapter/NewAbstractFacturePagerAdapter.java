/*
 * Supplies the two tabs of the invoice screen. Position 0 builds the edit fragment from the stored
 * invoice and sortie ids, and any other position builds the preview fragment. Tab titles come from
 * TAB_TITLES, whose length also sets the page count.
 */
package com.callavel.facture.main.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.callavel.facture.main.view.fragment.NewAbstractFactureFragment;
import com.callavel.facture.main.view.fragment.NewAbstractFactureVisualisationFragment;

public class NewAbstractFacturePagerAdapter extends FragmentPagerAdapter {

    /**
     * The order matters: getItem and getPageTitle both index by the same position, so index 0 must
     * stay the edit tab.
     */
    private static final String[] TAB_TITLES = new String[]{"Modifier", "Prévisualiser"};

    long factureToEditId;
    long sortieId;

    public NewAbstractFacturePagerAdapter(FragmentManager supportFragmentManager, long factureToEditId, long sortieId) {
        super(supportFragmentManager);
        this.factureToEditId = factureToEditId;
        this.sortieId = sortieId;
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        if (position == 0)
            return NewAbstractFactureFragment.newInstance(factureToEditId, sortieId);
        return NewAbstractFactureVisualisationFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }
}
