/*
 * Bus event whose only payload is a nullable Int, which may be null.
 */
package com.callavel.facture.event

data class PresenterPdfTemplateMessage(val integer: Int?) : AppEvent()
