/*
 * Bus event carrying a nullable Bitmap, and equality uses the Bitmap's own equals.
 */
package com.callavel.facture.event

import android.graphics.Bitmap

data class PresenterSignOkMessage(val bitmap: Bitmap?) : AppEvent()
