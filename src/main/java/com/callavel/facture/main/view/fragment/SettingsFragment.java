/*
 * Shows the app settings from an XML preference resource and wires two entries to backup work.
 * Changing the "sauvegarde" list reschedules the upload worker with the chosen numeric value, and
 * the "backupButton" preference is given this fragment and the presenter's backup use case.
 */
package com.callavel.facture.main.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.fragment.config.BasePreferenceAbsctractFragment;
import com.callavel.base.utils.Utils;
import com.callavel.facta.R;
import com.callavel.facture.main.presenter.FragmentPresenter.SettingsFragmentPresenter;
import com.callavel.facture.main.view.contract.fragment.SettingsFragmentView;
import com.callavel.facture.main.view.preference.SauvegardePreference;

@BindTo(SettingsFragmentPresenter.class)
public class SettingsFragment extends BasePreferenceAbsctractFragment implements SettingsFragmentView {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey);
        ListPreference sauvegardeListPreference = findPreference("sauvegarde");
        // The returned boolean is the listener's answer: true stores the new value, false keeps
        // the old one, so a worker that fails to schedule leaves the setting unchanged.
        // Integer.parseInt throws on a non-numeric entry value.
        sauvegardeListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                return Utils.initUploadWorker(
                        false,
                        Integer.parseInt(newValue.toString()),
                        getContext()
                );
            }
        });

    }

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // PreferenceFragmentCompat builds the hierarchy in onCreatePreferences during
        // super.onCreate, so the lookup below must come after this call.
        super.onCreate(savedInstanceState);

        SauvegardePreference preference = findPreference("backupButton");
        preference.setLco(this, getListeners().get(SettingsFragmentViewListener.class).getBackupUseCase());
    }
}
