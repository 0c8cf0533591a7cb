package com.cynera.mvp.guice;

import com.cynera.mvp.AnnotationPresenterMappingCollector;
import com.cynera.mvp.ViewHost;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

import java.util.Collection;

/**
 * Builds the application's injector from the modules that the subclass collects, and lets
 * ViewHost create presenters with it.
 */
public abstract class AbstractBootstrapper {
	private Injector injector;

	protected abstract Collection collectModules();

	@SuppressWarnings("unchecked")
	public void start() {
		injector = Guice.createInjector((Iterable<Module>) collectModules());
		ViewHost.setup(new GuicePresenterFactory(injector), new AnnotationPresenterMappingCollector());
	}

	public Injector getInjector() {
		return injector;
	}
}
