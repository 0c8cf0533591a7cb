/*
 * Bus event carrying a nullable File, and equality compares the File by value.
 */
package com.callavel.facture.event

import java.io.File

data class PresenterFactureOrderVisualisationMessage(val file: File?) : AppEvent()
