/*
 * Shows a Compose payment screen built from payer and product details taken from the launching
 * intent. The two @JavascriptInterface methods let page script read those details and report the
 * outcome. onPaymentComplete returns the success flag and transaction id to the caller and closes
 * the screen.
 */
package com.callavel.facture.main.view.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.callavel.facture.main.view.theme.FactureRapideTheme

class PaymentActivity : AppCompatActivity() {
    /**
     * These setters are private, so onCreate is the only place in this class that assigns these
     * values.
     */
    var nom: String? = null
        private set
    var prenom: String? = null
        private set
    var email: String? = null
        private set
    var product: String? = null
        private set
    var price: Int? = null
        private set

    @JavascriptInterface
    fun getPaymentData(): String {
        // Kotlin templates print null fields as "null", so a missing nom yields "null;…" for the
        // page to handle.
        return "$nom;$prenom;$email;$product;$price"
    }

    @JavascriptInterface
    fun onPaymentComplete(success: String, transactionId: String) {
        val intent = Intent()
        // Only the exact string "true" counts as success. The result code is RESULT_OK either way,
        // so the caller must check "success".
        intent.putExtra("success", success == "true")
        intent.putExtra("transactionId", transactionId)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        nom = intent.getStringExtra("nom")
        prenom = intent.getStringExtra("prenom")
        email = intent.getStringExtra("email")
        product = intent.getStringExtra("product")
        // This default is used when the caller sends no "price" extra.
        price = intent.getIntExtra("price", 8640)

        setContent {
            FactureRapideTheme {
                PaymentActivityContent(
                    onBack = { finish() },
                    baseUrl = "https://pay.example/checkout/pay",
                    nom = nom,
                    prenom = prenom,
                    email = email,
                    product = product,
                    paymentActivity = this@PaymentActivity,
                    price = price
                )
            }
        }
    }
}
