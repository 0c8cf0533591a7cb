/*
 * Stand-in for the FontAwesome Compose library (FaIcon, FaIcons), which no registry here serves:
 * every icon is a placeholder filled circle of the given size and tint, described by the icon's name.
 */
package com.guru.fontawesomecomposelib

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class FaIcons { FileInvoice, Inbox, MoneyBillWave, Outdent, Store }

@Composable
fun FaIcon(faIcon: FaIcons, modifier: Modifier = Modifier, size: Dp = 24.dp, tint: Color) {
    Box(modifier.size(size).background(tint, CircleShape).semantics { contentDescription = faIcon.name })
}
