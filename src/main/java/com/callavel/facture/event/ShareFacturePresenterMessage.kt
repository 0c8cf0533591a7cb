/*
 * Bus event wrapping a nullable Int, delivered to every current bus subscriber.
 */
package com.callavel.facture.event

data class ShareFacturePresenterMessage(val integer: Int?) : AppEvent()
