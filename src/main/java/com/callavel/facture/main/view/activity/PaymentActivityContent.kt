package com.callavel.facture.main.view.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stand-in for the payment page at baseUrl: the billing service is not rebuilt, so nothing is
 * loaded from it and every payment answers unpaid (success "false", no transaction).
 */
@Composable
fun PaymentActivityContent(
    onBack: () -> Unit,
    baseUrl: String,
    nom: String?,
    prenom: String?,
    email: String?,
    product: String?,
    paymentActivity: PaymentActivity,
    price: Int?
) {
    Column(Modifier.padding(16.dp)) {
        Text("$product : $price F CFA")
        Text("${prenom ?: ""} ${nom ?: ""} ${email ?: ""}")
        Button(onClick = { paymentActivity.onPaymentComplete("false", "") }) { Text("Payer") }
        Button(onClick = onBack) { Text("Retour") }
    }
}
