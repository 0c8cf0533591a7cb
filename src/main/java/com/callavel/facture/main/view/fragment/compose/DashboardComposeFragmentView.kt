/*
 * Shows a dashboard as an Android View whose body is drawn with Compose: one full-width green
 * card, then two rows of two square cards. Host code sets the string properties and click lambdas.
 * Each is backed by mutableStateOf, so assigning one after display makes Content recompose and
 * show the new value or handler. Each card's inner body comes from a content function that
 * receives this view.
 */
package com.callavel.facture.main.view.fragment.compose

import ai.atick.material_color.MaterialColor
import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp

class DashboardComposeFragmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbstractComposeView(context,attrs,defStyleAttr){


    /**
     * Content does not read these three strings directly; they start empty until the host assigns
     * them.
     */
    var email    : String  by mutableStateOf("")
    var date     : String by mutableStateOf("")
    var devise   : String    by mutableStateOf("")

    /**
     * Holding handlers in state lets the host swap one after the first composition, and the
     * matching card's clickable is rebound on the next recomposition.
     */
    var onClickChiffreAffaire : () -> Unit   by mutableStateOf(OnClickChiffreAffaireLambda)
    var onClickEntree    : () -> Unit   by mutableStateOf(OnClickEntreeLambda)
    var onClickSortie    : () -> Unit   by mutableStateOf(OnClickSortieLambda)
    var onClickFacture   : () -> Unit   by mutableStateOf(OnClickFactureLambda)
    var onClickStock     : () -> Unit   by mutableStateOf(OnClickStockLambda)


    /**
     * Figures are kept as already-formatted text, defaulting to "0", so callers format numbers
     * themselves before assigning.
     */
    var chiffre    : String    by mutableStateOf("0")
    var entree     : String    by mutableStateOf("0")
    var sortie     : String    by mutableStateOf("0")
    var stock      : String    by mutableStateOf("0")
    var facture    : String    by mutableStateOf("0")

    /**
     * AbstractComposeView calls this once the view is attached; any state property read while it
     * runs is tracked, so changing that property schedules recomposition.
     */
    @Composable
    override fun Content() {

        // Names the outer instance explicitly so the card lambdas, nested inside Column and Row
        // scopes, refer to this view's properties.
        val view =  this@DashboardComposeFragmentView

        MaterialTheme {

            Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                // Padding is applied before clickable here, so the 5dp vertical margins are not
                // tappable; on the square cards clickable comes first and their margins respond to
                // taps.
                Card(
                    modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 5.dp).clickable(onClick = view.onClickChiffreAffaire),
                    backgroundColor = MaterialColor.green100
                ) {

                    chiffreAffaireContent(view)

                }



                // Both columns use weight 1 with fill, so each gets half the row width, and
                // aspectRatio(1f) makes each card square, e.g. a 340dp row gives 170dp per column.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {


                    // Left cards pad 5dp at the end and right cards 5dp at the start, leaving a
                    // 10dp gutter between each pair.
                    Column(modifier = Modifier.weight(1f, true)) {

                        Card(
                            modifier = Modifier.fillMaxSize().clickable(onClick = view.onClickFacture)
                                .padding(start = 0.dp, top = 5.dp, end = 5.dp, bottom = 5.dp).aspectRatio(1f),
                            backgroundColor = MaterialColor.red100
                        ) {

                            factureContent(view)

                        }

                    }
                    Column(modifier = Modifier.weight(1f, true)) {

                        Card(
                            modifier = Modifier.fillMaxSize().clickable(onClick = view.onClickSortie).padding(start = 5.dp, top = 5.dp, end = 0.dp, bottom = 5.dp
                            ).aspectRatio(1f),
                            backgroundColor = MaterialColor.orange100
                        ) {

                            sortieContent(view)

                        }

                    }

                }

                // Same layout as the row above, with the red and orange colours in swapped
                // positions.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {


                    Column(modifier = Modifier.weight(1f, true)) {

                        Card(
                            modifier = Modifier.fillMaxSize().clickable(onClick = view.onClickEntree).padding(start = 0.dp, top = 5.dp, end = 5.dp, bottom = 5.dp
                            ).aspectRatio(1f),
                            backgroundColor = MaterialColor.orange100
                        ) {

                            entreeContent(view)

                        }

                    }
                    Column(modifier = Modifier.weight(1f, true)) {

                        Card(
                            modifier = Modifier.fillMaxSize().clickable(onClick = view.onClickStock).padding(start = 5.dp, top = 5.dp, end = 0.dp, bottom = 5.dp
                            ).aspectRatio(1f),
                            backgroundColor = MaterialColor.red100
                        ) {

                            stockContent(view)

                        }

                    }

                }

            }









        }


    }






}
