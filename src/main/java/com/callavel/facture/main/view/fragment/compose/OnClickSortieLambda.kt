package com.callavel.facture.main.view.fragment.compose

/**
 * One shared instance whose invoke does nothing.
 */
internal object OnClickSortieLambda : () -> Unit {
    override fun invoke() {

    }

}
