package com.callavel.facture.main.view.fragment.compose

import kotlin.jvm.internal.Lambda

/**
 * Arity 0 matches Function0. This is one shared instance whose invoke does nothing.
 */
internal object OnClickFactureLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {

    }

}
