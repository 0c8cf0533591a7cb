/*
 * Builds a presenter instance of the class that BindTo names.
 */
package com.cynera.mvp;

public interface PresenterFactory {
	Presenter create(Class presenterType);
}
