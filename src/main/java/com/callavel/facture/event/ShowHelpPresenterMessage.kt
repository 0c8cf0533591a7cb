/*
 * Bus event holding a private nullable Int, so only its type and equality are visible.
 */
package com.callavel.facture.event

data class ShowHelpPresenterMessage(private val integer: Int?) : AppEvent()
