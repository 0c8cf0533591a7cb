/*
 * Checks the money figures of an order line and of an invoice-wide discount, and that an order
 * line and an article come back intact from an Android Parcel. Robolectric runs the class so that
 * a working Parcel exists on the JVM.
 */
package com.callavel.facture.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.object.Remise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactureTest {
    @Test
    public void linesCarryTheirDiscountAndTax() {
        // 3 x 12.5 = 37.5, 20 % off = 7.5, 20 % tax on the rest = 6.0
        ArticleOrder line = new ArticleOrder("Sac", 3, ArticleOrder.UNITE.SAC, 12.5, "", false, 20, 20, Remise.REMISE_TYPE.POURCENT_VALEUR_TOTALE);
        assertEquals(37.5, line.getMontantHTbrute(), 1e-9);
        assertEquals(7.5, line.getMontantRemise(), 1e-9);
        assertEquals(6.0, line.getMontantTaxe(), 1e-9);
    }

    @Test
    public void invoiceDiscountByType() {
        // Ten per cent of 2000 gives 200, a flat 150 stays 150, and a null type turns the same 150
        // into no discount at all.
        assertEquals(200, Facture.getMontantRemise(2000, Remise.REMISE_TYPE.POURCENT_VALEUR_TOTALE, 10), 1e-9);
        assertEquals(150, Facture.getMontantRemise(2000, Remise.REMISE_TYPE.FORFETAIRE, 150), 1e-9);
        assertEquals(0, Facture.getMontantRemise(2000, null, 150), 1e-9);
    }

    /** A line keeps its save-article option, and an article with no unit set can be parcelled. */
    @Test
    public void aLineAndAnArticleGoThroughAParcel() {
        // Both objects go into one parcel back to back and must be read back in the same order.
        Parcel parcel = Parcel.obtain();
        new ArticleOrder("Sac", 3, ArticleOrder.UNITE.SAC, 12.5, "", true, 0, 0, Remise.REMISE_TYPE.AUCUNE).writeToParcel(parcel, 0);
        new Article().writeToParcel(parcel, 0);
        // Rewinds to the start; without it the reads would begin after the written data.
        parcel.setDataPosition(0);
        assertTrue(ArticleOrder.CREATOR.createFromParcel(parcel).isSaveArticle());
        // This read only lands on the Article if ArticleOrder's CREATOR consumed exactly what its
        // writeToParcel wrote.
        assertEquals(ArticleOrder.UNITE.NONE, Article.CREATOR.createFromParcel(parcel).getUnite());
    }
}
