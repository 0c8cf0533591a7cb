package com.callavel.facture.main.view.contract.activity;

import android.graphics.Bitmap;

import com.callavel.base.main.view.contract.config.BaseView;

public interface SignActivityView extends BaseView {

    void killActivity();

    /**
     * Interface définissant les rappels des actions du l'utilisateur pour la {@link SignActivityView}.
     */
    interface SignActivityViewListener {

        /**
         * Gets the drawn signature as a bitmap. killActivity lets the view close afterwards.
         */
        void doSign(Bitmap bitmap);
    }
}
