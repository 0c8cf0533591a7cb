/*
 * Tests stock movements end to end through the app's injector. start wires the Bootstrapper to the
 * given BackendServer and signs in an account. article and stock save and re-read Article rows,
 * while validateEntree and openSortie save an entree or sortie through the paged view models and
 * open its list activity. The tests then assert stock levels, valid flags and journal lines, and
 * check that an unpaid server leads to the subscription screen and an exit larger than the stock
 * is refused before any dialog. A sale links its sortie and invoice both ways once the invoice
 * screen answers, and the entree list deletes only drafts.
 */
package com.callavel.facture.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.callavel.facta.R;
import com.callavel.facture.bootstrapper.Bootstrapper;
import com.callavel.facture.main.view.activity.LigneEntreeListActivity;
import com.callavel.facture.main.view.activity.LigneSortieListActivity;
import com.callavel.facture.main.view.activity.NewAbstractFactureActivity;
import com.callavel.facture.main.view.activity.SubscriptionActivity;
import com.callavel.facture.main.view.contract.fragment.EntreeListFragmentView;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.Entree;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.LigneEntree;
import com.callavel.facture.model.entity.LigneJournal;
import com.callavel.facture.model.entity.LigneSortie;
import com.callavel.facture.model.entity.Sortie;
import com.callavel.facture.model.entity.object.TypeEntree;
import com.callavel.facture.model.entity.object.TypeSortie;
import com.callavel.facture.model.viewModel.LigneEntreePagedViewModel;
import com.callavel.facture.model.viewModel.LigneSortiePagedViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.objectbox.BoxStore;

@RunWith(RobolectricTestRunner.class)
public class StockTest {
    private BackendServer server;
    private BoxStore store;

