package com.callavel.facture.main.view.contract.activity;

import com.callavel.base.main.view.contract.config.BaseView;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public interface ChiffreActivityView extends BaseView {


    /**
     * Each setter gets one period's series with the two maxima maxFacturattion and maxFacture, to
     * scale the charts.
     */
    void setSemaineData(ArrayList<Entry> semaineData, float maxFacturattion, float maxFacture);

    void setMoisData(ArrayList<Entry> moisData, float maxFacturattion, float maxFacture);

    void setAnneeData(ArrayList<Entry> anneeData, float maxFacturattion, float maxFacture);

    void setPlusieursData(ArrayList<Entry> anneeData, float maxFacturattion, float maxFacture);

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
