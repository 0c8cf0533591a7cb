/*
 * Wraps Compose content in MaterialTheme, choosing the dark or light palette and passing the
 * shared typography and shapes. Both palettes use the same primaryVariant and secondary; only
 * primary differs.
 */
package com.callavel.facture.main.view.theme

import ai.atick.material_color.MaterialColor

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = MaterialColor.blue200,
    primaryVariant = MaterialColor.blue700,
    secondary = Teal200
)

private val LightColorPalette = lightColors(
    primary = MaterialColor.blue500,
    primaryVariant = MaterialColor.blue700,
    secondary = Teal200
)

@Composable
fun FactureRapideTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable() () -> Unit) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
