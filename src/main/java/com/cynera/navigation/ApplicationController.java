/*
 * Marker interface with no methods, implemented by ApplicationControllerImp.
 */
package com.cynera.navigation;

public interface ApplicationController {
}