    /** The app's injector (presenters and store) against the backend stand-in, with a signed-in account. */
    private void start(BackendServer backend) throws Exception {
        server = backend;
        System.setProperty("facture.api.url", server.url());
        Bootstrapper bootstrapper = new Bootstrapper(RuntimeEnvironment.getApplication());
        bootstrapper.start();
        store = bootstrapper.getInjector().getInstance(BoxStore.class);
        // The token has three dot-separated parts; the middle one is the URL-safe, unpadded base64
        // of a JSON payload carrying the same email as the account.
        String token = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString("{\"email\":\"ana@mail.example\"}".getBytes(StandardCharsets.UTF_8)) + ".c2ln";
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"" + token
                + "\",\"email\":\"ana@mail.example\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[]}");
        zbn.zba(RuntimeEnvironment.getApplication()).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
    }

    @After
    public void stop() {
        server.stop();
        zbn.zba(RuntimeEnvironment.getApplication()).zbb();
        System.clearProperty("facture.api.url");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 polls, 10 ms apart, so about 5 s, idling the main looper between them. On
        // timeout it returns and the following asserts report the failure.
        for (int i = 0; !done.getAsBoolean() && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The name follows the stock: article(2) widens 2 to 2.0 and gives "Riz 2.0". The article is
     * stored and returned with its new id.
     */
    private Article article(double stock) {
        Article article = new Article();
        article.setNom("Riz " + stock);
        article.setUnite(ArticleOrder.UNITE.SAC);
        article.setStock(stock);
        store.boxFor(Article.class).put(article);
        return article;
    }

    private double stock(Article article) {
        // The article is read back from the box because validation updates the stored row, not the
        // instance the test holds.
        return store.boxFor(Article.class).get(article.getId()).getStock();
    }

    /** Opens a saved entree of two lines (3 of a, 5 of b) and confirms its validation. */
    private LigneEntreeListActivity validateEntree(Article a, Article b) {
        LigneEntreePagedViewModel lignes = new LigneEntreePagedViewModel(store);
        lignes.addLigneEntree(new LigneEntree(a, 3));
        lignes.addLigneEntree(new LigneEntree(b, 5));
        // saveNewEntree returns the saved entree. Its id goes in the "entree" extra, and the type
        // is passed as 0.
        long id = lignes.saveNewEntree(TypeEntree.ENTREE_TYPE.STOCK, "").getId();
        LigneEntreeListActivity activity = Robolectric.buildActivity(LigneEntreeListActivity.class,
                new Intent().putExtra("entree", id).putExtra("type_entree", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The validate item opens a confirmation dialog, and its positive button confirms. What
        // follows depends on the server's paid answer.
        shadowOf(activity).clickMenuItem(R.id.action_validate_ligne_entree);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        return activity;
    }

    @Test
    public void validatedEntryRaisesBothStocksAndWritesTheJournal() throws Exception {
        start(new BackendServer(0) {
            @Override
            protected boolean paid(String email) {
                return true;
            }
        });
        // a starts at 2 and b at 0. Adding 3 and 5 brings both to 5.
        Article a = article(2), b = article(0);
        LigneEntreeListActivity activity = validateEntree(a, b);
        // The valid flag is set after the confirmation rather than inside it, so the test waits
        // for it.
        waitFor(() -> store.boxFor(Entree.class).getAll().get(0).isValide());
        // Once validated, a further loading cycle leaves the add button hidden
        ((LigneEntreeListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ligne_entree_list_fragment)).hideLoading();
        assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());

        assertEquals(5, stock(a), 0);
        assertEquals(5, stock(b), 0);
        // Each of the two entree lines writes one journal line linked to its LigneEntree. Journal
        // lines not linked to one have target id 0 and are filtered out.
        assertEquals(2, store.boxFor(LigneJournal.class).getAll().stream().filter(j -> j.getLigneEntree().getTargetId() != 0).count());
    }

    @Test
    public void unpaidValidationOpensTheSubscriptionScreen() throws Exception {
        // The server keeps its own paid answer here, which this test expects to be unpaid.
        start(new BackendServer(0));
        Article a = article(2), b = article(0);
        LigneEntreeListActivity activity = validateEntree(a, b);
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent, because getNextStartedActivity
        // removes what it returns and a second call would not return it again.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(SubscriptionActivity.class.getName(), next[0].getComponent().getClassName());
        // After the refusal the entree is not valid and a keeps its stock of 2.
        assertFalse(store.boxFor(Entree.class).getAll().get(0).isValide());
        assertEquals(2, stock(a), 0);
    }

    /** A saved sortie of one line, opened in its screen. */
    private LigneSortieListActivity openSortie(TypeSortie.SORTIE_TYPE type, Article article, double quantite) {
        LigneSortiePagedViewModel lignes = new LigneSortiePagedViewModel(store);
        lignes.addLigneSortie(new LigneSortie(article, quantite));
        long id = lignes.saveNewSortie(type, "").getId();
        LigneSortieListActivity activity = Robolectric.buildActivity(LigneSortieListActivity.class,
                new Intent().putExtra("sortie", id).putExtra("type_sortie", type.getId())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private LigneSortieListFragment fragment(LigneSortieListActivity activity) {
        return (LigneSortieListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ligne_sortie_list_fragment);
    }

    @Test
    public void exitOverTheStockIsRefused() throws Exception {
        start(new BackendServer(0));
        Article article = article(2);
        LigneSortieListActivity activity = openSortie(TypeSortie.SORTIE_TYPE.AVARIE, article, 3);
        // Taking 3 out of a stock of 2 is refused as soon as the menu item is clicked. No
        // confirmation dialog exists and the stock stays at 2.
        shadowOf(activity).clickMenuItem(R.id.action_validate_ligne_sortie);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Stock insuffisant"));
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(2, stock(article), 0);
    }

    @Test
    public void validatedExitLowersTheStock() throws Exception {
        start(new BackendServer(0));
        Article article = article(5);
        LigneSortieListActivity activity = openSortie(TypeSortie.SORTIE_TYPE.AVARIE, article, 2);
        // What the presenter calls once the subscription is checked
        fragment(activity).onCheckSubscriptionResulte(true, null);

        // 5 minus 2 leaves 3. The sortie is valid, and exactly one journal line links to a
        // LigneSortie.
        assertEquals(3, stock(article), 0);
        assertTrue(store.boxFor(Sortie.class).getAll().get(0).isValide());
        assertEquals(1, store.boxFor(LigneJournal.class).getAll().stream().filter(j -> j.getLigneSortie().getTargetId() != 0).count());
    }

    @Test
    public void validatedSaleLinksItsInvoice() throws Exception {
        start(new BackendServer(0));
        Article article = article(5);
        LigneSortieListActivity activity = openSortie(TypeSortie.SORTIE_TYPE.VENTE, article, 2);
        fragment(activity).onCheckSubscriptionResulte(true, null);
        // A VENTE validation starts the invoice screen for a result and passes the sortie id under
        // "sortie".
        Intent invoice = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewAbstractFactureActivity.class.getName(), invoice.getComponent().getClassName());
        Sortie sortie = store.boxFor(Sortie.class).getAll().get(0);
        assertEquals(sortie.getId(), invoice.getLongExtra("sortie", 0));

        // The invoice screen saves the invoice and answers with its id
        Facture facture = new Facture();
        store.boxFor(Facture.class).put(facture);
        // The result carries the invoice id under "facture". After it, the sortie is valid and
        // points at the invoice, the invoice stores the sortie id, and the stock is 5 minus 2,
        // which is 3.
        shadowOf(activity).receiveResult(invoice, Activity.RESULT_OK, new Intent().putExtra("facture", facture.getId()));

        // The sortie is read again so that the asserts see what the result handling stored.
        sortie = store.boxFor(Sortie.class).get(sortie.getId());
        assertTrue(sortie.isValide());
        assertEquals((long) facture.getId(), sortie.getFacture().getTargetId());
        assertEquals(sortie.getId(), store.boxFor(Facture.class).get(facture.getId()).getSortieId());
        assertEquals(3, stock(article), 0);
    }

    @Test
    public void entryListShowsEntriesAndDeletesOnlyUnvalidatedOnes() throws Exception {
        start(new BackendServer(0));
        // Two entrees are saved without lines: a valid STOCK entree and an unvalidated RETOUR
        // draft.
        Entree valid = new Entree(new java.util.ArrayList<>());
        valid.setTypeEntree(TypeEntree.ENTREE_TYPE.STOCK);
        valid.setValide(true);
        Entree draft = new Entree(new java.util.ArrayList<>());
        draft.setTypeEntree(TypeEntree.ENTREE_TYPE.RETOUR);
        store.boxFor(Entree.class).put(valid, draft);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EntreeListFragment fragment = EntreeListFragment.Companion.newInstance(false, false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.entreeRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // The fragment's listener is called directly, skipping the row buttons and any dialog.
        EntreeListFragmentView.EntreeListFragmentViewListener listener = fragment.getListeners().get(EntreeListFragmentView.EntreeListFragmentViewListener.class);
        listener.deleteEntree(valid, 1);
        listener.deleteEntree(draft, 0);
        // Deleting the valid entree leaves it in the store, and deleting the draft removes it. One
        // entree remains, and the list shrinks to one row.
        assertNotNull(store.boxFor(Entree.class).get(valid.getId()));
        assertEquals(1, store.boxFor(Entree.class).count());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
