/*
 * Draws the dashboard tile for unvalidated incoming entries: a white circular inbox badge at the
 * top-right, the count from view.entree in the centre, and a caption along the bottom edge. The
 * entreeContent wrapper builds a new EntreeBoxContent on each call and runs its invoke operator,
 * so the tile keeps no state of its own and reads view.entree each time it is composed.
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

/** Dashboard tile showing the number of incoming items not yet validated. */
internal class EntreeBoxContent(
        private val view: DashboardComposeFragmentView) {

    /**
     * Declared as an operator so the instance itself can be called to emit the tile, which is how
     * entreeContent uses it.
     */
    @Composable
    operator fun invoke() {
        // Takes the full size the parent card gives it, and each child below sets its own
        // alignment inside it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Because padding comes before size, the circle is 50dp across inside a 70dp slot at
            // the top-right. Because clip comes before background, the white fill is cut to the
            // circle.
            Box(
                    modifier = Modifier
                            .padding(10.dp)
                            .size(50.dp)
                            .align(Alignment.TopEnd)
                            .clip(CircleShape)
                            .background(Color.White)
                    , contentAlignment = Alignment.TopStart)
            { FaIcon(modifier = Modifier.align(alignment = Alignment.Center), faIcon = FaIcons.Inbox, tint = MaterialColor.orange900) }
            // The count is centred on the whole tile rather than placed below the badge.
            Text(modifier = Modifier.align(alignment = Alignment.Center), text = view.entree, color = Color.Black, fontSize = 32.sp, fontWeight = FontWeight.Bold)
            // align comes before padding, so the 5dp start and 15dp bottom gaps move the caption
            // in from the bottom-left corner.
            Text(modifier = Modifier.align(alignment = Alignment.BottomStart).padding(start = 5.dp, top = 0.dp, end = 0.dp, bottom = 15.dp), text = "Entrées non validées", color = MaterialColor.orange500, fontSize = 12.sp)
        }
    }
}

/** The unvalidated entries card content of DashboardComposeFragmentView. */
@Composable
internal fun entreeContent(view: DashboardComposeFragmentView) = EntreeBoxContent(view)()
