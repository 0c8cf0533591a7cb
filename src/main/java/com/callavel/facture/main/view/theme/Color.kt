package com.callavel.facture.main.view.theme

import androidx.compose.ui.graphics.Color

/**
 * Only Teal200 is public. The Purple values are private and not read here.
 */
private val Purple200 = Color(0xFFBB86FC)
private val Purple500 = Color(0xFF6200EE)
private val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
