/*
 * Drives the article list screen through the helpers inherited from ScreenTest, checking results
 * both in the RecyclerView and in the store's Article box. The first test adds articles through
 * the form dialog, has a duplicate name refused, then searches and edits one article. The second
 * pages to the end of a long list before a narrower search and checks that the match appears once.
 * The third opens the list with its second flag set and expects only the article whose stock sits
 * at the level given to its constructor.
 */
package com.callavel.facture.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.callavel.facta.R;
import com.callavel.facture.ScreenTest;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.object.Remise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest extends ScreenTest {

    @Test
    public void articlesAreAddedEditedAndSearched() throws Exception {
        // The drawer's "Articles" entry opens the catalogue.
        ArticleListFragment fragment = (ArticleListFragment) ArticleListFragment.newInstance(false, false);
        AppCompatActivity activity = host(fragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.articleRecyclerView);

        // An empty name keeps the form open.
        fragment.requireView().findViewById(R.id.fab).performClick();
        MaterialDialog form = dialog();
        ok(form);
        assertTrue(form.isShowing());
        type(form, R.id.form_article_nom, "Stylo bleu");
        type(form, R.id.form_cout_article, "150");
        // Only the first article gets a cost, 150; the edit step later changes it to 175. Cahier
        // is saved with a name alone, which is enough to pass the form.
        ok(form);
        fragment.requireView().findViewById(R.id.fab).performClick();
        type(dialog(), R.id.form_article_nom, "Cahier");
        ok(dialog());
        // The rows appear after the saves rather than inside the click, so the check waits until
        // both are listed.
        waitFor(() -> rows(list) == 2);

        // The same name again is refused.
        fragment.requireView().findViewById(R.id.fab).performClick();
        // The check ignores case: "stylo BLEU" matches the stored "Stylo bleu", so the toast shows
        // and the box still holds two articles.
        type(dialog(), R.id.form_article_nom, "stylo BLEU");
        ok(dialog());
        assertEquals("Cet article existe déjà", ShadowToast.getTextOfLatestToast());
        assertEquals(2, store.boxFor(Article.class).count());
        // The refused form stays open, so it is dismissed by hand before the search starts.
        dialog().dismiss();

        // A search keeps the matching article; a tap opens it for editing.
        search(activity, R.id.action_search_client, "styl");
        // The count can reach one before the row's view holder is laid out, and the tap below
        // needs that holder, so both conditions are awaited.
        waitFor(() -> rows(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the cost changes. The count of two afterwards shows that the edit replaced the
        // article rather than adding a new one.
        type(dialog(), R.id.form_cout_article, "175");
        ok(dialog());
        // With no currency chosen, 175 is shown with two decimals, a comma separator and the
        // Francs CFA (XOF) label. SettingsFragmentTest switches this label to Euro.
        waitFor(() -> text(list, 0, R.id.pu).equals("PU: 175,00 Francs CFA (XOF)"));
        assertEquals(2, store.boxFor(Article.class).count());
    }

    @Test
    public void aNarrowerSearchAfterScrollingListsTheArticleOnce() throws Exception {
        // Zinc is stored first and 24 nails follow, 25 articles in all, so the list must page
        // before every row is present.
        store.boxFor(Article.class).put(new Article("Zinc", "", 0, ArticleOrder.UNITE.NONE, 10, 0, Remise.REMISE_TYPE.AUCUNE, 0));
        for (int i = 0; i < 24; i++) {
            store.boxFor(Article.class).put(new Article("Clou " + i, "", 0, ArticleOrder.UNITE.NONE, 10, 0, Remise.REMISE_TYPE.AUCUNE, 0));
        }
        ArticleListFragment fragment = (ArticleListFragment) ArticleListFragment.newInstance(false, false);
        AppCompatActivity activity = host(fragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.articleRecyclerView);
        // Each pass scrolls to the current last row, which makes the list load the next page. The
        // loop ends once all 25 rows are in, so the search starts from a fully paged list.
        waitFor(() -> {
            list.scrollToPosition(rows(list) - 1); // the third page
            return rows(list) == 25;
        });

        // The lower-case "zinc" still matches Zinc.
        search(activity, R.id.action_search_client, "zinc");
        waitFor(() -> rows(list) == 1);
        // A half-second pause and a further idle let any late page load arrive. The final assert
        // then checks that such a load did not add Zinc again.
        Thread.sleep(500);
        idle();
        assertEquals(1, rows(list));
    }

    @Test
    public void fromTheDashboardOnlyArticlesAtTheirAlertStockShow() throws Exception {
        // Both articles receive 5 as the last constructor argument. Ramette's stock of 5 equals
        // it, while Agrafes below has 6, one above, so only Ramette is expected.
        Article low = new Article("Ramette", "", 0, ArticleOrder.UNITE.CARTON, 3000, 0, Remise.REMISE_TYPE.AUCUNE, 5);
        low.setStock(5);
        Article enough = new Article("Agrafes", "", 0, ArticleOrder.UNITE.CARTON, 500, 0, Remise.REMISE_TYPE.AUCUNE, 5);
        enough.setStock(6);
        store.boxFor(Article.class).put(low, enough);

        // With the second flag true, the list shows only the filtered dashboard entries.
        ArticleListFragment fragment = (ArticleListFragment) ArticleListFragment.newInstance(false, true);
        host(fragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.articleRecyclerView);
        waitFor(() -> rows(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Ramette", text(list, 0, R.id.nom));
    }
}
