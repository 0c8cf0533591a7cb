/*
 * Checks that the content comparisons used by the entry and exit list adapters tell two stock
 * lines apart by their article, for LigneEntree and LigneSortie alike. In each trio the quantity
 * is 3 and, once ids are set, the id is shared, so the article id is the one thing that differs.
 */
package com.callavel.facture.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callavel.facture.main.view.adapter.LigneEntreePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.adapter.LigneSortiePagedRecyclerViewAdapter;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.LigneEntree;
import com.callavel.facture.model.entity.LigneSortie;

import org.junit.Test;

public class StockLineTest {
    /**
     * Only the id is set, so two articles made here differ in nothing else.
     */
    private static Article article(long id) {
        Article article = new Article();
        article.setId(id);
        return article;
    }

    /** The entry and exit lists redraw a line whose article or quantity changed, and only then. */
    @Test
    public void aLineIsRedrawnWhenItsArticleChanges() {
        LigneEntree entree = new LigneEntree(article(1), 3), sameEntree = new LigneEntree(article(1), 3), otherEntree = new LigneEntree(article(2), 3);
        LigneSortie sortie = new LigneSortie(article(1), 3), sameSortie = new LigneSortie(article(1), 3), otherSortie = new LigneSortie(article(2), 3);
        // Giving all three lines id 2 leaves the article as the only difference between them.
        for (LigneEntree ligne : new LigneEntree[]{entree, sameEntree, otherEntree}) ligne.setId(2);
        for (LigneSortie ligne : new LigneSortie[]{sortie, sameSortie, otherSortie}) ligne.setId(2);
        assertTrue(LigneEntreePagedRecyclerViewAdapter.DIFF_CALLBACK.areContentsTheSame(entree, sameEntree));
        // otherEntree differs only by article id 2 against 1, so it must count as changed.
        assertFalse(LigneEntreePagedRecyclerViewAdapter.DIFF_CALLBACK.areContentsTheSame(entree, otherEntree));
        assertTrue(LigneSortiePagedRecyclerViewAdapter.DIFF_CALLBACK.areContentsTheSame(sortie, sameSortie));
        assertFalse(LigneSortiePagedRecyclerViewAdapter.DIFF_CALLBACK.areContentsTheSame(sortie, otherSortie));
    }
}
