package com.cynera.mvp;

/**
 * Presenter class in MVP.
 */
public interface Presenter {
	void setView(View view);

	View getView();

	/**
	 * Called when the view goes away; the presenter then has no view.
	 */
	void destroy();
}
