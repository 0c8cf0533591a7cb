/*
 * Builds the dashboard. Item clicks and help requests are forwarded as messages on AppEventBus.
 * getDashboardData reads the BoxStore on a new thread and hands the result to the view on the main
 * thread. The figures are counts of pending factures, entrées and sorties, the number of articles
 * at or below their stock alert, and a turnover summed over the factures of the last day. They
 * travel in one HashMap whose keys displayData has to match.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import androidx.annotation.NonNull;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.event.PresenterDashbordItemMessage;
import com.callavel.facture.event.ShowHelpPresenterMessage;
import com.callavel.facture.main.view.contract.fragment.DashboardFragmentView;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.Entree;
import com.callavel.facture.model.entity.Entree_;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.Facture_;
import com.callavel.facture.model.entity.Sortie;
import com.callavel.facture.model.entity.Sortie_;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryFilter;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DashboardFragmentPresenter extends BaseAbstractPresenter {

    BoxStore boxStore;

    @Inject
    public DashboardFragmentPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
    }

    @Override
    protected void onViewSet(View view) {
        // Bridges the untyped framework callback to the typed overload; another view type fails
        // with ClassCastException.
        onViewSet((DashboardFragmentView) view);
    }

    protected void onViewSet(DashboardFragmentView view) {
        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {

            }
        });

        view.getListeners().set(DashboardFragmentView.DashboardFragmentViewListener.class, new DashboardFragmentView.DashboardFragmentViewListener() {
            @Override
            public void performDashnoardItemClick(int itemPosition) {
                // continuation comes from the base presenter and is passed with each emitted
                // message.
                appEventBus.emit(new PresenterDashbordItemMessage(itemPosition), continuation);
            }

            @Override
            public void getDashboardData(Date date) {

                // The date argument is not read; the window is always derived from the current
                // time at the moment the work runs.
                Observable.create(new Observable.OnSubscribe<HashMap<String, Double>>() {
                    @Override
                    public void call(Subscriber<? super HashMap<String, Double>> subscriber) {
                        Calendar cal = Calendar.getInstance();

                        // Turnover window: the 24 hours ending tonight at 23:59:59.999
                        cal.set(Calendar.HOUR_OF_DAY, 23);
                        cal.set(Calendar.MINUTE, 59);
                        cal.set(Calendar.SECOND, 59);
                        cal.set(Calendar.MILLISECOND, 999);

                        Date end = cal.getTime();

                        // Going back one day from end puts start at yesterday 23:59:59.999. With
                        // the strict greater and less below, a facture at today 00:00:00.000
                        // counts and one exactly at end does not.
                        cal.add(Calendar.DATE, -1);

                        Date start = cal.getTime();

                        QueryBuilder<Facture> pendingFactureBuilder = boxStore.boxFor(Facture.class).query();
                        // Each or() joins the conditions on either side and the rest are ANDed. So
                        // this counts factures that are (not validated or with no validated value)
                        // and (sortieId ≤ 0 or null).
                        Query<Facture> pendingFactureQuery = pendingFactureBuilder.equal(Facture_.validated, false).or().isNull(Facture_.validated)
                                .lessOrEqual(Facture_.sortieId, 0).or().isNull(Facture_.sortieId).build();
                        long totalFactures = pendingFactureQuery.count();

                        QueryBuilder<Entree> pendingEntreeBuilder = boxStore.boxFor(Entree.class).query();
                        // Entrées here, like sorties below, count as pending when valide is false.
                        Query<Entree> pendingEntreeQuery = pendingEntreeBuilder.equal(Entree_.valide, false).build();
                        long totalEntrees = pendingEntreeQuery.count();

                        QueryBuilder<Sortie> pendingSortieBuilder = boxStore.boxFor(Sortie.class).query();
                        Query<Sortie> pendingSortieQuery = pendingSortieBuilder.equal(Sortie_.valide, false).build();
                        long totalSorties = pendingSortieQuery.count();

                        QueryBuilder<Article> lowStockBuilder = boxStore.boxFor(Article.class).query();
                        // The stock test compares two fields of one article, so it runs as a Java
                        // filter, and the total is the size of the result list. Example: stock 5
                        // with alert 5 counts, while stock 6 with alert 5 does not.
                        lowStockBuilder.filter(new QueryFilter<Article>() {
                            @Override
                            public boolean keep(@NonNull Article itemArt) {
                                return itemArt.getStock() <= itemArt.getStockAlerte();
                            }
                        });

                        Query<Article> lowStockQuery = lowStockBuilder.build();
                        List<Article> articlesList = lowStockQuery.find();
                        long totalStocks = articlesList.size();

                        double chiffre = 0.0;

                        QueryBuilder<Facture> factureBuilder = boxStore.boxFor(Facture.class).query();
                        // Selects the factures inside the window that are validated or linked to a
                        // sortie (sortieId > 0).
                        Query<Facture> factureQuery = factureBuilder.greater(Facture_.time, start.getTime())
                                .less(Facture_.time, end.getTime()).equal(Facture_.validated, true).or().greater(Facture_.sortieId, 0).build();
                        List<Facture> factures = factureQuery.find();

                        double montant;
                        double montantRemise;
                        double montantTaxe;

                        for (Facture facture : factures) {
                            montant = facture.getTotalHTbrute();
                            // An individual remise always uses its stored amount. Otherwise the
                            // remise is 0 when isTypeTaxe is true, and Facture.getMontantRemise
                            // computes it from the brute total, type and value when it is false.
                            if (facture.isTypeTaxe()) {
                                if (!facture.isRemiseIndividuelle()) {
                                    montantRemise = 0.0;
                                } else {
                                    montantRemise = facture.getMontantRemiseIndividuelle();
                                }
                            } else {
                                if (!facture.isRemiseIndividuelle()) {
                                    montantRemise = Facture.getMontantRemise(montant, facture.getTypeRemise(), facture.getValeurRemise());
                                } else {
                                    montantRemise = facture.getMontantRemiseIndividuelle();
                                }
                            }

                            // Taxe is the stored per-line amount when isTypeTaxe, else
                            // getMontantTaxe on the total after remise. Example: with brute 1000
                            // and remise 100, if getMontantTaxe(900) returns 162, chiffre grows by
                            // 1062.
                            if (facture.isTypeTaxe()) {
                                montantTaxe = facture.getMontantTaxeIndividuelle();
                            } else {
                                montantTaxe = facture.getMontantTaxe(montant - montantRemise);
                            }

                            chiffre += montant - montantRemise + montantTaxe;
                        }

                        // The view reads the keys chiffre, nbfac, nbsort, nbentr and nbstock;
                        // counts are widened to double to share the map's value type.
                        HashMap<String, Double> data = new HashMap<>();
                        data.put("chiffre", chiffre);
                        data.put("nbfac",(double) totalFactures);
                        data.put("nbsort",(double) totalSorties);
                        data.put("nbentr",(double) totalEntrees);
                        data.put("nbstock",(double) totalStocks);

                        // Emitted once; the source never signals completion, so onNext is the only
                        // delivery.
                        subscriber.onNext(data);
                    }

                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HashMap<String, Double>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(HashMap<String, Double> stringDoubleMap) {
                                onCompleted();
                                // The view may have been detached while the background work ran.
                                if (hasView()) {
                                    ((DashboardFragmentView) getView()).displayData(stringDoubleMap);
                                }
                            }
                        });
            }

            @Override
            public void showHelpFragment() {
                // The help message carries a null payload.
                appEventBus.emit(new ShowHelpPresenterMessage(null), continuation);
            }
        });
    }
}
