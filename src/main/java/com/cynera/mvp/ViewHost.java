package com.cynera.mvp;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Binds each view to a new presenter while it lives.
 */
public final class ViewHost {
	public static void setup(PresenterFactory factory, PresenterMappingCollector collector) {
		sFactory = factory;
		sCollector = collector;
	}

	/**
	 * Gives the view fresh listeners, then creates its presenter, which registers its listeners
	 * when the view is set.
	 */
	public static void attach(View view) {
		view.setListeners(new Listeners());
		String name = view.getClass().getName();
		PresenterMapping mapping = sMappings.get(name);
		if (mapping == null) {
			mapping = sCollector.collectPresenterMapping(view);
			if (mapping == null) return;
			sMappings.put(name, mapping);
		}
		Presenter presenter = sFactory.create(mapping.presenterType);
		sPresenters.put(view, presenter);
		presenter.setView(view);
	}

	public static void detach(View view) {
		Presenter presenter = sPresenters.remove(view);
		if (presenter != null) presenter.destroy();
	}

	private static PresenterFactory sFactory;
	private static PresenterMappingCollector sCollector;
	private static final PresenterMappingIdentityMap sMappings = new PresenterMappingIdentityMap();
	private static final Map<View, Presenter> sPresenters = new IdentityHashMap<>();

	private ViewHost() {
	}
}
