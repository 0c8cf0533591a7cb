package com.callavel.facture.main.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.activity.config.BaseAbstractAppCompatActivity;
import com.callavel.facta.R;
import com.callavel.facture.main.presenter.ActivityPresenter.ClientListActivityPresenter;
import com.callavel.facture.main.view.contract.activity.ClientListActivityView;

/**
 * Client picker: the layout hosts ClientListFragment without arguments, so the fragment is in
 * select mode and returns the tapped client as "client" with RESULT_OK.
 */
@BindTo(ClientListActivityPresenter.class)
public class ClientListActivity extends BaseAbstractAppCompatActivity implements ClientListActivityView {

    @Override
    protected void onInitLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_client_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Sélectionnez un client");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
