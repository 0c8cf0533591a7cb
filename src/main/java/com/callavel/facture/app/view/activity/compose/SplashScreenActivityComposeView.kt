/*
 * Shows a privacy notice as a Compose screen hosted inside a classic Android View, so it can be
 * placed in an XML layout or created from code. The notice text is pinned to the top of the
 * screen, with a refusal button and an acceptance button along the bottom. The screen makes no
 * decision itself: each button runs a callback that the host sets on the view. The host should
 * assign both callbacks before the user can tap, since until then each tap does nothing.
 */
package com.callavel.facture.app.view.activity.compose

import ai.atick.material_color.MaterialColor
import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SplashScreenActivityComposeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Callbacks are held in Compose state, so assigning a new lambda after the view is shown
     * recomposes the buttons with the new handler. Both start as empty lambdas, so taps before
     * assignment are ignored.
     */
    var onClickOk: () -> Unit by mutableStateOf({})
    var onClickKo: () -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        MaterialTheme {
            // A Box lets the text column and the button column be aligned on their own, one at the
            // top-start corner and one at the bottom-center, inside a 10dp margin.
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(10.dp)) {
                Column(modifier = Modifier.align(alignment = Alignment.TopStart)) {
                    Text(
                        text = "Règles de confidentialité",
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth(),
                        color = MaterialTheme.colors.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                    Text(
                        text = "Les informations personnelles collectées",
                        color = MaterialTheme.colors.primary
                    )
                    Text(
                        text = "Facture Rapide collecte uniquement votre adresse e-mail pour identifier votre compte " +
                                "et pouvoir sauvegarder et restaurer vos données. Toutes les données de devis et facture " +
                                "sont sauvegardées et restaurées en cas de perte de portable",
                        textAlign = TextAlign.Justify
                    )
                    // This padding overload takes start, top and end, leaving bottom at 0, so it
                    // only adds 10dp of space above this heading.
                    Text(
                        text = "Permissions demandées par  Facture",
                        modifier = Modifier.padding(0.dp, 10.dp, 0.dp),
                        color = MaterialTheme.colors.primary
                    )
                    Text(
                        text = "Pour vous permettre de sélectionner un contact et d'exporter les factures, " +
                                "Facture Rapide demande l'accès à  vos contacts et à vos fichiers"
                        ,
                        textAlign = TextAlign.Justify
                    )
                }
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                ) {
                    Row {
                        // Both halves get weight 1, so the row splits evenly and each button can
                        // be aligned inside its own half.
                        Column(modifier = Modifier.weight(weight = 1f, fill = true)) {
                            // The refusal button runs onClickKo and is aligned to the left edge of
                            // its half.
                            Button(
                                onClick = onClickKo,
                                modifier = Modifier.align(alignment = Alignment.Start),
                                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialColor.orange500),
                                content = { Text("NON", color = Color.White) }
                            )
                        }
                        Column(modifier = Modifier.weight(weight = 1f, fill = true)) {
                            // The acceptance button runs onClickOk, aligned to the right edge and
                            // drawn in the theme's primary color.
                            Button(
                                onClick = onClickOk,
                                modifier = Modifier.align(alignment = Alignment.End),
                                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                                content = { Text("OUI", color = Color.White) }
                            )
                        }
                    }
                }
            }
        }
    }
}
