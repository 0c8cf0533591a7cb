/*
 * Bus event carrying a nullable Int, compared by value as a data class.
 */
package com.callavel.facture.event

data class PresenterDashbordItemMessage(val integer: Int?) : AppEvent()
