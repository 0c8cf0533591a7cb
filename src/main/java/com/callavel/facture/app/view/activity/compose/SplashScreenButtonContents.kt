package com.callavel.facture.app.view.activity.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Holds the refuse and accept button contents as fixed lambdas, built once and reused.
 */
internal object SplashScreenButtonContents {
  // Content of the "refuse" button
  internal var refuseButtonContent: @Composable RowScope.() -> Unit = {
    Text("Refuser")
  }

  // Content of the "accept" button
  internal var acceptButtonContent: @Composable RowScope.() -> Unit = {
    Text("Accepter")
  }
}
