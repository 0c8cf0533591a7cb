/*
 * Presenter for the main screen. It keeps the injected worker factory so it can configure
 * WorkManager when the view asks, and it turns two kinds of event-bus messages into calls on the
 * main view. Event subscription starts when the view is attached.
 */
package com.callavel.facture.main.presenter.ActivityPresenter;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEvent;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.event.PresenterDashbordItemMessage;
import com.callavel.facture.event.ShowHelpPresenterMessage;
import com.callavel.facture.main.view.contract.activity.MainActivityView;
import com.callavel.facture.worker.DaggerWorkerFactory;

import io.objectbox.BoxStore;

import kotlin.Unit;

public class MainActivityPresenter extends BaseAbstractPresenter {

    /**
     * Passed into the WorkManager configuration, so that workers are created through this factory.
     */
    DaggerWorkerFactory workerFactory;
    BoxStore boxStore;

    @Inject
    public MainActivityPresenter(BoxStore boxStore, DaggerWorkerFactory workerFactory, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
        this.workerFactory = workerFactory;
    }

    @Override
    protected void onViewSet(View view) {
        onViewSet((MainActivityView) view);
    }

    protected void onViewSet(MainActivityView view) {
        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {


            }
        });
        view.getListeners().set(MainActivityView.MainActivityViewListener.class, new MainActivityView.MainActivityViewListener() {

            @Override
            public void initializeWorker(Context context) {
                // The configuration has to carry the custom factory before WorkManager.initialize
                // is called, since the worker factory is fixed at initialization.
                Configuration configuration = new Configuration.Builder()
                        .setWorkerFactory(workerFactory)
                        .build();
                try {
                    // WorkManager.initialize throws IllegalStateException if WorkManager is
                    // already initialized, so a repeated call is caught and only its stack trace
                    // is printed.
                    WorkManager.initialize(context, configuration);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Starts delivery of bus events to processEvent below once this view is attached.
        subscribeEvents();
    }

    @Override
    public Unit processEvent(AppEvent appEvent) {
        // The two checks are independent ifs, not else-if, and each one calls the view only while
        // a view is attached.
        if (appEvent instanceof ShowHelpPresenterMessage) {
            if (hasView()) {
                ((MainActivityView) getView()).showHelp();
            }
        }
        // The dashboard message carries an integer, which is passed unchanged to
        // onDashboardItemClick.
        if (appEvent instanceof PresenterDashbordItemMessage) {
            if (hasView()) {
                ((MainActivityView) getView()).onDashboardItemClick(((PresenterDashbordItemMessage) appEvent).getInteger());
            }
        }
        // processEvent returns Kotlin's Unit, so this Java override returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
