/*
 * Contract for deriving a presenter mapping from a given view.
 */
package com.cynera.mvp;

public interface PresenterMappingCollector {
	PresenterMapping collectPresenterMapping(View view);
}
