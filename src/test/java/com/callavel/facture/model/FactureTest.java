package com.callavel.facture.model;

import static org.junit.Assert.assertEquals;

import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.object.Remise;

import org.junit.Test;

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
        assertEquals(200, Facture.getMontantRemise(2000, Remise.REMISE_TYPE.POURCENT_VALEUR_TOTALE, 10), 1e-9);
        assertEquals(150, Facture.getMontantRemise(2000, Remise.REMISE_TYPE.FORFETAIRE, 150), 1e-9);
        assertEquals(0, Facture.getMontantRemise(2000, null, 150), 1e-9);
    }
}
