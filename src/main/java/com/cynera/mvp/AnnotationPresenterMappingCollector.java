package com.cynera.mvp;

import com.cynera.reflect.AnnotationUtils;

/**
 * Reads the presenter of a view from its {@link BindTo} annotation.
 */
public class AnnotationPresenterMappingCollector implements PresenterMappingCollector {
	@Override
	public PresenterMapping collectPresenterMapping(View view) {
		BindTo bindTo = (BindTo) AnnotationUtils.getAnnotation(view.getClass(), BindTo.class, true, null);
		// A view without the annotation has no presenter.
		return bindTo == null ? null : new PresenterMapping(bindTo.value(), view.getClass());
	}
}
