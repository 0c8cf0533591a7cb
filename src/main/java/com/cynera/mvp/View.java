package com.cynera.mvp;

/**
 * View class in MVP.
 */
public interface View extends EventBag {
	/**
	 * Listener to notify when view was initialized
	 */
	interface OnReadyListener {
		/**
		 * Called once the view has finished initializing.
		 */
		void onReady();
	}

	/**
	 * Looked up in listeners when state is persisted or restored.
	 */
	interface OnPersistRestoreListener {
		void onPersist(android.os.Bundle outState);

		void onRestore(android.os.Bundle savedState);
	}
}
