package com.callavel.facture.main.view.contract.activity;

import com.callavel.base.main.view.contract.config.BaseView;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public interface ChiffreActivityView extends BaseView {


    /**
     * Each setter gets one period's series with its axis maximum max, to scale the chart, and
     * its total sum.
     */
    void setSemaineData(ArrayList<Entry> semaineData, float max, float sum);

    void setMoisData(ArrayList<Entry> moisData, float max, float sum);

    void setAnneeData(ArrayList<Entry> anneeData, float max, float sum);

    void setPlusieursData(ArrayList<Entry> plusieursData, float max, float sum);

    /**
     * Interface définissant les rappels des actions du l'utilisateur pour la {@link ChiffreActivityView}.
     */
    interface ChiffreActivityViewListener {

        /**
         * Requests data by period: week, month, year or several years.
         */
        void getSemaineData();

        void getMoisData();

        void getAnneeData();

        void getPlusieursAnneesData();
    }
}
