/*
 * Lets a support Fragment act as an MVP view whose callbacks go to listeners looked up by
 * interface type in a Listeners holder supplied through setListeners. The fragment calls
 * ViewHost.attach in onCreate and ViewHost.detach in onDestroy before super runs, so the two calls
 * bracket its life. onActivityCreated calls onRestore before onReady, so restoring is done by the
 * time the ready listener runs. Each listener is optional, but the holder is read without a null
 * check and must be set before a state save or onActivityCreated.
 */
package com.callavel.base.main.view.fragment.config;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cynera.mvp.ContextProvider;
import com.cynera.mvp.Listeners;
import com.cynera.mvp.View;
import com.cynera.mvp.ViewHost;

/**
 * Fragment acting as an MVP view, as BasePreferenceAbsctractFragment does for preferences.
 */
public class BaseAbsctractFragment<TModel> extends Fragment implements View, ContextProvider {
    protected Listeners mListeners;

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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mListeners.has(View.OnPersistRestoreListener.class)) {
            mListeners.get(View.OnPersistRestoreListener.class).onPersist(outState);
        }
    }

    /**
     * Runs after the view is created, whether or not a subclass calls super.onViewCreated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mListeners.has(View.OnPersistRestoreListener.class)) {
            // savedInstanceState is null on a first creation and is passed on unchanged, so
            // onRestore must accept null.
            mListeners.get(View.OnPersistRestoreListener.class).onRestore(savedInstanceState);
        }
        if (mListeners.has(View.OnReadyListener.class)) {
            mListeners.get(View.OnReadyListener.class).onReady();
        }
    }

    public void showToast(String content) {
        // getContext() is null while the fragment is not attached, so this is meant to be called
        // only while attached.
        Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Listeners getListeners() {
        return mListeners;
    }

    @Override
    public void setListeners(Listeners listeners) {
        mListeners = listeners;
    }
}
