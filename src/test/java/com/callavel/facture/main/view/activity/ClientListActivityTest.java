/*
 * Checks the client picker: two stored clients are listed, a search on part of a phone number
 * keeps one, and tapping it finishes the activity with that Client as a parcelable under "client"
 * and RESULT_OK.
 */
package com.callavel.facture.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.callavel.facta.R;
import com.callavel.facture.ScreenTest;
import com.callavel.facture.model.entity.Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientListActivityTest extends ScreenTest {

    @Test
    public void aSearchedClientIsPickedAndReturned() throws Exception {
        // The two clients differ only in name and mobile number, so the search below tells them
        // apart by number.
        store.boxFor(Client.class).put(new Client("Awa Diop", "", "", "770000000", ""), new Client("Moussa Fall", "", "", "761234567", ""));
        // The invoice and the filter screens start it for a result.
        ClientListActivity activity = Robolectric.buildActivity(ClientListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.clientRecyclerView);
        waitFor(() -> rows(list) == 2);

        // "76123" occurs only in the second client's mobile number, so the search looks at phone
        // numbers and not only at names.
        search(activity, R.id.action_search_client, "76123");
        waitFor(() -> rows(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Client picked = shadowOf(activity).getResultIntent().getParcelableExtra("client");
        assertEquals("Moussa Fall", picked.getNom());
    }
}
