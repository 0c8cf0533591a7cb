package com.callavel.facture.main.view.fragment.compose

/**
 * One shared instance whose invoke does nothing.
 */
internal object OnClickEntreeLambda : () -> Unit {
    override fun invoke() {

    }

}
