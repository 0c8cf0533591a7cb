package com.cynera.mvp;

import java.util.HashMap;
import java.util.Map;

/**
 * Listeners of a view, one per listener type.
 */
public class Listeners {
	public boolean has(Class<?> type) {
		return mListeners.containsKey(type);
	}

	/**
	 * Null when no listener of the type was set.
	 */
	public <T> T get(Class<T> type) {
		return type.cast(mListeners.get(type));
	}

	public <T> void set(Class<T> type, T listener) {
		mListeners.put(type, listener);
	}

	private final Map<Class<?>, Object> mListeners = new HashMap<>();
}
