/*
 * Checks the account screen against the server reached through signInWithServer. It waits for the
 * plan label to read "Free", then compares the end date, the exports left and the email with what
 * a new account gets. Finally it blanks the label and presses refresh to see the value filled in
 * again.
 */
package com.callavel.facture.main.view.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.callavel.base.utils.DateTimeFactory;
import com.callavel.facta.R;
import com.callavel.facture.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CompteFragmentTest extends ScreenTest {

    @Test
    public void theAccountShowsThePlanItsEndAndTheExportsLeftFromTheServer() throws Exception {
        signInWithServer("ana@mail.example");
        CompteFragment fragment = new CompteFragment();
        host(fragment);
        TextView plan = fragment.requireView().findViewById(R.id.plan);
        waitFor(() -> plan.getText().toString().equals("Free"));

        // A new account is on the free plan: 14 days, 10 exports, none used.
        Calendar end = Calendar.getInstance();
        // The expected end is today plus 14 days, formatted with DateTimeFactory.toLongStringDate
        // so that it matches the text shown.
        end.add(Calendar.DATE, 14);
        assertEquals(DateTimeFactory.toLongStringDate(end.getTime()), ((TextView) fragment.requireView().findViewById(R.id.date)).getText().toString());
        assertEquals("10", ((TextView) fragment.requireView().findViewById(R.id.nbExpiration)).getText().toString());
        assertEquals("ana@mail.example", ((TextView) fragment.requireView().findViewById(R.id.compte)).getText().toString());

        // Refresh asks the server again.
        plan.setText("");
        fragment.requireView().findViewById(R.id.btnRefresh).performClick();
        waitFor(() -> plan.getText().toString().equals("Free"));
    }
}
