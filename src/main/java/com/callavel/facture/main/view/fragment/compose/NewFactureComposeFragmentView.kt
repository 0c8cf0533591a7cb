/*
 * Exposes the header's texts and logo as plain properties that View code sets. Content reads them,
 * so it redraws on its own when they change. The three click handlers are held as state too, so a
 * handler set after the first composition is used from the next recomposition on. Empty company
 * fields are left out, and empty company or client names show placeholder text instead.
 */
package com.callavel.facture.main.view.fragment.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Header of the invoice editor: the company (tap to edit it), the client (tap to pick one) and the
 * invoice title, number and date (tap to edit them). Every assignment recomposes the header.
 */
class NewFactureComposeFragmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbstractComposeView(context, attrs, defStyleAttr) {

    // The setter keeps another JVM name so that the function setNumero below can be called from Kotlin too.
    @set:JvmName("setNumeroValue")
    var numero: String by mutableStateOf("")
    /**
     * Shown as given, with no date formatting applied here.
     */
    var date: String by mutableStateOf("")
    var titre: String by mutableStateOf("")
    var nomClient: String by mutableStateOf("")
    var telEntreprise: String by mutableStateOf("")
    var nomEntreprise: String by mutableStateOf("")
    var emailEntreprise: String by mutableStateOf("")
    /**
     * ifu and rc share one line, shown when either is non-empty; for example ifu "123" with rc ""
     * gives "IFU : 123  RC : ".
     */
    var ifu: String by mutableStateOf("")
    var rc: String by mutableStateOf("")
    var adresse: String by mutableStateOf("")
    var site: String by mutableStateOf("")
    /**
     * When null, no Image is emitted and the company texts start at the card's inner padding.
     */
    var logo: ImageBitmap? by mutableStateOf(null)

    /**
     * Each defaults to an empty lambda, so the cards respond to taps but do nothing until a
     * handler is set.
     */
    private var entrepriseClick: () -> Unit by mutableStateOf({})
    private var clientClick: () -> Unit by mutableStateOf({})
    private var factureClick: () -> Unit by mutableStateOf({})

    /**
     * Writes the same state as the property, whose Java setter is named setNumeroValue.
     */
    fun setNumero(numero: String) {
        this.numero = numero
    }

    fun setOnInfoEntrepriseClick(onClick: () -> Unit) {
        entrepriseClick = onClick
    }

    fun setOnInfoClientClick(onClick: () -> Unit) {
        clientClick = onClick
    }

    fun setOnInfoFactureClick(onClick: () -> Unit) {
        factureClick = onClick
    }

    @Composable
    override fun Content() {
        MaterialTheme {
            Column(modifier = Modifier.padding(5.dp)) {
                // clickable comes after the vertical padding, so the 5dp margins around each card
                // do not react to taps.
                Card(modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp).clickable(onClick = entrepriseClick)) {
                    Row(modifier = Modifier.padding(8.dp)) {
                        logo?.let { Image(bitmap = it, contentDescription = "Logo", modifier = Modifier.height(60.dp).padding(end = 8.dp)) }
                        Column {
                            Text(if (nomEntreprise.isEmpty()) "Votre entreprise" else nomEntreprise, fontWeight = FontWeight.Bold)
                            // Kept in this order (address, phone, email, site) with empty values
                            // skipped; for example, with only the phone and site set the card
                            // shows two lines.
                            listOf(adresse, telEntreprise, emailEntreprise, site).filter { it.isNotEmpty() }.forEach { Text(it) }
                            if (ifu.isNotEmpty() || rc.isNotEmpty()) Text("IFU : $ifu  RC : $rc")
                        }
                    }
                }
                Card(modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp).clickable(onClick = clientClick)) {
                    Column(modifier = Modifier.padding(8.dp)) {
                        Text("Client", fontWeight = FontWeight.Bold)
                        Text(if (nomClient.isEmpty()) "Choisir un client" else nomClient)
                    }
                }
                Card(modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp).clickable(onClick = factureClick)) {
                    Column(modifier = Modifier.padding(8.dp)) {
                        // The title has no placeholder, so an empty titre leaves a blank bold
                        // line.
                        Text(titre, fontWeight = FontWeight.Bold)
                        // An empty numero still shows the "N° " prefix.
                        Text("N° $numero")
                        Text(date)
                    }
                }
            }
        }
    }
}
