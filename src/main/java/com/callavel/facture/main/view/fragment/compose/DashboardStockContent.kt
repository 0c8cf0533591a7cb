/*
 * Renders the dashboard's low-stock card: a white circular store badge at the top right, the
 * view's stock value large and bold in the centre, and a small red caption at the bottom left.
 * stockContent builds a fresh instance per call and invokes it at once.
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

/**
 * Holds only the view; stock is read from it each time invoke runs.
 */
internal class DashboardStockContent(val view: DashboardComposeFragmentView) {

    @Composable
    operator fun invoke() {
        // Fills the parent so that each child's align places it within the whole card.
        Box(Modifier.fillMaxSize(), Alignment.TopStart) {
            // padding comes before size to leave a 10dp gap from the corner, and clip comes before
            // background so the white fill is circular.
            Box(Modifier
                    .padding(10.dp)
                    .size(50.dp)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .background(Color.White), Alignment.TopStart) {

                FaIcon(faIcon = FaIcons.Store,
                        Modifier.align(Alignment.Center),
                        tint = MaterialColor.red900)
            }
            Text(
                    text = view.stock,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
            )
            // Bottom padding of 15dp lifts the caption off the card's lower edge.
            Text(
                    text = "Articles stock insuffisant",
                    modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 5.dp, 0.dp, 0.dp, 15.dp),
                    color = MaterialColor.red500,
                    fontSize = 12.sp
            )

        }
    }
}

/** The low stock card content of DashboardComposeFragmentView. */
@Composable
internal fun stockContent(view: DashboardComposeFragmentView) = DashboardStockContent(view)()
