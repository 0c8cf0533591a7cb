/*
 * Checks the article picker opened with "select": it creates an article through the add dialog,
 * narrows the list by a search and returns the tapped row. The picked Article comes back as a
 * parcelable under "article" in a RESULT_OK intent, and the activity then finishes. store, dialog,
 * ok, type, waitFor, rows and search come from ScreenTest.
 */
package com.callavel.facture.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.callavel.facta.R;
import com.callavel.facture.ScreenTest;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.object.Remise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest extends ScreenTest {

    @Test
    public void anArticleCreatedInThePickerIsListedSearchedAndPicked() throws Exception {
        // One stored article, so after the new one is added the list holds two rows.
        store.boxFor(Article.class).put(new Article("Clou", "", 0, ArticleOrder.UNITE.NONE, 25, 0, Remise.REMISE_TYPE.AUCUNE, 0));
        // An invoice or stock line opens the picker with "select".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleListActivity.class).putExtra("select", true);
        ArticleListActivity activity = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.articleRecyclerView);

        activity.findViewById(R.id.fab).performClick();
        // The form is confirmed before any name is typed, and the next check shows that this press
        // is refused and the dialog stays open.
        ok(dialog());
        assertTrue(dialog().isShowing());
        type(dialog(), R.id.form_article_nom, "Vis 6 mm");
        ok(dialog());
        waitFor(() -> rows(list) == 2);
        search(activity, R.id.action_search_article, "vis");
        // Waiting for the view holder as well makes sure the single row is bound before it is
        // clicked.
        waitFor(() -> rows(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // A tap in select mode finishes the picker right away with the chosen article.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Article picked = shadowOf(activity).getResultIntent().getParcelableExtra("article");
        assertEquals("Vis 6 mm", picked.getNom());
    }
}
