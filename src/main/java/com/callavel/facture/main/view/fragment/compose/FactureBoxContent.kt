/*
 * Draws the contents of an unvalidated-invoices card inside a box that fills its parent: a white
 * circular badge with an invoice icon in the top-right corner, the view's facture text large in
 * the centre, and a fixed red caption at the bottom left. FactureBoxContent only holds the view
 * and renders in invoke. factureContent creates and invokes it in one step.
 */
package com.callavel.facture.main.view.fragment.compose

import ai.atick.material_color.MaterialColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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

internal class FactureBoxContent(private val view : DashboardComposeFragmentView){
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()){
            // Padding is applied before size, so the circle is inset 10dp from the corner. Clip is
            // applied before background, so the white fill follows the circle.
            Box(modifier = Modifier
                .padding(10.dp)
                .size(50.dp)
                .align(Alignment.TopEnd)
                .clip(
                    CircleShape
                )
                .background(Color.White)){
                FaIcon(faIcon = FaIcons.FileInvoice,modifier = Modifier.align(
                    Alignment.Center),tint = MaterialColor.red900)
            }

            // The facture value is shown as given and centred in the whole box, independently of
            // the badge and caption.
            Text(text = view.facture, modifier = Modifier.align(Alignment.Center), color = Color.Black, fontSize = 32.sp, fontWeight = FontWeight.Bold)

            // Align comes before padding, so the 15dp bottom padding lifts the caption off the
            // card's lower edge instead of shifting where it anchors.
            Text(text = "Factures non validées", modifier = Modifier.align(
                Alignment.BottomStart).padding(
                start = 5.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 15.dp
            ), color = MaterialColor.red500, fontSize = 12.sp)
        }
    }
}

/** The unvalidated invoices card content of DashboardComposeFragmentView. */
@Composable
internal fun factureContent(view: DashboardComposeFragmentView) = FactureBoxContent(view)()
