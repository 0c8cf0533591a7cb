package com.cynera.mvp;

/**
 * Holds the listeners through which a view talks to its presenter.
 */
public interface EventBag {
	Listeners getListeners();

	void setListeners(Listeners listeners);
}
