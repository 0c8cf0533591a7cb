/*
 * Caches presenter mappings by class name, where the first mapping stored for a name is kept.
 */
package com.cynera.mvp;

import java.util.HashMap;
import java.util.Map;

final class PresenterMappingIdentityMap {
	public PresenterMappingIdentityMap() {
		mMappings = new HashMap<String, PresenterMapping>();
	}

	public PresenterMapping get(String className) {
		PresenterMapping mapping = null;
		// A name never stored yields null.
		if (mMappings.containsKey(className)) {
			mapping = mMappings.get(className);
		}
		return mapping;
	}

	public void put(String className, PresenterMapping mapping) {
		// A later put for an existing name is ignored, so the first mapping stays.
		if (!mMappings.containsKey(className)) {
			mMappings.put(className, mapping);
		}
	}

	private Map<String, PresenterMapping> mMappings;
}
