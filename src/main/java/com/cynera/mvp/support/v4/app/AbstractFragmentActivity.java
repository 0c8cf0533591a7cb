/*
 * Base fragment activity that acts as an MVP view and forwards lifecycle events to registered
 * listeners. On create it attaches to ViewHost, builds the layout, hands the saved state to the
 * persist/restore listener, then signals readiness; on save it hands the outgoing bundle to the
 * same listener, and on destroy it detaches before the platform teardown. The notify helpers read
 * mListeners without a null check, so it must be set before onCreate reaches them.
 */
package com.cynera.mvp.support.v4.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cynera.mvp.ContextProvider;
import com.cynera.mvp.Listeners;
import com.cynera.mvp.View;
import com.cynera.mvp.ViewHost;

public abstract class AbstractFragmentActivity<TModel> extends FragmentActivity implements View, ContextProvider {
	//
	// Public methods
	//
	@Override
	public Listeners getListeners() {
		return mListeners;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHost.attach(this);
		// Layout is built before restore and ready callbacks, so listeners see initialized views.
		onInitLayout(savedInstanceState);
		// On first creation the bundle is null and onRestore still receives it.
		notifyRestore(savedInstanceState);
		notifyReady();
	}

	@Override
	protected void onDestroy() {
		// Detaches before the superclass teardown runs.
		ViewHost.detach(this);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		notifyPersist(outState);
	}

	@Override
	public void setListeners(Listeners listeners) {
		this.mListeners = listeners;
	}

	//
	// Protected methods
	//
	protected abstract void onInitLayout(Bundle savedState);
	
	//
	// Protected data
	//
	protected Listeners mListeners;

	//
	// Private methods
	//
	private void notifyReady() {
		if (mListeners.has(View.OnReadyListener.class)) {
			View.OnReadyListener ready = mListeners.get(View.OnReadyListener.class);
			ready.onReady();
		}
	}

	private void notifyPersist(Bundle outState) {
		if (mListeners.has(View.OnPersistRestoreListener.class)) {
			mListeners.get(View.OnPersistRestoreListener.class).onPersist(outState);
		}
	}

	private void notifyRestore(Bundle savedState) {
		if (mListeners.has(View.OnPersistRestoreListener.class)) {
			mListeners.get(View.OnPersistRestoreListener.class).onRestore(savedState);
		}
	}
}
