package com.cynera.navigation;

/**
 * Default implementation of {@link ApplicationController}.
 */
public class ApplicationControllerImp implements ApplicationController {
	/**
	 * Keeps the given container for the controller's lifetime.
	 */
	public ApplicationControllerImp(CommandContainer container) {
		mContainer = container;
	}

	/**
	 * {@link CommandContainer} instance passed at construction.
	 */
	private final CommandContainer mContainer;
}
