/*
 * Bus event carrying a nullable Facture, equal when both Facture values are equal.
 */
package com.callavel.facture.event

import com.callavel.facture.model.entity.Facture

data class PresenterFactureVisualisationMessage(val facture: Facture?) : AppEvent()
