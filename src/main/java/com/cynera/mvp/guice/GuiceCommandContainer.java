/*
 * Implements CommandContainer over a Guice Injector supplied at construction.
 */
package com.cynera.mvp.guice;

import com.google.inject.Injector;
import com.cynera.navigation.CommandContainer;

public class GuiceCommandContainer implements CommandContainer {
	//
	// Private data
	//
	private Injector mInjector;

	//
	// Public methods
	//
	public GuiceCommandContainer(Injector injector) {
		this.mInjector = injector;
	}
}
