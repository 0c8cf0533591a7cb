/*
 * Drives the invoice-and-quote list screen in Robolectric against the app's own store. Each test
 * seeds Facture rows, hosts the list page inside a bare activity, then reads back which numbers
 * the paged adapter shows. openList adds the page and waits for its first child fragment, which it
 * treats as the list. shown waits for an expected item count before reading the adapter, so it is
 * called again after every action that reloads the list. bin lays the RecyclerView out at a fixed
 * size so row views exist before a delete button is fetched.
 */
package com.callavel.facture.main.view;

import static com.callavel.facture.main.view.Screens.dialog;
import static com.callavel.facture.main.view.Screens.ok;
import static com.callavel.facture.main.view.Screens.store;
import static com.callavel.facture.main.view.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.callavel.facta.R;
import com.callavel.facture.main.view.activity.FactureFilterActivity;
import com.callavel.facture.main.view.adapter.FacturePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.fragment.FactureDevisFragment;
import com.callavel.facture.main.view.fragment.FactureDevisListFragment;
import com.callavel.facture.model.entity.Facture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactureDevisListTest {
    /**
     * Set by openList and null before it; the second test needs it to inflate the menu, to catch
     * the filter intent and to hand the filter's result back.
     */
    private AppCompatActivity host;

    private FactureDevisListFragment<?> openList() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FactureDevisFragment page = FactureDevisFragment.newInstance(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page adds the list as a child fragment, and that can happen after commitNow returns,
        // so the cast below waits until the child manager holds at least one fragment.
        waitFor(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        return (FactureDevisListFragment<?>) page.getChildFragmentManager().getFragments().get(0);
    }

    private void put(String numero, String titre, String type, boolean validated) throws Exception {
        Facture facture = new Facture();
        facture.setNumero(numero);
        facture.setTitre(titre);
        facture.setType(type);
        facture.setValidated(validated);
        // Rows are stored one after another, and the first test expects the row stored later to be
        // listed first.
        facture.setTime(System.currentTimeMillis());
        store().boxFor(Facture.class).put(facture);
    }

    private List<String> shown(FactureDevisListFragment<?> list, int count) throws Exception {
        FacturePagedRecyclerViewAdapter adapter = (FacturePagedRecyclerViewAdapter) ((RecyclerView) list.getView()).getAdapter();
        // waitFor gives up silently after its rounds, so a wrong count shows up as a failed
        // comparison on the returned numbers, not as a timeout.
        waitFor(() -> adapter.getItemCount() == count);
        List<String> numeros = new ArrayList<>();
        for (Object facture : adapter.snapshot().getItems()) numeros.add(((Facture) facture).getNumero());
        return numeros;
    }

    private View bin(FactureDevisListFragment<?> list, int position) {
        RecyclerView recycler = (RecyclerView) list.getView();
        // Without a measure and layout pass the RecyclerView binds no rows in the test, and
        // findViewHolderForAdapterPosition would return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnDelete);
    }

    @Test
    public void onlyAnUnvalidatedInvoiceCanBeDeleted() throws Exception {
        put("F-1", "Loyer", "FACTURE", true);
        put("F-2", "Travaux", "FACTURE", false);
        FactureDevisListFragment<?> list = openList();
        // The later, unvalidated F-2 sits at position 0 and the validated F-1 at position 1.
        assertEquals(List.of("F-2", "F-1"), shown(list, 2));

        View validatedBin = bin(list, 1);
        // The validated row's bin gets no listener, so the click below opens nothing; the null
        // check relies on no dialog having been shown earlier in this test.
        assertFalse(validatedBin.hasOnClickListeners());
        validatedBin.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        bin(list, 0).performClick();
        ok(dialog()); // "Oui"
        // Confirming removes F-2 from both the list and the store, leaving only the validated F-1.
        assertEquals(List.of("F-1"), shown(list, 1));
        assertEquals(1, store().boxFor(Facture.class).count());
    }

    @Test
    public void theListIsSearchedAndFilteredByType() throws Exception {
        // Two titles contain "Loyer" with a capital letter and one row is a FACTURE, so the search
        // and the type filter each drop a different row.
        put("F-1", "Loyer janvier", "FACTURE", false);
        put("D-2", "Travaux", "DEVIS", false);
        put("D-3", "Loyer février", "DEVIS", false);
        FactureDevisListFragment<?> list = openList();
        // Waiting for all three rows makes sure the search below runs on a loaded list.
        shown(list, 3);

        // The fragment's menu is inflated into a standalone MenuBuilder so its search view and
        // filter item can be driven directly.
        MenuBuilder menu = new MenuBuilder(host);
        list.onCreateOptionsMenu(menu, host.getMenuInflater());
        ((SearchView) menu.findItem(R.id.action_search_client).getActionView()).setQuery("loyer", false);
        // The lowercase query still matches "Loyer", so the search ignores case; D-2 is dropped.
        assertEquals(List.of("D-3", "F-1"), shown(list, 2));

        // Choosing the filter item starts FactureFilterActivity for a result, and that very intent
        // is reused to build the filter screen, so the filter starts from what the list sent.
        list.onOptionsItemSelected(menu.findItem(R.id.ac_filtre));
        Intent toFilter = shadowOf(host).getNextStartedActivityForResult().intent;
        FactureFilterActivity filter = Robolectric.buildActivity(FactureFilterActivity.class, toFilter).setup().get();
        filter.findViewById(R.id.datestart).performClick(); // the date picker opens with no date set
        ok(dialog()); // from today on, still with the search and the type
        filter.findViewById(R.id.typeFacture).performClick(); // android:onClick="onClickType"
        ((PlainListDialogAdapter) DialogListExtKt.getListAdapter((MaterialDialog) dialog())).itemClicked(1); // DEVIS
        filter.findViewById(R.id.validateFilter).performClick();
        // The filter's result intent is handed back to the host activity as the answer to the same
        // request, which makes the list reload.
        shadowOf(host).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Worked case: F-1 fails the DEVIS type and D-2 fails the "loyer" search, so only D-3 is
        // left.
        assertEquals(List.of("D-3"), shown(list, 1));

        // A second filter screen is built from the same intent only to check its up navigation.
        FactureFilterActivity again = Robolectric.buildActivity(FactureFilterActivity.class, toFilter).setup().get();
        shadowOf(again).clickMenuItem(android.R.id.home); // the toolbar's up arrow closes the filter
        assertTrue(again.isFinishing());
    }
}
