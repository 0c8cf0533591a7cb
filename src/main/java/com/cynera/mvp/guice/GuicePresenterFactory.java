/*
 * Builds presenters by asking a Guice Injector for an instance of the requested type.
 */
package com.cynera.mvp.guice;

import com.google.inject.Injector;
import com.cynera.mvp.Presenter;
import com.cynera.mvp.PresenterFactory;

public class GuicePresenterFactory implements PresenterFactory {
	//
	// Public methods
	//
	public GuicePresenterFactory(Injector injector) {
		mInjector = injector;
	}

	@Override
	public Presenter create(Class presenterType) {
		// A type whose instance is not a Presenter fails here with ClassCastException.
		return (Presenter) mInjector.getInstance(presenterType);
	}

	//
	// Private data
	//
	private final Injector mInjector;
}
