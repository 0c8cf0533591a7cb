/*
 * Runs the subscription flow against a local BackendServer whose paid check always answers true,
 * with the app pointed at it through the facture.api.url property and a signed-in test account.
 * The plans list loads in the background and is polled, then activating a plan starts
 * PaymentActivity for a result; its WebView settings are checked and a back press returns an
 * unpaid result. A success result is then fed back by hand, and the activity must finish with
 * RESULT_OK. stop runs after the test and removes the property, since system properties stay set
 * for the whole JVM.
 */
package com.callavel.facture.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callavel.facta.R;
import com.callavel.facture.bootstrapper.Bootstrapper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
        zbn.zba(RuntimeEnvironment.getApplication()).zbb();
        System.clearProperty("facture.api.url");
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when there
     * is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void plansAreListedAndAPaidPlanIsSubscribed() throws Exception {
        // Billing answers unpaid; only this test sets it to paid.
        server = new BackendServer(0) {
            @Override
            protected boolean paid(String email) {
                return true;
            }
        };
        // The property is set before the bootstrapper starts, so the app wired up here uses the
        // local server.
        System.setProperty("facture.api.url", server.url());
        new Bootstrapper(RuntimeEnvironment.getApplication()).start();
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"TEST_ID_TOKEN_PLACEHOLDER\",\"email\":\"compte.test@mail.example\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[]}");
        zbn.zba(RuntimeEnvironment.getApplication()).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);

        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.subscriptionRecycler);
        // Up to 500 rounds of 10 ms while the plans arrive from the server; the assertion below
        // fails if they never do.
        for (int i = 0; plans.getAdapter().getItemCount() == 0 && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The server offers three plans, and the first row is the monthly one whose name goes into
        // the payment intent.
        assertEquals(3, plans.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = plans.findViewHolderForAdapterPosition(0);
        assertEquals("Mensuel", ((TextView) first.itemView.findViewById(R.id.nom)).getText().toString());

        // Activating a plan starts PaymentActivity for a result, with the plan's name under
        // "product".
        first.itemView.findViewById(R.id.btnActiver).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("Mensuel", pay.getStringExtra("product"));

        // The payment page: the checkout page in a WebView with the activity as its interface.
        // Nothing answers it here, so back leaves it unpaid.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = webView(payment.getWindow().getDecorView());
        // The checkout page runs with JavaScript and the activity itself registered as its
        // "Android" interface.
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals("https://pay.example/checkout/pay", shadowOf(page).getLastLoadedUrl());
        assertSame(payment, shadowOf(page).getJavascriptInterface("Android"));
        // Nothing answers the page, so back finishes the payment screen without a success result.
        payment.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(payment.isFinishing());
        // Passing that result back to the subscription screen gives the not-paid toast and leaves
        // the screen open.
        shadowOf(activity).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals("Paiement non effectué", ShadowToast.getTextOfLatestToast());

        // A success result with a transaction id makes the screen finish after its background
        // work, so it is polled the same way as the plans.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("success", true).putExtra("transactionId", "TX-1"));
        for (int i = 0; !activity.isFinishing() && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
