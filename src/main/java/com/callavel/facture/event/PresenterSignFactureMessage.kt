/*
 * Bus event whose nullable Int is private, so subscribers can only match on its type.
 */
package com.callavel.facture.event

data class PresenterSignFactureMessage(private val integer: Int?) : AppEvent()
