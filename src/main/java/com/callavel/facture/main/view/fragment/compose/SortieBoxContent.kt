/*
 * Draws the dashboard tile for unvalidated outgoing items, laid out like the entries tile but with
 * an outdent icon, the count from view.sortie and its own caption. sortieContent creates a fresh
 * SortieBoxContent per call and invokes it at once, so nothing is cached between compositions and
 * view.sortie is read on every composition.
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

/** Dashboard tile showing the number of outgoing items not yet validated. */
internal class SortieBoxContent(private val view : DashboardComposeFragmentView) {
    /**
     * The operator form lets sortieContent compose the tile with a plain call on the new instance.
     */
    @Composable
    operator fun invoke() {
        // The outer box fills its parent so the three children can anchor to its corners and
        // centre.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The icon circle is 50dp wide and sits in a 70dp slot at the top-right, since padding
            // precedes size. The clip is applied before the white background so the fill stays
            // round.
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .size(50.dp)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .background(Color.White)
                , contentAlignment = Alignment.TopStart)
            { FaIcon(modifier = Modifier.align(alignment = Alignment.Center), faIcon = FaIcons.Outdent, tint = MaterialColor.orange900) }
            // view.sortie is shown as given in the tile's centre, in large bold black text.
            Text(modifier = Modifier.align(alignment = Alignment.Center), text = view.sortie, color = Color.Black, fontSize = 32.sp, fontWeight = FontWeight.Bold)
            // The padding is applied after alignment, so the caption sits 5dp in from the left and
            // 15dp up from the bottom.
            Text(modifier = Modifier.align(alignment = Alignment.BottomStart).padding(start = 5.dp, top = 0.dp, end = 0.dp, bottom = 15.dp), text = "Sorties non validées", color = MaterialColor.orange500, fontSize = 12.sp)
        }
    }
}

/** The unvalidated exits card content of DashboardComposeFragmentView. */
@Composable
internal fun sortieContent(view: DashboardComposeFragmentView) = SortieBoxContent(view)()
