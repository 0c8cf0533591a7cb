/*
 * A single stateless callback that closes whichever dialog invokes it.
 */
package com.callavel.facture.main.view.fragment

import com.afollestad.materialdialogs.MaterialDialog

internal object DismissAction : (MaterialDialog) -> Unit
{
    override fun invoke(materialDialog: MaterialDialog) {
        materialDialog.dismiss()
    }

}
