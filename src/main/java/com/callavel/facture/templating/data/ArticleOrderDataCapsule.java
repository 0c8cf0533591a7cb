/*
 * Exposes one invoice line to the template. The designation is escaped and the quantity, unit
 * price and amount are formatted here. The unit, discount and tax cells are precomputed by
 * TemplateFactory and returned unchanged.
 */
package com.callavel.facture.templating.data;

import android.text.TextUtils;

import com.callavel.base.utils.Utils;
import com.callavel.facture.model.entity.ArticleOrder;
import com.x5.util.DataCapsule;

public class ArticleOrderDataCapsule implements DataCapsule {
    private final ArticleOrder ao;
    private String unite;
    private String remise;
    private String tva;

    public ArticleOrderDataCapsule(ArticleOrder ao, String unite, String remise, String tva) {
        this.ao = ao;
        this.unite = unite;
        this.remise = remise;
        this.tva = tva;
    }

    @Override
    public String getExportPrefix() {
        return null;
    }

    @Override
    public String[] getExports() {
        // Only the methods named here are visible to templates.
        return new String[]{"getDesignation", "getQte", "getUte", "getPu", "getRem", "getTva", "getMontant"};
    }

    public String getDesignation() {
        return TextUtils.htmlEncode(ao.getNom());
    }

    public String getQte() {
        return Utils.toQuantity(ao.getQuantite());
    }

    public String getPu() {
        return Utils.toPrice(ao.getCoutUnitaire());
    }

    public String getRem() {
        // Empty string when per-line discounts are off.
        return remise;
    }

    public String getTva() {
        return tva;
    }

    public String getMontant() {
        // Gross HT line amount, with the line's discount and tax shown separately in the rem and
        // tva cells.
        return Utils.toPrice(ao.getMontantHTbrute());
    }

    public String getUte() {
        return unite;
    }
}
