/*
 * Loads the plan list through SubscriptionActivityViewListener, once at start and again on each
 * pull to refresh, and shows it in a RecyclerView. Tapping a plan stores it and launches
 * PaymentActivity with the plan's label and price and, when an account is signed in, the Google
 * account's names and email. When the payment result comes back, the stored plan and the returned
 * transaction ID go to subscribe. The view callbacks then update the list, the refresh spinner or
 * the error hint, or close the screen.
 */
package com.callavel.facture.main.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.activity.config.BaseAbstractAppCompatActivity;
import com.callavel.facta.R;
import com.callavel.facture.databinding.ContentSubscriptionBinding;
import com.callavel.facture.main.presenter.ActivityPresenter.SubscriptionActivityPresenter;
import com.callavel.facture.main.view.adapter.SubscriptionRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.activity.SubscriptionActivityView;
import com.callavel.facture.network.response.FactaSubscription;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.List;

/**
 * Lists the plans; "Activer" pays the plan in PaymentActivity, and its transaction subscribes the
 * account. Finishes with RESULT_OK once subscribed.
 */
@BindTo(SubscriptionActivityPresenter.class)
public class SubscriptionActivity extends BaseAbstractAppCompatActivity implements SubscriptionActivityView {
    /**
     * Request code for PaymentActivity, checked again in onActivityResult.
     */
    private static final int PAYMENT = 1;
    private ContentSubscriptionBinding binding;
    private SubscriptionRecyclerViewAdapter adapter;
    /**
     * Set in pay and read when the payment result arrives, so that subscribe receives the plan
     * that was paid for.
     */
    private FactaSubscription plan;

    @Override
    protected void onInitLayout(Bundle savedState) {
        setContentView(R.layout.activity_subscription);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Abonnement");
        binding = ContentSubscriptionBinding.bind(findViewById(R.id.content));
        // The adapter starts with no data, and onGetSubscriptionSuccess fills it. Taps arrive as
        // untyped items and are cast back to FactaSubscription.
        adapter = new SubscriptionRecyclerViewAdapter(null, (item, pos) -> pay((FactaSubscription) item));
        binding.subscriptionRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.subscriptionRecycler.setAdapter(adapter);
        binding.subscriptionRecyclerSwipe.setOnRefreshListener(() -> getListeners().get(SubscriptionActivityViewListener.class).getSubcription());
        // The first load is started here directly, because the swipe listener only handles later
        // pulls.
        getListeners().get(SubscriptionActivityViewListener.class).getSubcription();
    }

    private void pay(FactaSubscription plan) {
        this.plan = plan;
        // With no signed-in account the name and email extras are not added at all, and only
        // product and price are sent.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        Intent intent = new Intent(this, PaymentActivity.class);
        if (account != null) {
            intent.putExtra("nom", account.getFamilyName());
            intent.putExtra("prenom", account.getGivenName());
            intent.putExtra("email", account.getEmail());
        }
        intent.putExtra("product", plan.getLabel());
        // The price is sent as an int extra, so the value is narrowed by this cast.
        intent.putExtra("price", (int) plan.getPrice());
        startActivityForResult(intent, PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored after the base class has handled them.
        if (requestCode != PAYMENT) return;
        // A cancel, a missing Intent or a success flag that is false or absent all end in the
        // toast, and subscribe is not called.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("success", false)) {
            getListeners().get(SubscriptionActivityViewListener.class).subscribe(data.getStringExtra("transactionId"), plan);
        } else {
            showToast("Paiement non effectué");
        }
    }

    @Override
    public void showLoading(boolean b, boolean sub) {
        binding.subscriptionRecyclerSwipe.setRefreshing(b);
        // The error hint is set only when sub is true and is never cleared here, so it stays after
        // a later successful load.
        if (sub) binding.indication.setText("Impossible de charger les abonnements, tirez pour réessayer");
    }

    @Override
    public void onSubscribeFailed(Throwable failed) {
        showToast("Abonnement refusé : " + failed.getMessage());
    }

    @Override
    public void onSubscribeSuccess(String message) {
        showToast(message);
        // RESULT_OK with an empty Intent tells the caller that the account is now subscribed.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onGetSubscriptionSuccess(List<FactaSubscription> subscriptions) {
        adapter.setData(subscriptions);
    }
}
