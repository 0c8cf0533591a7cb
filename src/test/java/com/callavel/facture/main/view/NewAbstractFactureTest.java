/*
 * Exercises the invoice editor activity from start to save: opening it empty or on a stored
 * Facture, adding and editing article lines, changing tax, discount and company details through
 * dialogs, then checking the stored entity and the toasts. Every step goes through Screens, so the
 * dialog being typed into must be the latest one shown, and ok idles the main looper so its result
 * is applied before the next assertion. Saving is triggered from the activity's menu, and each
 * test waits for the success or error toast before reading the store.
 */
package com.callavel.facture.main.view;

import static com.callavel.facture.main.view.Screens.dialog;
import static com.callavel.facture.main.view.Screens.ok;
import static com.callavel.facture.main.view.Screens.store;
import static com.callavel.facture.main.view.Screens.type;
import static com.callavel.facture.main.view.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.callavel.facta.R;
import com.callavel.facture.main.view.activity.NewAbstractFactureActivity;
import com.callavel.facture.main.view.fragment.NewAbstractFactureFragment;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.Entreprise;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.object.Remise;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.List;

import io.objectbox.BoxStore;

@RunWith(RobolectricTestRunner.class)
public class NewAbstractFactureTest {

    /**
     * The id goes under the "facture" extra; the tests pass -1 for a new, empty invoice and a
     * stored id to edit that Facture.
     */
    private NewAbstractFactureActivity open(long factureId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAbstractFactureActivity.class).putExtra("facture", factureId);
        return Robolectric.buildActivity(NewAbstractFactureActivity.class, intent).setup().get();
    }

    private NewAbstractFactureFragment editor(NewAbstractFactureActivity activity) {
        // Returns the first editor fragment the activity holds and fails the test when there is
        // none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewAbstractFactureFragment) return (NewAbstractFactureFragment) fragment;
        }
        throw new AssertionError("no editor page");
    }

    /**
     * Seeds a DEVIS with two lines: 2 sacs at 1500 make 3000 and 3 tonnes at 1000 make 3000, so
     * the stored HT total is 6000; returns the id put assigns.
     */
    private long quote(BoxStore store) {
        Facture devis = new Facture();
        devis.setType("DEVIS");
        devis.setNumero("D-9");
        devis.addArticle(new ArticleOrder("Sac", 2, ArticleOrder.UNITE.SAC, 1500, "", false, 0, 0, Remise.REMISE_TYPE.AUCUNE));
        devis.addArticle(new ArticleOrder("Ciment", 3, ArticleOrder.UNITE.TONNE, 1000, "", false, 0, 0, Remise.REMISE_TYPE.AUCUNE));
        return store.boxFor(Facture.class).put(devis);
    }

    /**
     * Opens the article form, fills its four fields and presses the positive button; a refused
     * value leaves the same form open, which the first test relies on.
     */
    private void addLine(NewAbstractFactureActivity activity, String nom, String qte, String prix, String tva) {
        activity.findViewById(R.id.ajouterActicle).performClick();
        Dialog form = dialog();
        type(form, R.id.form_nom_article, nom);
        type(form, R.id.form_quantite_article, qte);
        type(form, R.id.form_cout_article, prix);
        type(form, R.id.form_taxe_article, tva);
        ok(form);
    }

    @Test
    public void aNewInvoiceWithTwoLinesIsSavedWithItsTotals() throws Exception {
        NewAbstractFactureActivity activity = open(-1);
        // "." is refused as a quantity, so this line is not added yet.
        addLine(activity, "Sac", ".", "1500", "18");
        Dialog form = dialog(); // a quantity that is not a number keeps the form open
        assertEquals("Valeur incorrecte", ((EditText) form.findViewById(R.id.form_quantite_article)).getError().toString());
        type(form, R.id.form_quantite_article, "2");
        ok(form);
        // The second line is 3 × 1000 with 0 % tax, so only the first line is taxed.
        addLine(activity, "Ciment", "3", "1000", "0");
        activity.findViewById(R.id.taxeBtn).performClick();
        Dialog taxe = dialog(); // the invoice's tax is a whole percentage
        type(taxe, R.id.form_taxe_facture, "18.5");
        ok(taxe);
        // The refused value leaves the error on the field and the dialog open, so it is dismissed
        // by hand.
        assertEquals("Valeur incorrecte", ((EditText) taxe.findViewById(R.id.form_taxe_facture)).getError().toString());
        taxe.dismiss();
        activity.findViewById(R.id.typetaxe).performClick(); // tax per line: 18 % of 3000
        // Worked total: 3000 + 3000 HT plus 18 % of 3000 = 540 gives 6540, shown with a space as
        // thousands separator and a comma for decimals.
        assertEquals("6 540,00", ((TextView) activity.findViewById(R.id.valeurSolde)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.act_save_fact);
        waitToast("Facture bien enregistrée");
        List<Facture> saved = store().boxFor(Facture.class).getAll();
        assertEquals(1, saved.size());
        Facture facture = saved.get(0);
        assertEquals("Sac", facture.getArticleOrders().get(0).getNom());
        assertEquals("Ciment", facture.getArticleOrders().get(1).getNom());
        assertEquals(6000, facture.getTotalHTbrute(), 1e-9);
        // The per-line tax is stored apart from the HT total, and the typetaxe click is saved as
        // the per-line flag.
        assertEquals(540, facture.getMontantTaxeIndividuelle(), 1e-9);
        assertTrue(facture.isTypeTaxe());
    }

    @Test
    public void aNumberThatAnotherInvoiceHoldsIsRefused() throws Exception {
        Facture other = new Facture();
        other.setNumero("F-7");
        store().boxFor(Facture.class).put(other);
        NewAbstractFactureActivity activity = open(-1);
        editor(activity).OnNumeroFactureClick(null); // the header's invoice-info tap
        Dialog info = dialog();
        type(info, R.id.form_num_facture, "f-7");
        type(info, R.id.form_titre_facture, "Loyer");
        ok(info);

        shadowOf(activity).clickMenuItem(R.id.act_save_fact);
        waitToast("Le numéro de la facture existe déjà");
        assertEquals(1, store().boxFor(Facture.class).count());
    }

    @Test
    public void anEditedQuoteIsSavedInPlaceAndStaysAQuote() throws Exception {
        long id = quote(store());
        NewAbstractFactureActivity activity = open(id);
        // Child 1 of the lines view is the second article; its text shows the unit "t" and the
        // price formatted like the totals.
        View ciment = ((ViewGroup) activity.findViewById(R.id.articlesView)).getChildAt(1);
        assertTrue(((TextView) ciment.findViewById(R.id.quantiteFoisPrixunitaire)).getText().toString().contains(" t x 1 000,00"));
        ciment.performClick();
        Dialog line = dialog();
        type(line, R.id.form_quantite_article, "5");
        // Only the quantity changes: 2 × 1500 + 5 × 1000 = 8000 HT, checked after saving.
        ok(line);
        ((EditText) activity.findViewById(R.id.remarque)).setText("Livré");

        shadowOf(activity).clickMenuItem(R.id.act_save_fact);
        waitToast("Facture bien enregistrée");
        // Editing an opened quote updates the row with the same id instead of adding a second one.
        assertEquals(1, store().boxFor(Facture.class).count());
        Facture saved = store().boxFor(Facture.class).get(id);
        assertEquals("DEVIS", saved.getType());
        assertEquals("Livré", saved.getRemarque());
        assertEquals(2, saved.getArticleOrders().size());
        assertEquals("Ciment", saved.getArticleOrders().get(1).getNom());
        assertEquals(1, saved.getArticleOrders().get(1).getPosition()); // the edited line keeps its place
        assertEquals(8000, saved.getTotalHTbrute(), 1e-9);
    }

    @Test
    public void aValidatedQuoteBecomesAnInvoice() throws Exception {
        long id = quote(store());
        NewAbstractFactureActivity activity = open(id);
        // The fab starts the validation, which asks for a confirmation before it saves.
        activity.findViewById(R.id.fab).performClick();
        ok(dialog()); // "Continuer"

        waitToast("Facture bien validée et enregistrée");
        Facture saved = store().boxFor(Facture.class).get(id);
        assertTrue(saved.isValidated());
        assertEquals("FACTURE", saved.getType());
        // Once the quote is validated and turned into an invoice, the fab is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void theDiscountOfAnInvoiceIsChangedInItsDialog() throws Exception {
        Facture facture = new Facture();
        facture.setNumero("F-3");
        facture.addArticle(new ArticleOrder("Sac", 2, ArticleOrder.UNITE.SAC, 1500, "", false, 0, 0, Remise.REMISE_TYPE.AUCUNE));
        // A 10 % discount on the whole is stored first, so the dialog opens prefilled.
        facture.setFactureRemise(new Remise(Remise.REMISE_TYPE.POURCENT_VALEUR_TOTALE, 10));
        long id = store().boxFor(Facture.class).put(facture);
        NewAbstractFactureActivity activity = open(id);
        activity.findViewById(R.id.remiseBtn).performClick();
        Dialog remise = dialog(); // the spinner shows the invoice's type, with no selected view here
        // The stored value is a double, so the field shows "10.0".
        assertEquals("10.0", ((EditText) remise.findViewById(R.id.form_montant_remise_facture)).getText().toString());
        ((Spinner) remise.findViewById(R.id.form_type_remise_facture)).setSelection(2);
        // "500,5" with a comma is not parsed as a number, so ok is refused.
        type(remise, R.id.form_montant_remise_facture, "500,5");
        ok(remise); // an amount that is not a number keeps the dialog open
        assertEquals("Valeur incorrecte", ((EditText) remise.findViewById(R.id.form_montant_remise_facture)).getError().toString());
        type(remise, R.id.form_montant_remise_facture, "500");
        ok(remise);
        // The accepted amount is shown with two decimals and a comma.
        assertEquals("500,00", ((TextView) activity.findViewById(R.id.valeurRemise)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.act_save_fact);
        waitToast("Facture bien enregistrée");
        Facture saved = store().boxFor(Facture.class).get(id);
        assertEquals(Remise.REMISE_TYPE.FORFETAIRE, saved.getTypeRemise());
        assertEquals(500, saved.getValeurRemise(), 1e-9);
    }

    /**
     * Fills and saves the company form once; the same form is typed into after the first ok, so
     * that press must leave the dialog open.
     */
    private void saveCompany(NewAbstractFactureActivity activity, String nom) {
        editor(activity).OnContactEntrepriseClick(null); // the header's company tap
        Dialog form = dialog();
        type(form, R.id.form_nomEntreprise, nom);
        type(form, R.id.form_adresseEntreprise, "Cotonou");
        ok(form);
        type(form, R.id.form_mobileEntreprise, "97000000");
        ok(form);
        // A picked image that resolves to no row leaves the logo empty
        Uri picked = Uri.parse("content://media/external/images/media/9");
        shadowOf(activity.getContentResolver()).setCursor(picked, new RoboCursor());
        // Feeds the fragment an image-pick result whose content URI resolves to an empty cursor.
        editor(activity).onActivityResult(73, Activity.RESULT_OK, new Intent().setData(picked));
        ((ImageView) form.findViewById(R.id.form_imageEntreprise)).setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ((BottomNavigationView) form.findViewById(R.id.logo_shape)).setSelectedItemId(R.id.bnav_rectangle_long);
        ok(form);
    }

    @Test
    public void theCompanyIsSavedOnceWithItsCroppedLogo() throws Exception {
        NewAbstractFactureActivity activity = open(-1);
        saveCompany(activity, "Callavel");
        saveCompany(activity, "Callavel SARL");

        List<Entreprise> saved = store().boxFor(Entreprise.class).getAll();
        assertEquals(1, saved.size());
        assertEquals("Callavel SARL", saved.get(0).getNom());
        assertEquals("97000000", saved.get(0).getPhoneMobile());
        Bitmap logo = BitmapFactory.decodeByteArray(saved.get(0).getImage(), 0, saved.get(0).getImage().length);
        assertEquals(100, logo.getWidth());
        // Width stays 100 and height becomes 100 × 3 / 10 = 30.
        assertEquals(30, logo.getHeight()); // cropped to 10:3
    }
}
