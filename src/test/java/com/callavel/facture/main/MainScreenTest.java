/*
 * Tests MainActivity and ChiffreActivity over data written straight into the ObjectBox store
 * before each screen starts. Before each test, automatic backup is turned off through the
 * sauvegarde preference, a local BackendServer is started with its url in facture.api.url, and the
 * injector is bootstrapped so the screens use this store. After each test, a pause lets background
 * queries finish before the store closes and the server stops. Because the screens load data off
 * the main thread, the checks go through waitFor, which drains the main looper between polls.
 */
package com.callavel.facture.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callavel.facta.R;
import com.callavel.facture.bootstrapper.Bootstrapper;
import com.callavel.facture.main.view.activity.ChiffreActivity;
import com.callavel.facture.main.view.activity.MainActivity;
import com.callavel.facture.main.view.contract.activity.ChiffreActivityView;
import com.callavel.facture.main.view.fragment.ArticleListFragment;
import com.callavel.facture.main.view.fragment.AssistanceFragment;
import com.callavel.facture.main.view.fragment.ClientListFragment;
import com.callavel.facture.main.view.fragment.CompteFragment;
import com.callavel.facture.main.view.fragment.DashboardFragment;
import com.callavel.facture.main.view.fragment.EntreeListFragment;
import com.callavel.facture.main.view.fragment.FactureDevisFragment;
import com.callavel.facture.main.view.fragment.JournalListFragment;
import com.callavel.facture.main.view.fragment.SettingsFragment;
import com.callavel.facture.main.view.fragment.SortieListFragment;
import com.callavel.facture.main.view.fragment.compose.DashboardComposeFragmentView;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.Entree;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.LigneEntree;
import com.callavel.facture.model.entity.LigneJournal;
import com.callavel.facture.model.entity.LigneSortie;
import com.callavel.facture.model.entity.Sortie;
import com.callavel.facture.model.entity.object.Remise;
import com.callavel.facture.model.entity.object.TypeEntree;
import com.callavel.facture.model.entity.object.TypeSortie;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.objectbox.BoxStore;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One day in milliseconds (24 x 60 x 60 x 1000), used to date invoices a number of days back.
     */
    private static final long DAY = 86400000L;
    private BoxStore store;
    private BackendServer server;

    @Before
    public void start() throws Exception {
        // Automatic backup off: no upload worker runs during these tests.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("sauvegarde", "0").commit();
        // The pages that call the server (the account) call the stand-in.
        server = new BackendServer(0);
        System.setProperty("facture.api.url", server.url());
        // The screens' presenters get this injector's store.
        Bootstrapper bootstrapper = new Bootstrapper(RuntimeEnvironment.getApplication());
        bootstrapper.start();
        store = bootstrapper.getInjector().getInstance(BoxStore.class);
    }

    @After
    public void stop() throws InterruptedException {
        // The screens query the store on background threads: let them end before it closes.
        Thread.sleep(500);
        store.close();
        server.stop();
        System.clearProperty("facture.api.url");
    }

    /** Runs the main thread until the condition holds: the data is read on background threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This idles before sleeping, the reverse order of ScreenTest.waitFor. Both allow about
        // five seconds before the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Fragment page(MainActivity activity) {
        // The current page is whichever fragment occupies the dynamic frame layout.
        return activity.getSupportFragmentManager().findFragmentById(R.id.dynamic_fragment_frame_layout);
    }

    /** An invoice of one line, 2 x 50, with 18 % tax: 118. */
    private Facture facture(boolean validated, long time) {
        Facture facture = new Facture();
        // Quantity 2 at price 50 gives 100, and setTaxe(18) brings the total to 118. That 118 per
        // invoice is the figure the dashboard and chart assertions build on.
        facture.addArticle(new ArticleOrder("Sac", 2, ArticleOrder.UNITE.SAC, 50, "", false, 0, 0, Remise.REMISE_TYPE.AUCUNE));
        facture.setTaxe(18);
        facture.setValidated(validated);
        facture.setTime(time);
        // put assigns the id, so the returned entity matches the stored one.
        store.boxFor(Facture.class).put(facture);
        return facture;
    }

    private Sortie sortie() {
        Sortie sortie = new Sortie();
        sortie.setTypeSortie(TypeSortie.SORTIE_TYPE.VENTE);
        sortie.setTime(System.currentTimeMillis());
        store.boxFor(Sortie.class).put(sortie);
        return sortie;
    }

    @Test
    public void drawerAndBottomBarOpenEveryPageAndShareTheApp() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dashboard is the first page shown.
        assertEquals(DashboardFragment.class, page(activity).getClass());

        // Storage: the explanation's Ok asks for it; a refusal that the system will not ask again is not asked again.
        Dialog ask = ShadowDialog.getLatestDialog();
        // The positive button of the explanation dialog is what triggers the permission request.
        ask.findViewById(R.id.md_button_positive).performClick();
        String[] storage = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Both requested permissions are denied under request code 3. Getting back the same dialog
        // object afterwards shows that no new explanation was opened.
        activity.onRequestPermissionsResult(3, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ask, ShadowDialog.getLatestDialog());

        NavigationView drawer = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_client, R.id.nav_facture, R.id.nav_compte, R.id.nav_article, R.id.nav_entree,
                R.id.nav_sortie, R.id.nav_journal, R.id.nav_assistance, R.id.nav_parametre, R.id.nav_dash};
        Class<?>[] pages = {ClientListFragment.class, FactureDevisFragment.class, CompteFragment.class, ArticleListFragment.class,
                EntreeListFragment.class, SortieListFragment.class, JournalListFragment.class, AssistanceFragment.class,
                SettingsFragment.class, DashboardFragment.class};
        // items and pages are parallel arrays: item i must open page i, and the last pair returns
        // to the dashboard.
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], page(activity).getClass());
        }

        BottomNavigationView bottom = activity.findViewById(R.id.bottom_navigation);
        int[] bottomItems = {R.id.bnav_client, R.id.bnav_facture, R.id.bnav_compte, R.id.bnav_dash};
        Class<?>[] bottomPages = {ClientListFragment.class, FactureDevisFragment.class, CompteFragment.class, DashboardFragment.class};
        // Parallel arrays again, for the four bottom items.
        for (int i = 0; i < bottomItems.length; i++) {
            bottom.setSelectedItemId(bottomItems[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(bottomPages[i], page(activity).getClass());
        }

        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // Sharing starts a chooser, and the wrapped intent under EXTRA_INTENT carries the store
        // link as its text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.callavel.facta&hl=fr", share.getStringExtra(Intent.EXTRA_TEXT));

        // A rotation keeps the page on screen
        bottom.setSelectedItemId(R.id.bnav_client);
        // recreate destroys and rebuilds the activity, so controller.get() then returns the new
        // instance, whose page and title must match the ones shown before.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ClientListFragment.class, page(controller.get()).getClass());
        assertEquals("Clients", controller.get().getTitle().toString());
    }

    @Test
    public void dashboardShowsTheFiguresOfTheSavedData() throws Exception {
        long now = System.currentTimeMillis();
        facture(true, now);            // today's revenue
        facture(true, now - 3 * DAY);  // validated, but not today
        facture(false, now);           // not validated: counted, no revenue
        sortie();
        sortie();
        // A single stock entry, so the entry figure should read 1.
        Entree entree = new Entree();
        entree.setTypeEntree(TypeEntree.ENTREE_TYPE.STOCK);
        store.boxFor(Entree.class).put(entree);
        // Ciment has stock 5 against a last constructor argument of 5, and Fer has 10 against 2.
        // Only one of them is expected to count in the stock figure.
        Article low = new Article("Ciment", "", 0, ArticleOrder.UNITE.SAC, 10, 0, Remise.REMISE_TYPE.AUCUNE, 5);
        low.setStock(5);
        Article enough = new Article("Fer", "", 0, ArticleOrder.UNITE.SAC, 10, 0, Remise.REMISE_TYPE.AUCUNE, 2);
        enough.setStock(10);
        store.boxFor(Article.class).put(low, enough);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardComposeFragmentView dashboard = activity.findViewById(R.id.composeContent);
        // The other figures are read once the invoice figure shows 1, so they must be set by then.
        // The revenue 118,00 comes only from today's validated invoice and is written with a comma
        // and two decimals.
        waitFor(() -> dashboard.getFacture().equals("1"));
        assertEquals("118,00", dashboard.getChiffre());
        assertEquals("2", dashboard.getSortie());
        assertEquals("1", dashboard.getEntree());
        assertEquals("1", dashboard.getStock());
    }

    @Test
    public void aDashboardCardAndTheHelpButtonOpenTheirPages() throws Exception {
        sortie();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardComposeFragmentView dashboard = activity.findViewById(R.id.composeContent);
        waitFor(() -> dashboard.getSortie().equals("1"));

        // The Compose card's click lambda is invoked directly instead of dispatching a touch.
        dashboard.getOnClickSortie().invoke();
        waitFor(() -> page(activity) instanceof SortieListFragment);

        activity.onBackPressed();  // back to the dashboard
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.fab_help).performClick();
        waitFor(() -> page(activity) instanceof AssistanceFragment);

        // After help the dashboard still answers: a card, then help a second time.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The dashboard view is looked up again after going back, because the page's view may have
        // been rebuilt.
        DashboardComposeFragmentView again = activity.findViewById(R.id.composeContent);
        waitFor(() -> again.getSortie().equals("1"));
        again.getOnClickSortie().invoke();
        waitFor(() -> page(activity) instanceof SortieListFragment);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.fab_help).performClick();
        waitFor(() -> page(activity) instanceof AssistanceFragment);

        // The revenue card opens the chart.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((DashboardComposeFragmentView) activity.findViewById(R.id.composeContent)).getOnClickChiffreAffaire().invoke();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ChiffreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWeekChartsTheSavedInvoicesUnderTheirDay() throws Exception {
        long now = System.currentTimeMillis();
        facture(true, now);
        // Eight days back always falls before this week's Monday, at most six days ago, so only
        // today's 118 can appear in the week.
        facture(true, now - 8 * DAY);  // last week

        ChiffreActivity activity = Robolectric.buildActivity(ChiffreActivity.class).setup().get();
        LineChart chart = activity.findViewById(R.id.chiffreAffaireCurve);
        waitFor(() -> chart.getData() != null);
        List<Entry> week = chart.getData().getDataSets().get(0).getEntries();
        // The week series has one point per day.
        assertEquals(7, week.size());
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (today + 5) % 7 maps Monday (2) to
        // 0 and Sunday (1) to 6. For example, Wednesday (4) gives 2.
        int x = (today + 5) % 7;  // days since Monday
        float sum = 0;
        for (Entry entry : week) {
            sum += entry.getY();
        }
        assertEquals(118, week.get(x).getY(), 0.001);
        assertEquals(118, sum, 0.001);
        String[] names = {"Dim", "Lun", "Mar", "Mer", "Jeu", "Ven", "Sam"};
        // names is indexed from Sunday like DAY_OF_WEEK, so names[today - 1] is the label the axis
        // formatter must give for today's point.
        assertEquals(names[today - 1], chart.getXAxis().getValueFormatter().getAxisLabel(week.get(x).getX(), chart.getXAxis()));

        // The year's total is the sum of its own points, even when the year is asked twice at once.
        ((Spinner) activity.findViewById(R.id.periode)).setSelection(2);
        WebView details = activity.findViewById(R.id.details);
        waitFor(() -> shadowOf(details).getLastLoadData().data.contains("l'année"));
        // The pause and idle let any later result for the year replace the first, so the chart and
        // text compared below are the final ones.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        float year = 0;
        for (Entry entry : chart.getData().getDataSets().get(0).getEntries()) {
            year += entry.getY();
        }
        // The total is matched as a Java float string, such as 118.0, inside bold tags.
        assertTrue(shadowOf(details).getLastLoadData().data.contains("<b>" + year + "</b>"));
        assertEquals("text/html; charset=utf-8", shadowOf(details).getLastLoadData().mimeType);

        // Each series scales the axis to its own largest point, though the week is computed before the five years show.
        Calendar twoYearsAgo = Calendar.getInstance();
        twoYearsAgo.add(Calendar.YEAR, -2);
        // Three invoices of 118 make 354 in that year, more than the 236 at most that the two
        // recent invoices give.
        for (int i = 0; i < 3; i++) facture(true, twoYearsAgo.getTimeInMillis());
        ChiffreActivityView.ChiffreActivityViewListener charts = activity.getListeners().get(ChiffreActivityView.ChiffreActivityViewListener.class);
        // Only one queued main-thread task runs afterwards. The test expects it to be the
        // five-year result, with the axis scaled to its own largest point, 354, and not to a
        // maximum left by the week computed in between.
        charts.getPlusieursAnneesData();
        Thread.sleep(1000);
        charts.getSemaineData();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(5, chart.getData().getDataSets().get(0).getEntries().size());
        assertEquals(354, chart.getAxisLeft().getAxisMaximum(), 0.001);
    }

    @Test
    public void theJournalListsStockMovementsAndSearchesThem() throws Exception {
        Article ciment = new Article("Ciment", "", 0, ArticleOrder.UNITE.SAC, 10, 0, Remise.REMISE_TYPE.AUCUNE, 0);
        Article fer = new Article("Fer", "", 0, ArticleOrder.UNITE.TONNE, 10, 0, Remise.REMISE_TYPE.AUCUNE, 0);
        store.boxFor(Article.class).put(ciment, fer);
        Entree entree = new Entree();
        entree.setTypeEntree(TypeEntree.ENTREE_TYPE.STOCK);
        entree.setTime(System.currentTimeMillis());
        store.boxFor(Entree.class).put(entree);
        LigneEntree lc = new LigneEntree(ciment, 10);
        lc.setEntree(entree);
        LigneEntree lf = new LigneEntree(fer, 5);
        lf.setEntree(entree);
        store.boxFor(LigneEntree.class).put(lc, lf);
        LigneSortie exit = new LigneSortie(ciment, 3);
        exit.getSortie().setTarget(sortie());
        store.boxFor(LigneSortie.class).put(exit);
        // LigneJournal takes the exit line first and the entry line second; two journal lines
        // point at entry lines and one at the exit line.
        store.boxFor(LigneJournal.class).put(new LigneJournal(null, lc), new LigneJournal(null, lf), new LigneJournal(exit, null));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_journal, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.journalRecyclerView);
        // The entries side, newest first; the exit line is on the other side.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("Fer", ((TextView) list.getChildAt(0).findViewById(R.id.article)).getText().toString());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search_journal).getActionView();
        // The query is set without submitting it, and the list is expected to narrow to Ciment
        // alone.
        search.setQuery("cim", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && ((TextView) list.getChildAt(0).findViewById(R.id.article)).getText().toString().equals("Ciment"));
    }
}
