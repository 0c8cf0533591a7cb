/*
 * View contract that also supplies a Context and can show a toast.
 */
package com.callavel.base.main.view.contract.config;

import com.cynera.mvp.ContextProvider;
import com.cynera.mvp.View;

public interface BaseView extends View, ContextProvider {

    void showToast(String content);

}
