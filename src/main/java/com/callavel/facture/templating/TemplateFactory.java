/*
 * Renders an invoice, quote or proforma into a string with the Chunk template engine.
 * chunkTemplate first works out the discount and tax amounts. It then loads the named template
 * set, registers ColorFilter and fills the main snippet with theme colours, the company and client
 * capsules, one ArticleOrderDataCapsule per line and formatted totals. User-entered text is
 * HTML-escaped before it is set. The grand total is also spelled out in words with the given
 * currency.
 */
package com.callavel.facture.templating;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.itextpdf.text.BaseColor;
import com.callavel.base.utils.DateTimeFactory;
import com.callavel.base.utils.Utils;
import com.callavel.facta.R;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.Client;
import com.callavel.facture.model.entity.Entreprise;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.templating.data.ArticleOrderDataCapsule;
import com.callavel.facture.templating.data.ClientDataCapsule;
import com.callavel.facture.templating.data.EntrepriseDataCapsule;
import com.callavel.facture.templating.filter.ColorFilter;
import com.x5.template.Chunk;
import com.x5.template.Theme;
import com.x5.template.providers.AndroidTemplates;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class TemplateFactory {
    public static String chunkTemplate(Context context, Facture facture, String templateName, String monnaie) {
        double totalHT = facture != null ? facture.getTotalHTbrute() : 0;
        double montantRemise = 0.0;
        double montantTaxeIndividuelle = 0.0;

        // In per-line tax mode only per-line discounts count, and the discount otherwise stays 0.
        // In global mode it is either the per-line sum or the amount Facture.getMontantRemise
        // derives from the gross HT total and the facture's discount type and value.
        if (facture.isTypeTaxe()) {
            montantRemise = facture.isRemiseIndividuelle() ? facture.getMontantRemiseIndividuelle() : montantRemise;
        } else {
            montantRemise = facture.isRemiseIndividuelle() ? facture.getMontantRemiseIndividuelle() : Facture.getMontantRemise(totalHT, facture.getTypeRemise(), facture.getValeurRemise());
        }

        // Global tax is taken on the discounted base. For example, totalHT 1000 with a discount of
        // 100 calls getMontantTaxe(900). Per-line mode uses the facture's stored tax total
        // instead.
        montantTaxeIndividuelle = facture.isTypeTaxe() ? facture.getMontantTaxeIndividuelle() : facture.getMontantTaxe(totalHT - montantRemise);

        // Templates are loaded from templates/<templateName>, so each name selects a whole folder
        // of template files.
        AndroidTemplates templatesProvider = new AndroidTemplates(context, "templates/" + templateName);

        Theme theme = new Theme(templatesProvider);
        // The filter must be registered before rendering so that colorf calls in the templates
        // resolve.
        theme.registerFilter(new ColorFilter());
        // index#main selects the main snippet of the index template.
        Chunk chunk = theme.makeChunk("index#main");

        int t = facture.getTheme();
        // theme is false only for the grey 100,100,100, which is the same grey ColorFilter treats
        // as no theme colour.
        chunk.set("theme", t != new BaseColor(100, 100, 100).getRGB());
        BaseColor thisTheme = new BaseColor(facture.getTheme());
        chunk.set("t_hex", "#" + Integer.toHexString(thisTheme.getRGB()));
        chunk.set("rc", thisTheme.getRed());
        chunk.set("gc", thisTheme.getGreen());
        chunk.set("bc", thisTheme.getBlue());
        chunk.set("type_facture", TextUtils.htmlEncode(facture.getType()));
        chunk.set("numero_facture",  TextUtils.htmlEncode(facture.getNumero()));

        // Capsules are set even when getTarget returns null; their getters then return null for
        // every field.
        if (facture.getEntreprise() != null) {
            Entreprise e = facture.getEntreprise().getTarget();
            chunk.set("e", new EntrepriseDataCapsule(e));
            if(e != null){
                Log.d("entreprise","oui");
            }
        }

        if (facture.getClient() != null) {
            Client c = facture.getClient().getTarget();
            chunk.set("c", new ClientDataCapsule(c));
        }

        // getTime is read as epoch milliseconds and formatted by DateTimeFactory's long date
        // format.
        chunk.set("date", DateTimeFactory.toLongStringDate(new Date(facture.getTime())));
        chunk.set("titre_facture", (facture.getTitre() == null || "".equals(facture.getTitre())) ? "" : TextUtils.htmlEncode(facture.getTitre()));
        // indivi is true when either per-line mode is on, which is exactly when the remise or tva
        // cells below can be non-empty.
        chunk.set("indivi", facture.isTypeTaxe() || facture.isRemiseIndividuelle());
        List<ArticleOrderDataCapsule> ods = new ArrayList<>();
        for (ArticleOrder ao : facture.getArticleOrders()) {
            // The unit label is indexed by the unit's id in the unite_short array, so every id
            // must be a valid index there.
            String unite = context.getResources().getStringArray(R.array.unite_short)[ao.getUnite().getId()];
            // Each cell holds the formatted amount, a newline, then the rate text, such as "(18%)"
            // for an 18 rate. The cell is empty when the matching per-line mode is off.
            String remise = facture.isRemiseIndividuelle() ? Utils.toPrice(ao.getMontantRemise()) + "\n" + Facture.getRemiseText(context.getResources().getStringArray(R.array.remise_type), ao.getTypeRemise(), ao.getValeurRemise()) : "";
            String tva = facture.isTypeTaxe() ? Utils.toPrice(ao.getMontantTaxe()) + "\n(" + ao.getTva() + "%)" : "";
            ods.add(new ArticleOrderDataCapsule(ao, unite, remise, tva));
        }

        chunk.set("aodcs", ods);
        chunk.set("total_ht", Utils.toPrice(totalHT));
        chunk.set("titre_remise", "Remise "+Facture.getRemiseText(context.getResources().getStringArray(R.array.remise_type), facture.getTypeRemise(), facture.getValeurRemise())+" ");
        chunk.set("remise", Utils.toPrice(montantRemise));

        double totalHTRemise = totalHT - montantRemise;
        chunk.set("total_ht_remise", Utils.toPrice(totalHTRemise));
        // In per-line tax mode the title shows no single rate, since each line carries its own
        // getTva.
        chunk.set("titre_taxe", facture.isTypeTaxe() ? "TVA" : "TVA ("+facture.getTaxe()+"%) ");
        chunk.set("taxe", Utils.toPrice(montantTaxeIndividuelle));

        // For example, 1000 minus a discount of 100 plus 18% tax on 900 (162) gives 1062.
        double totalTTC = totalHTRemise + montantTaxeIndividuelle;
        chunk.set("total_ttc", Utils.toPrice(totalTTC));

        // Any type other than FACTURE or DEVIS reads as a proforma in the closing sentence.
        String tf = facture.getTypeFacture().equals("FACTURE")
                ? "la présente facture"
                : facture.getTypeFacture().equals("DEVIS")
                ? "le présent devis" : "la présente facture proforma";
        String stringTotalTTC = Utils.numberToString(totalTTC, monnaie);
        String lettre = "Arrêté "+tf+" à la somme de : "+Utils.capitalize(stringTotalTTC)+" "+monnaie;
        chunk.set("lettre", lettre);
        // Optional texts stay null when absent; otherwise they are trimmed and escaped.
        chunk.set("remarque", facture.getRemarque() == null ? null : TextUtils.htmlEncode(facture.getRemarque().trim()));
        chunk.set("nom_signataire", facture.getNomSignataire() == null ? null : TextUtils.htmlEncode(facture.getNomSignataire().trim()));
        chunk.set("titre_signataire", facture.getTitreSignataire() != null ? TextUtils.htmlEncode(facture.getTitreSignataire().trim()) : null);
        chunk.set("signer", facture.getSigner());

        return chunk.toString();
    }
}
