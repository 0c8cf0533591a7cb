/*
 * Backs the invoice-editing screen: it registers a listener with the view that reads and writes
 * Article, Entreprise, Sortie and Facture records in the ObjectBox store, and it reacts to bus
 * events that change the PDF theme or template, replace the invoice, or ask for a save. Every save
 * goes through saveFacture. It reads the current invoice from the view, writes it in an async
 * transaction, then posts the outcome back to the view on the UI thread. Most paths check
 * hasView() first, because events and transaction callbacks can arrive after the view is gone.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEvent;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.event.PresenterFactureOrderVisualisationMessage;
import com.callavel.facture.event.PresenterFactureVisualisationMessage;
import com.callavel.facture.event.PresenterPdfColorMessage;
import com.callavel.facture.event.PresenterPdfTemplateMessage;
import com.callavel.facture.event.PresenterSaveFactureMessage;
import com.callavel.facture.event.PresenterUpdatePathMessage;
import com.callavel.facture.main.view.contract.fragment.NewAbstractFactureFragmentView;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.Article_;
import com.callavel.facture.model.entity.Entreprise;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.Facture_;
import com.callavel.facture.model.entity.Sortie;

import io.objectbox.BoxStore;
import io.objectbox.TxCallback;
import io.objectbox.query.QueryBuilder;

import java.util.Calendar;

import kotlin.Unit;

public class NewAbstractFactureFragmentPresenter extends BaseAbstractPresenter {


    /**
     * Field-injected store shared by the view listener and by saveFacture; it must be injected
     * before onViewSet runs any query.
     */
    @Inject
    BoxStore boxStore;

    @Inject
    public NewAbstractFactureFragmentPresenter(AppEventBus appEventBus) {
        super(appEventBus);
    }


    @Override
    protected void onViewSet(final View view) {
        onViewSet((NewAbstractFactureFragmentView) view);
    }

    /**
     * Subscribes to bus events only once a view is attached, so processEvent can assume a view
     * usually exists.
     */
    protected void onViewSet(final NewAbstractFactureFragmentView view) {

        // Listen to view's onReady event
        view.getListeners().set(View.OnReadyListener.class, () -> {
        });

        //Subscribe to global events
        subscribeEvents();

        // callbacks
        view.getListeners().set(NewAbstractFactureFragmentView.NewAbstractFactureFragmentViewListener.class, new NewAbstractFactureFragmentView.NewAbstractFactureFragmentViewListener() {
            @Override
            public void saveArticle(ArticleOrder articleOrder) {
                // Looks up the catalogue article by name, ignoring case, so "Vis" and "vis" count
                // as the same item and no duplicate is added.
                Article article = boxStore.boxFor(Article.class).query().equal(Article_.nom, articleOrder.getNom(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
                if (article == null) {
                    // A new catalogue article copies the ordered line's fields, with its last
                    // argument fixed at 0.0.
                    article = new Article(articleOrder.getNom(), articleOrder.getRemarque(), articleOrder.getTva(), articleOrder.getUnite(), articleOrder.getCoutUnitaire(),
                            articleOrder.getValeurRemise(), articleOrder.getTypeRemise(), 0.0);
                    boxStore.boxFor(Article.class).put(article);
                }
            }

            @Override
            public void validate() {
                // A validation save passes cmd 0, so afterwards the activity is only closed
                // through the Sortie branch, never by cmd.
                saveFacture(0, true);
            }

            @Override
            public void updateEntreprise(Entreprise entreprise) {
                // Only one Entreprise row is kept: copying the stored row's id onto the incoming
                // object makes the put below overwrite that row instead of adding one.
                Entreprise entrepriseToUpdate = boxStore.boxFor(Entreprise.class).query().build().findFirst();
                if (entrepriseToUpdate != null)
                    entreprise.setId(entrepriseToUpdate.getId());
                boxStore.boxFor(Entreprise.class).put(entreprise);
            }

            @Override
            public Entreprise getEntreprise() {
                Entreprise entreprise = boxStore.boxFor(Entreprise.class).query().build().findFirst();
                // Clearing the id on the returned copy means that if the caller puts it as is,
                // ObjectBox inserts it as a new row rather than overwriting the stored one.
                if (entreprise != null)
                    entreprise.setId(0L);
                return entreprise;
            }

            @Override
            public Sortie getSortie(long sortieId) {
                return boxStore.boxFor(Sortie.class).get(sortieId);
            }

            @Override
            public Facture getEditFacture(long factureId) {
                return boxStore.boxFor(Facture.class).get(factureId);
            }

            @Override
            public String getNumeroFacture() {
                // The number is built from the highest stored id plus one, with "D-00" in front
                // and the current year after it. For example, a last id of 41 gives "D-0042/" plus
                // the year; with no invoices it gives "D-001/" plus the year.
                Facture lastFactureSaved = boxStore.boxFor(Facture.class).query().orderDesc(Facture_.id).build().findFirst();
                Calendar calendar = Calendar.getInstance();
                return "D-00" + ((lastFactureSaved == null ? 0L : lastFactureSaved.getId().longValue()) + 1L) + "/" + calendar.get(Calendar.YEAR);
            }
        });
    }

    @Override
    public Unit processEvent(AppEvent event) {

        if (event instanceof PresenterFactureOrderVisualisationMessage) {
            if (hasView()) {
                // Attaches the generated file to the view's current invoice and sends it on the
                // bus for display.
                Facture facture = ((NewAbstractFactureFragmentView) getView()).getFacture().setFile(((PresenterFactureOrderVisualisationMessage) event).getFile());
                appEventBus.emit(new PresenterFactureVisualisationMessage(facture), continuation);
            }

        } else if (event instanceof PresenterPdfColorMessage) {
            if (hasView())
                ((NewAbstractFactureFragmentView) getView()).setFactureTheme(((PresenterPdfColorMessage) event).getInteger());

        } else if (event instanceof PresenterPdfTemplateMessage) {
            if (hasView())
                ((NewAbstractFactureFragmentView) getView()).setFactureTemplate(((PresenterPdfTemplateMessage) event).getInteger());

        } else if (event instanceof PresenterUpdatePathMessage) {
            if (hasView()) {
                Facture facture = ((PresenterUpdatePathMessage) event).getFacture();
                ((NewAbstractFactureFragmentView) getView()).setFacture(facture);
                // A new path replaces the view's invoice and saves it at once, without validating
                // and without closing the screen.
                saveFacture(0, false);
            }
        } else if (event instanceof PresenterSaveFactureMessage) {
            if (hasView()) {
                saveFacture(((PresenterSaveFactureMessage) event).getInteger(), false);
            }
        }
        // Every event, handled here or not, is still passed to the base presenter.
        return super.processEvent(event);
    }


    ////////////////////////////////// Main Methods ///////////////////////////////////////////

    private void saveFacture(final int cmd, final boolean validate) {
        // Each save has its own message, shared only with its own async callback.
        final String[] msg = {null};
        // The invoice is read on the calling thread, before the async transaction starts, so the
        // transaction works on this one object.
        final Facture facture = ((NewAbstractFactureFragmentView) getView()).getFacture();
        if (validate) facture.setType("FACTURE");
        // Decides by invoice number. An unknown number inserts the invoice, and the same number
        // with the same id updates it. The same number with a different id writes nothing and only
        // sets the message.
        boxStore.runInTxAsync(new Runnable() {
            @Override
            public void run() {
                Facture factureToUpdate = boxStore.boxFor(Facture.class).query().equal(Facture_.numero, facture.getNumero(),
                        QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
                if (factureToUpdate == null) { //New insert facture
                    // Article lines are put before the invoice so they already have ids when the
                    // invoice is stored.
                    boxStore.boxFor(ArticleOrder.class).put(facture.getArticleOrders());
                    if (validate)
                        facture.setValidated(validate);
                    long id = boxStore.boxFor(Facture.class).put(facture);
                    // put returns the assigned id. Copying it back lets a later save of this same
                    // object take the update branch.
                    if (id != 0)
                        facture.setId(id);
                } else if (factureToUpdate.getId().equals(facture.getId())) { // Same facture we are updating
                    boxStore.boxFor(ArticleOrder.class).put(facture.getArticleOrders());
                    if (validate)
                        facture.setValidated(validate);
                    boxStore.boxFor(Facture.class).put(facture);
                } else // Facture with same number exist
                    msg[0] = "Le numéro de la facture existe déjà";
            }
        }, new TxCallback<Void>() {
            @Override
            public void txFinished(Void result, Throwable error) {
                // This callback may not run on the UI thread, so every view change below is posted
                // through the activity's runOnUiThread.
                if (error == null) {
                    if (msg[0] != null) {
                        if (!hasView())
                            return;
                        ((NewAbstractFactureFragmentView) getView()).getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((NewAbstractFactureFragmentView) getView()).showToast(msg[0]);
                            }
                        });

                    } else {
                        if (!hasView())
                            return;
                        ((NewAbstractFactureFragmentView) getView()).getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NewAbstractFactureFragmentView view = (NewAbstractFactureFragmentView) getView();
                                if (validate) {
                                    view.validateSuccess(true, "Facture bien validée et enregistrée");
                                } else
                                    view.showToast("Facture bien enregistrée");

                                // An invoice created from a Sortie (the view holds one, and the
                                // invoice's sortieId is still 0) hands its new id to
                                // finishVenteFromSortie. Otherwise a save message carrying cmd 1
                                // closes the activity.
                                if (((NewAbstractFactureFragmentView) getView()).getSortie() != null && facture.getSortieId() == 0) {
                                    ((NewAbstractFactureFragmentView) getView()).finishVenteFromSortie(facture.getId());
                                } else if (cmd == 1)
                                    ((NewAbstractFactureFragmentView) getView()).getActivity().finish();
                            }
                        });
                    }
                } else {
                    // On a failed transaction the stack trace is printed, and the view gets a
                    // failure message that matches the kind of save.
                    error.printStackTrace();
                    if (!hasView())
                        return;
                    ((NewAbstractFactureFragmentView) getView()).getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NewAbstractFactureFragmentView view = (NewAbstractFactureFragmentView) getView();
                            if (validate)
                                view.validateSuccess(false, "Impossible de valider et d'enregistrer la facture");
                            else
                                view.showToast("Impossible d'enregistrer la facture");
                        }
                    });
                }
            }
        });
    }
}
