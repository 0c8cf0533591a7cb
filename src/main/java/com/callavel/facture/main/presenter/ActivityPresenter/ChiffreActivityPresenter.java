/*
 * Computes revenue series for a statistics screen. Through its listener, the view asks for a week,
 * month, year or five-year series. Each request starts an RxJava job that queries Facture records
 * from the BoxStore on a new thread and totals each period with computeFactureChiffre. The job
 * then delivers one list of chart entries to the view on the main thread. Each period is built
 * from day or year windows whose ends are both exclusive, filtered on time, validated and
 * sortieId. The view receives the points, an axis maximum no lower than 170, and their sum.
 */
package com.callavel.facture.main.presenter.ActivityPresenter;

import static java.util.Calendar.DATE;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DECEMBER;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.YEAR;

import com.github.mikephil.charting.data.Entry;
import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.contract.activity.ChiffreActivityView;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.Facture_;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChiffreActivityPresenter extends BaseAbstractPresenter {
    /**
     * Shared by the background jobs, which only read from it through new queries.
     */
    BoxStore boxStore;

    // Each series' total and axis maximum come from its own points: two requests can run at once
    // (the week is asked on opening and by the spinner's first selection).
    private static float sum(ArrayList<Entry> values) {
        float sum = 0;
        for (Entry entry : values) {
            sum = sum + entry.getY();
        }
        return sum;
    }

    private static float max(ArrayList<Entry> values) {
        // Starting at 0 means an empty list, or one of only negative values, gives 0; callers then
        // raise the result to at least 170.
        float max = 0;
        for (Entry entry : values) {
            max = Math.max(max, entry.getY());
        }
        return max;
    }

    @Inject
    public ChiffreActivityPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
    }


    /**
     * Revenue for a 0-based Calendar month (0 is January) of the current year. It is the sum of
     * daily totals built from the same day windows the month series uses, so each day of the month
     * costs one query.
     */
    private float getForAmonth(int month) {

        float total = 0;

        for (int i = 0; i < 31; i++) {
            Calendar calendar = Calendar.getInstance();

            // Day 1 is set before the add so today's day-of-month cannot carry the date into the
            // next month: on the 31st, asking for a 30-day month would otherwise roll forward.
            calendar.set(DAY_OF_MONTH, 1);
            calendar.set(MONTH, month);

            calendar.add(DATE, i);

            // Offsets past the month's end are skipped: for a 28-day February, i = 28 lands on 1
            // March and is not counted.
            if (calendar.get(MONTH) == month) {

                calendar.set(HOUR_OF_DAY, 23);
                calendar.set(MINUTE, 59);
                calendar.set(SECOND, 59);
                calendar.set(MILLISECOND, 999);

                // last is this day at 23:59:59.999 and first is the previous day at 23:59:59.999.
                // With the strict greater and less below, a time counts from 00:00:00.000 to
                // 23:59:59.998 of this day.
                Date last = calendar.getTime();

                calendar.add(DATE, -1);

                Date first = calendar.getTime();


                // Strict comparisons make both window ends exclusive; the validated and sortieId
                // conditions are joined by or().
                List<Facture> factures = boxStore.boxFor(Facture.class).query()
                        .greater(Facture_.time, first.getTime()).less(Facture_.time, last.getTime())
                        .equal(Facture_.validated, true).or().greater(Facture_.sortieId,0)
                        .build().find();

                double grandTotal = 0;

                for (Facture facture : factures) {
                    grandTotal = grandTotal + computeFactureChiffre(facture);
                }

                // Each day is accumulated in double and narrowed to float when it is added to the
                // month total.
                total = (float) (total+grandTotal);
            }
        }
        return total;
    }

    /**
     * Revenue for year annee. The window runs from the end of the previous year to the end of
     * that year.
     */
    private float getForAyear(int annee) {

        float grandTotal = 0;

        Calendar calendar = Calendar.getInstance();

        // Together with the field sets that follow, this leaves the calendar at 31 December of
        // annee, 23:59:59.999, whatever today's date is.
        calendar.set(annee, DECEMBER,31,23, 59, 999);

        calendar.set(MONTH, DECEMBER);
        calendar.set(HOUR_OF_DAY, 23);
        calendar.set(MINUTE, 59);
        calendar.set(SECOND, 59);
        calendar.set(MILLISECOND, 999);

        Date last = calendar.getTime();

        // one year back: the end of the previous year
        calendar.add(YEAR, -1);

        // first is 31 December of the previous year at 23:59:59.999, so the strict window covers
        // every moment of annee except its final millisecond.
        Date first = calendar.getTime();


        List<Facture> factures = boxStore.boxFor(Facture.class).query()
                .greater(Facture_.time, first.getTime()).less(Facture_.time, last.getTime())
                .equal(Facture_.validated, true).or().greater(Facture_.sortieId,0)
                .build().find();

        for (Facture facture : factures) {
            grandTotal = (float) (grandTotal + computeFactureChiffre(facture));
        }

        return grandTotal;
    }

    private float computeFactureChiffre(Facture facture) {
        // When typeTaxe is true, both the discount and the tax come from the invoice's individual
        // amounts, and there is no discount unless remiseIndividuelle is set. Otherwise a global
        // discount is computed from its type and value unless remiseIndividuelle is set, and the
        // tax is computed on the discounted subtotal.
        boolean percentTaxe = facture.isTypeTaxe();
        float grandTotal;

        double totalHt = facture.getTotalHTbrute();
        double remiseMontant;

        if (percentTaxe){
            if (!facture.isRemiseIndividuelle()){
                remiseMontant = 0;
            }else {
                remiseMontant = facture.getMontantRemiseIndividuelle();
            }
        }else {
            if (!facture.isRemiseIndividuelle()){
                remiseMontant = Facture.getMontantRemise(totalHt, facture.getTypeRemise(), facture.getValeurRemise());
            }else {
                remiseMontant = facture.getMontantRemiseIndividuelle();
            }
        }


        double taxeMontant;

        // Example with typeTaxe false: totalHt 1000 and getMontantRemise returning 100 give
        // totalHtRemise 900. If getMontantTaxe(900) returns 180, the result is 1000 - 100 + 180 =
        // 1080.
        double totalHtRemise = totalHt-remiseMontant;

        if (percentTaxe) {
            taxeMontant = facture.getMontantTaxeIndividuelle();

        }else{
            taxeMontant = facture.getMontantTaxe((totalHtRemise));
        }

        grandTotal  = (float) (totalHt-remiseMontant+taxeMontant);

        return grandTotal;
    }

    /**
     * Week series with seven daily points. Index 0 is the Monday of the current week and index 6
     * its Sunday, as the view labels them ("Lun" to "Dim").
     */
    private void computeSemaineData(){

        // The OnSubscribe emits a single ArrayList through onNext. subscribeOn runs the seven
        // queries on a fresh thread, and observeOn delivers the list on the Android main thread.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                ArrayList<Entry> value =  new ArrayList<>();

                float grandTotal;

                for (int i = 0; i < 7; i++) {
                    Calendar calendar = Calendar.getInstance();
                    int dayCounter = calendar.get(Calendar.DAY_OF_WEEK);
                    // This moves to day i of the current week, counted from Monday. DAY_OF_WEEK is
                    // 1 on Sunday, so (dayCounter + 5) % 7 is the number of days since Monday: on a
                    // Wednesday (4), i = 0 shifts by -2 days, and on a Sunday (1) by -6 days.
                    calendar.add(DATE, i - (dayCounter + 5) % 7);

                    calendar.set(HOUR_OF_DAY, 23);
                    calendar.set(MINUTE, 59);
                    calendar.set(SECOND, 59);
                    calendar.set(MILLISECOND, 999);

                    // Same day window as in getForAmonth: from the previous day at 23:59:59.999 to
                    // this day at 23:59:59.999, both exclusive.
                    Date last = calendar.getTime();

                    calendar.add(DATE, -1);

                    Date first = calendar.getTime();

                    List<Facture> factures = boxStore.boxFor(Facture.class).query().greater(Facture_.time, first.getTime()).less(Facture_.time, last.getTime())
                            .equal(Facture_.validated, true).or().greater(Facture_.sortieId,0).build().find();
                    double grandTotalc = 0;

                    for (Facture facture : factures) {
                        grandTotalc = grandTotalc + computeFactureChiffre(facture);
                    }

                    grandTotal = (float) grandTotalc;
                    // x is the weekday index 0 to 6; days after today still get a point.
                    value.add(new Entry(i , grandTotal));
                }


                ((Subscriber) o).onNext(value);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(
                        AndroidSchedulers.mainThread()
                )
                .subscribe(new Subscriber<ArrayList>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown in the job ends up here and is only printed; the
                        // view gets no data for that request.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ArrayList arr) {
                        // This calls the subscriber's own onCompleted, whose body is empty, so it
                        // has no effect.
                        onCompleted();
                        // The view can be gone when the job finishes, and then the result is
                        // dropped. Otherwise the axis maximum is the highest point but at least
                        // 170: a peak of 90 gives 170, and a peak of 250 gives 250.
                        if (hasView()) {
                            ((ChiffreActivityView) getView()).setSemaineData(arr, Math.max(max(arr), 170), sum(arr));
                        }
                    }
                });
    }

    private void computeMoisData(){
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                ArrayList<Entry> value =  new ArrayList<>();

                float grandTotal;

                // The month is read once before the loop, and every day offset is compared against
                // it.
                int month = Calendar.getInstance().get(MONTH);

                for (int i = 0; i < 31; i++) {
                    Calendar calendar = Calendar.getInstance();

                    calendar.set(DAY_OF_MONTH, 1);

                    // Offsets run from day 1 and x equals i, so day 1 is x 0 and the last day of a
                    // 30-day month is x 29. Offsets beyond the month are skipped, which gives 28
                    // to 31 points.
                    calendar.add(DATE, i);

                    if (calendar.get(MONTH) == month) {

                        calendar.set(HOUR_OF_DAY, 23);
                        calendar.set(MINUTE, 59);
                        calendar.set(SECOND, 59);
                        calendar.set(MILLISECOND, 999);

                        Date last = calendar.getTime();

                        calendar.add(DATE, -1);

                        Date first = calendar.getTime();


                        List<Facture> factures = boxStore.boxFor(Facture.class).query()
                                .greater(Facture_.time, first.getTime()).less(Facture_.time, last.getTime())
                                .equal(Facture_.validated, true).or().greater(Facture_.sortieId,0)
                                .build().find();

                        double grandTotalc = 0;

                        for (Facture facture : factures) {
                            grandTotalc = grandTotalc + computeFactureChiffre(facture);
                        }

                        grandTotal = (float) grandTotalc;
                        value.add(new Entry(i, grandTotal));
                    }
                }

                ((Subscriber) o).onNext(value);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(
                        AndroidSchedulers.mainThread()
                )
                .subscribe(new Subscriber<ArrayList>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ArrayList arr) {
                        onCompleted();
                        // Results are dropped if the view detached while the queries ran.
                        if (hasView()) {
                            ((ChiffreActivityView) getView()).setMoisData(arr, Math.max(max(arr), 170), sum(arr));
                        }
                    }
                });
    }

    private void computeAnneeData(){
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                ArrayList<Entry> value =  new ArrayList<>();

                float grandTotal;

                // Twelve points, x 0 for January to 11 for December of the current year. Each
                // getForAmonth runs one query per day, so a request costs 365 or 366 queries.
                for (int i = 0; i < 12; i++) {

                    grandTotal = getForAmonth(i);
                    value.add(new Entry(i, grandTotal));
                }

                ((Subscriber) o).onNext(value);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(
                        AndroidSchedulers.mainThread()
                )
                .subscribe(new Subscriber<ArrayList>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ArrayList arr) {
                        onCompleted();
                        if (hasView()) {
                            ((ChiffreActivityView) getView()).setAnneeData(arr, Math.max(max(arr), 170), sum(arr));
                        }
                    }
                });
    }

    private void computePlusieursAnneeData(){
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                ArrayList<Entry> value =  new ArrayList<>();

                float grandTotal;
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(YEAR);

                // Five points, oldest first: with current year Y the x values run from Y-4 up to
                // Y. Each point uses the single year-wide query in getForAyear.
                for (int i = 4; i > -1; i--) {
                    grandTotal = getForAyear(year - i);
                    value.add(new Entry(year-i, grandTotal));
                }

                ((Subscriber) o).onNext(value);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(
                        AndroidSchedulers.mainThread()
                )
                .subscribe(new Subscriber<ArrayList>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ArrayList arr) {
                        onCompleted();
                        // The axis maximum and the total are worked out here, as for the other
                        // series.
                        if (hasView()) {
                            ((ChiffreActivityView) getView()).setPlusieursData(arr, Math.max(max(arr), 170), sum(arr));
                        }
                    }
                });
    }

    @Override
    protected void onViewSet(View view) {
        // The cast requires the view to be a ChiffreActivityView.
        onViewSet((ChiffreActivityView) view);
    }

    protected void onViewSet(ChiffreActivityView view) {

        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {
            }
        });

        // Each of the four requests starts a new background job. Repeated requests are not merged,
        // and results reach the view in the order the jobs finish.
        view.getListeners().set(ChiffreActivityView.ChiffreActivityViewListener.class, new ChiffreActivityView.ChiffreActivityViewListener() {
            @Override
            public void getSemaineData() { computeSemaineData();
            }

            @Override
            public void getMoisData() { computeMoisData();
            }

            @Override
            public void getAnneeData() { computeAnneeData();
            }

            @Override
            public void getPlusieursAnneesData() { computePlusieursAnneeData();
            }
        });
    }
}
