/*
 * Preference screen fragment that acts as an MVP view: it registers with ViewHost on create and
 * unregisters on destroy. It forwards save, restore and ready lifecycle moments to listeners
 * installed through setListeners. Listeners must be set before these callbacks fire, since the
 * notify methods read mListeners without a null check.
 */
package com.callavel.base.main.view.fragment.config;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.PreferenceFragmentCompat;

import com.cynera.mvp.ContextProvider;
import com.cynera.mvp.Listeners;
import com.cynera.mvp.View;
import com.cynera.mvp.ViewHost;

public class BasePreferenceAbsctractFragment<TModel> extends PreferenceFragmentCompat implements View, ContextProvider {

    protected Listeners mListeners;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHost.attach(this);
    }

    @Override
    public void onDestroy() {
        ViewHost.detach(this);
        super.onDestroy();
    }

    /**
     * Final so subclasses cannot skip the persist notification.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        notifyPersist(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is null on a first creation, and that null is passed to onRestore;
        // restore runs before ready, so a listener sees restored state when told the view is
        // ready.
        notifyRestore(savedInstanceState);
        notifyReady();
    }

    private void notifyPersist(Bundle outState) {
        if (mListeners.has(View.OnPersistRestoreListener.class)) {
            mListeners.get(View.OnPersistRestoreListener.class).onPersist(outState);
        }
    }

    private void notifyRestore(Bundle savedInstanceState) {
        if (mListeners.has(View.OnPersistRestoreListener.class)) {
            mListeners.get(View.OnPersistRestoreListener.class).onRestore(savedInstanceState);
        }
    }

    private void notifyReady() {
        if (mListeners.has(View.OnReadyListener.class)) {
            mListeners.get(View.OnReadyListener.class).onReady();
        }
    }

    @Override
    public final Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }

    public void showToast(String content) {
        Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final Listeners getListeners() {
        return mListeners;
    }

    @Override
    public void setListeners(Listeners listeners) {
        mListeners = listeners;
    }
}
