/*
 * Bus event carrying a nullable Int, and two instances with equal values compare equal.
 */
package com.callavel.facture.event

data class PresenterPdfColorMessage(val integer: Int?) : AppEvent()
