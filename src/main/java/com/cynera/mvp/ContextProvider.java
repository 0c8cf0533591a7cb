package com.cynera.mvp;

import android.content.Context;

/**
 * Gives presenters the Android context of their view.
 */
public interface ContextProvider {
	Context getContext();
}
