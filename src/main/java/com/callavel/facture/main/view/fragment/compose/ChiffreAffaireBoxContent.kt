/*
 * Draws the contents of a revenue card inside a box that fills its parent: a white circular badge
 * with a money icon on the right edge, and a left-aligned column of three texts read from the
 * view. ChiffreAffaireBoxContent only keeps the view reference and renders in invoke.
 * chiffreAffaireContent builds an instance and calls it at once, so callers use it like a plain
 * composable function. The date, currency and figure are read from the view each time invoke runs,
 * and are not cached here.
 */
package com.callavel.facture.main.view.fragment.compose

import ai.atick.material_color.MaterialColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.guru.fontawesomecomposelib.FaIcon
import com.guru.fontawesomecomposelib.FaIcons

internal class ChiffreAffaireBoxContent(private val view : DashboardComposeFragmentView){
    @Composable
    operator fun invoke() {
        // fillMaxSize gives the outer box the parent's bounds, so the CenterEnd and CenterStart
        // alignments place the badge and the column against the card's edges.
        Box(modifier = Modifier.fillMaxSize()){
            // Modifier order matters here. Padding comes before size, so the 50dp circle sits 10dp
            // in from the edge. Clip comes before background, so the white fill is round rather
            // than square.
            Box(modifier = Modifier
                .padding(10.dp)
                .size(50.dp)
                .align(Alignment.CenterEnd)
                .clip(
                    CircleShape
                )
                .background(Color.White)){

                // The icon is aligned within the 50dp badge box, not the card, so it stays centred
                // in the circle.
                FaIcon(faIcon = FaIcons.MoneyBillWave,modifier = Modifier.align(
                    Alignment.Center),tint = MaterialColor.green900)

            }
            Column(modifier = Modifier.align(Alignment.CenterStart),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                Text(text = view.date, modifier = Modifier.padding(
                    start = 5.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 5.dp
                ), color = MaterialColor.green500, fontSize = 12.sp)

                // The currency is interpolated into a fixed French label, so a devise of "EUR"
                // renders as "Chiffre d'affaire en EUR".
                Text(text = "Chiffre d'affaire en ${view.devise}", modifier = Modifier.padding(
                    start = 5.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 5.dp
                ), color = MaterialColor.green500, fontSize = 12.sp, fontWeight = FontWeight.Bold)

                // The figure is the dominant text at 32sp in black, shown exactly as the view
                // supplies it with no number formatting applied here.
                Text(text = view.chiffre, modifier = Modifier.padding(
                    start = 5.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 5.dp
                ), color = Color.Black, fontSize = 32.sp, fontWeight = FontWeight.Bold)

            }
        }
    }
}

/** The revenue card content of DashboardComposeFragmentView. */
@Composable
internal fun chiffreAffaireContent(view: DashboardComposeFragmentView) = ChiffreAffaireBoxContent(view)()
