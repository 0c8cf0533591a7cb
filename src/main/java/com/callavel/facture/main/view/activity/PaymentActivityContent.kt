package com.callavel.facture.main.view.activity

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The payment page: the billing service's checkout page at baseUrl, in a WebView whose script
 * reads the payment data from paymentActivity and reports the payment to it ("Android" interface).
 * Back leaves through onBack.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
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
    BackHandler(onBack = onBack)
    AndroidView(modifier = Modifier.fillMaxSize(), factory = { context ->
        WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            addJavascriptInterface(paymentActivity, "Android")
            loadUrl(baseUrl)
        }
    })
}
