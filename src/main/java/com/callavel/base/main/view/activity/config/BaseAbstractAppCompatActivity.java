package com.callavel.base.main.view.activity.config;

import com.cynera.mvp.support.v7.app.AbstractAppCompatActivity;

/**
 * Base of the app's activities.
 */
public abstract class BaseAbstractAppCompatActivity<TModel> extends AbstractAppCompatActivity<TModel> {
}
