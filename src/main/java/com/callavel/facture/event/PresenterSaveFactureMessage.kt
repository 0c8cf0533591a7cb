/*
 * Bus event wrapping a nullable Int, with equals, hashCode and copy coming from the data class.
 */
package com.callavel.facture.event

data class PresenterSaveFactureMessage(val integer: Int?) : AppEvent()
