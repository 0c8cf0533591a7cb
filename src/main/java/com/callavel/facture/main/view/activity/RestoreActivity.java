package com.callavel.facture.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.activity.config.BaseAbstractAppCompatActivity;
import com.callavel.base.utils.SPrefs;
import com.callavel.facta.R;
import com.callavel.facture.databinding.ContentRestoreBinding;
import com.callavel.facture.main.presenter.ActivityPresenter.RestoreActivityPresenter;
import com.callavel.facture.main.view.contract.activity.RestoreActivityView;

/**
 * Offers to replace the local database with the backup saved on the server, or to skip it; both
 * go on to the main screen.
 */
@BindTo(RestoreActivityPresenter.class)
public class RestoreActivity extends BaseAbstractAppCompatActivity implements RestoreActivityView {
    private ContentRestoreBinding binding;

    @Override
    protected void onInitLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_restore);
        binding = ContentRestoreBinding.bind(findViewById(R.id.content));
        binding.restaurer.setOnClickListener(v -> getListeners().get(RestoreActivityViewListener.class).restore());
        binding.ignore.setOnClickListener(v -> startMainActivity());
    }

    @Override
    public void showLoading(boolean b) {
        binding.loading.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void RestoreSuccess() {
        startMainActivity();
    }

    /**
     * "ignorest" makes SplashScreenActivity and AppIntroActivity open MainActivity instead of this
     * screen from now on.
     */
    private void startMainActivity() {
        SPrefs.writeBoolan(this, "ignorest", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
