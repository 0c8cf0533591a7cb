/*
 * Runtime retention on types lets the mapping collector read it from view classes by reflection.
 */
package com.cynera.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter of a view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindTo {
	Class<? extends Presenter> value();
}
