/*
 * Settings-screen presenter that gives the view the injected BackupUseCase through its listener.
 * It reads nothing else and subscribes to no bus events.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.contract.fragment.SettingsFragmentView;
import com.callavel.facture.usecase.main.BackupUseCase;

public class SettingsFragmentPresenter extends BaseAbstractPresenter {

    /**
     * Set only in the constructor and returned unchanged on each listener call.
     */
    BackupUseCase backupUseCase;

    @Inject
    public SettingsFragmentPresenter(BackupUseCase backupUseCase, AppEventBus appEventBus) {
        super(appEventBus);
        this.backupUseCase = backupUseCase;
    }


    @Override
    protected void onViewSet(final View view) {
        onViewSet((SettingsFragmentView) view);
    }

    protected void onViewSet(final SettingsFragmentView view) {

        // Listen to view's onReady event
        view.getListeners().set(View.OnReadyListener.class, () -> {});

        // The view fetches the use case through this getter instead of holding its own reference.
        view.getListeners().set(SettingsFragmentView.SettingsFragmentViewListener.class, new SettingsFragmentView.SettingsFragmentViewListener() {
            @Override
            public BackupUseCase getBackupUseCase() {
                return backupUseCase;
            }
        });

    }
}
