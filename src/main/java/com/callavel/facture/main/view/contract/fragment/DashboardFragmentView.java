/*
 * Contract for the dashboard. The listener loads data for a given date and handles item clicks by
 * position, and the view shows the result through displayData.
 */
package com.callavel.facture.main.view.contract.fragment;

import com.callavel.base.main.view.contract.config.BaseView;

import java.util.Date;
import java.util.HashMap;

public interface DashboardFragmentView extends BaseView {


    interface DashboardFragmentViewListener {
        void performDashnoardItemClick(int pos);

        void getDashboardData(Date date);

        void showHelpFragment();
    }

    void displayData(HashMap data);
}
