/*
 * Contract for the settings screen, whose listener only hands out the BackupUseCase.
 */
package com.callavel.facture.main.view.contract.fragment;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.usecase.main.BackupUseCase;

public interface SettingsFragmentView extends BaseView {
    interface SettingsFragmentViewListener {
        BackupUseCase getBackupUseCase();
    }
}
