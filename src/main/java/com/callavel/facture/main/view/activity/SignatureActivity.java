/*
 * Sets up the signature screen and forwards the drawn bitmap to the bound presenter through
 * SignActivityViewListener.doSign. The screen closes through killActivity, a method of the
 * SignActivityView contract.
 */
package com.callavel.facture.main.view.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.activity.config.BaseAbstractAppCompatActivity;
import com.callavel.facta.R;
import com.callavel.facture.databinding.ContentSignatureBinding;
import com.callavel.facture.main.presenter.ActivityPresenter.SignActivityPresenter;
import com.callavel.facture.main.view.contract.activity.SignActivityView;

/**
 * The user signs on screen; Valider hands the drawn bitmap to the presenter, Effacer clears it.
 */
@BindTo(SignActivityPresenter.class)
public class SignatureActivity extends BaseAbstractAppCompatActivity implements SignActivityView {

    @Override
    protected void onInitLayout(Bundle savedState) {
        setContentView(R.layout.activity_signature);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Signature");
        // The binding is a local that the two click lambdas capture, so it lives as long as those
        // listeners do.
        ContentSignatureBinding binding = ContentSignatureBinding.bind(findViewById(R.id.content));
        binding.btneff.setOnClickListener(v -> binding.signatureView.clearCanvas());
        binding.btnok.setOnClickListener(v -> {
            // An empty canvas only shows a toast, so doSign never receives a blank bitmap.
            if (binding.signatureView.isBitmapEmpty()) showToast("Signez d'abord");
            else getListeners().get(SignActivityViewListener.class).doSign(binding.signatureView.getSignatureBitmap());
        });
    }

    @Override
    public void killActivity() {
        finish();
    }
}
