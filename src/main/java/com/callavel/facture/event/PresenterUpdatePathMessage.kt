/*
 * Bus event carrying a nullable Facture, which subscribers match by its type.
 */
package com.callavel.facture.event

import com.callavel.facture.model.entity.Facture

data class PresenterUpdatePathMessage(val facture: Facture?) : AppEvent()
