/*
 * Checks three settings through the real preference UI. choose opens a list preference, taps the
 * entry whose label matches and idles. Each test then looks where the setting takes effect: in the
 * price format of the article list, in the WorkManager schedule for backups, or in the database
 * copy the server holds after the backup button is pressed.
 */
package com.callavel.facture.main.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.callavel.base.utils.SPrefs;
import com.callavel.facta.R;
import com.callavel.facture.ScreenTest;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.object.Remise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends ScreenTest {

    /** Opens the list preference and taps an entry, as the user does. */
    private static void choose(SettingsFragment settings, String key, String entry) {
        settings.findPreference(key).performClick();
        idle();
        // The match is made on the visible label, not on the stored value, so "Chaque semaine" is
        // saved under its own value.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).clickFirstItemContainingText(entry);
        idle();
    }

    @Test
    public void aNewCurrencyShowsInTheArticlePrices() throws Exception {
        store.boxFor(Article.class).put(new Article("Stylo", "", 0, ArticleOrder.UNITE.NONE, 150, 0, Remise.REMISE_TYPE.AUCUNE, 0));
        SettingsFragment settings = SettingsFragment.newInstance();
        host(settings);
        // The currency is changed before the article list is hosted, so the list formats its
        // prices with the new currency from the start.
        choose(settings, "devise", "Euro (EUR)");

        ArticleListFragment articles = (ArticleListFragment) ArticleListFragment.newInstance(false, false);
        host(articles);
        RecyclerView list = articles.requireView().findViewById(R.id.articleRecyclerView);
        waitFor(() -> rows(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        // The same 150 is formatted as in the article tests, with Euro (EUR) in place of the
        // Francs CFA label.
        assertEquals("PU: 150,00 Euro (EUR)", text(list, 0, R.id.pu));
    }

    @Test
    public void aNewBackupFrequencyIsKeptAndScheduled() throws Exception {
        SettingsFragment settings = SettingsFragment.newInstance();
        host(settings);
        choose(settings, "sauvegarde", "Chaque semaine");

        // The weekly entry is stored as "2". The unique work "dbupload" is enqueued once,
        // repeating every 7 days, which is 604800000 ms.
        assertEquals("2", ((ListPreference) settings.findPreference("sauvegarde")).getValue());
        // get() blocks until WorkManager returns the work list.
        List<WorkInfo> works = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("dbupload").get();
        assertEquals(1, works.size());
        assertEquals(WorkInfo.State.ENQUEUED, works.get(0).getState());
        assertEquals(TimeUnit.DAYS.toMillis(7), works.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
    }

    @Test
    public void theBackupButtonUploadsTheDatabase() throws Exception {
        signInWithServer("ana@mail.example");
        Context app = RuntimeEnvironment.getApplication();
        SettingsFragment settings = SettingsFragment.newInstance();
        host(settings);

        View button = settings.requireView().findViewById(R.id.backButton);
        button.performClick();
        // No second upload while this one runs.
        assertFalse(button.isEnabled());
        // The test waits for the long stored under "puk" to become non-zero, then checks the
        // success toast and compares the stored backup bytes with the local database.
        waitFor(() -> SPrefs.getLong(app, "puk", 0) != 0);
        assertEquals("Sauvegardé avec succès", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(database(), storedBackup("ana@mail.example"));
    }
}
