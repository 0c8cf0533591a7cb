/*
 * Exercises the client list screen through ScreenTest helpers, checking both what the screen shows
 * and what the Client and Facture boxes hold. The first test runs a full cycle: it adds a client,
 * has a case-insensitive duplicate refused, edits the phone number, and tries to delete the client
 * while an invoice uses it and again after that invoice is removed. The second test registers its
 * own contacts provider with Robolectric's content resolver and grants READ_CONTACTS before
 * hosting the fragment. A picked contact then resolves to one row, which the form copies into its
 * name and phone fields before saving.
 */
package com.callavel.facture.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.callavel.facta.R;
import com.callavel.facture.ScreenTest;
import com.callavel.facture.model.entity.Client;
import com.callavel.facture.model.entity.Facture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClientListFragmentTest extends ScreenTest {

    @Test
    public void clientsAreAddedEditedAndDeletedOnceNoInvoiceUsesThem() throws Exception {
        // The drawer's "Clients" entry opens the list in edit mode.
        ClientListFragment fragment = ClientListFragment.Companion.newInstance(false);
        host(fragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.clientRecyclerView);

        // An empty name keeps the form open and stores nothing.
        fragment.requireView().findViewById(R.id.fab).performClick();
        MaterialDialog form = dialog();
        ok(form);
        assertTrue(form.isShowing());
        type(form, R.id.form_nom_client_facture, "Awa Diop");
        type(form, R.id.form_portable_client_facture, "770000000");
        // With a name and a mobile number filled in, the dialog now closes; assertFalse checks
        // this before waiting for the row.
        ok(form);
        assertFalse(form.isShowing());
        waitFor(() -> rows(list) == 1);

        // The next form is a new one; the same name again is refused.
        fragment.requireView().findViewById(R.id.fab).performClick();
        // The title is read from the Material Dialogs title view. "Nouveau Client" shows that a
        // fresh form opened rather than the edit form.
        assertEquals("Nouveau Client", ((TextView) dialog().findViewById(com.afollestad.materialdialogs.R.id.md_text_title)).getText().toString());
        // The lower-case "awa diop" still matches the stored "Awa Diop", so the toast appears and
        // the count stays at one.
        type(dialog(), R.id.form_nom_client_facture, "awa diop");
        ok(dialog());
        assertEquals("Ce client existe déjà", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.boxFor(Client.class).count());
        dialog().dismiss();

        // A tap opens the client for editing.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The edit form opens already filled with the stored name.
        assertEquals("Awa Diop", ((EditText) dialog().findViewById(R.id.form_nom_client_facture)).getText().toString());
        type(dialog(), R.id.form_portable_client_facture, "771111111");
        ok(dialog());
        // The row is bound again after the update, so the check waits for a holder at position 0
        // that shows the new number.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && text(list, 0, R.id.tel).equals("771111111"));
        assertEquals(1, store.boxFor(Client.class).count());

        // While an invoice uses the client, the bin is refused; once it is gone, the client goes.
        Client awa = store.boxFor(Client.class).getAll().get(0);
        Facture facture = new Facture();
        facture.setClient(awa);
        store.boxFor(Facture.class).put(facture);
        // The row's delete button asks for confirmation. Confirming it while one invoice is linked
        // yields the "Lié à 1 facture(s)" toast and keeps the client.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        ok(dialog());
        assertEquals("Lié à 1 facture(s)", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.boxFor(Client.class).count());
        // With the invoice removed, the same delete and confirmation go through, and both the list
        // and the box end up empty.
        store.boxFor(Facture.class).remove(facture);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        ok(dialog());
        waitFor(() -> rows(list) == 0);
        assertEquals(0, store.boxFor(Client.class).count());
    }

    @Test
    public void aPhoneContactFillsTheNameAndNumber() throws Exception {
        // Every contacts query reaches this provider. Whatever the uri or selection, query answers
        // one row with a display name and a number, so the id 7 in the returned uri does not
        // affect what is read.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
                cursor.addRow(new Object[]{"Moussa Fall", "+221 76 123 45 67"});
                return cursor;
            }

            // The type, insert, delete and update methods return null or 0, because the flow only
            // queries.
            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // READ_CONTACTS is granted on the shadow application before the fragment is hosted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ClientListFragment fragment = ClientListFragment.Companion.newInstance(false);
        AppCompatActivity activity = host(fragment);
        fragment.requireView().findViewById(R.id.fab).performClick();
        MaterialDialog form = dialog();

        form.findViewById(R.id.contact_btn).performClick();
        // The contact button starts an ACTION_PICK on the phone content uri. Robolectric records
        // that intent instead of showing a picker.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(Phone.CONTENT_URI, pick.getData());
        // Robolectric hands back RESULT_OK with a uri under Phone.CONTENT_URI, and the provider
        // above answers the query the form makes for it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
        // The fields are read only after idle(), once the result has been handled.
        idle();

        assertEquals("Moussa Fall", ((EditText) form.findViewById(R.id.form_nom_client_facture)).getText().toString());
        assertEquals("+221 76 123 45 67", ((EditText) form.findViewById(R.id.form_portable_client_facture)).getText().toString());
        ok(form);
        // Saving takes the normal form path, so one stored client shows that the copied name
        // passed the empty-name check.
        waitFor(() -> store.boxFor(Client.class).count() == 1);
    }
}
