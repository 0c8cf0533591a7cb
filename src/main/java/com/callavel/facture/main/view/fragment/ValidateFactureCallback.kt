/*
 * Asks the fragment's listener to validate the facture, then dismisses the dialog.
 */
package com.callavel.facture.main.view.fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.callavel.facture.main.view.contract.fragment.NewAbstractFactureFragmentView

internal class ValidateFactureCallback(private val fragment: NewAbstractFactureFragment) : (MaterialDialog) -> Unit
{
    override fun invoke(materialDialog: MaterialDialog) {
        fragment.listeners.get(NewAbstractFactureFragmentView.NewAbstractFactureFragmentViewListener::class.java).validate()

        // The dismissal runs only after validate() returns.
        materialDialog.dismiss()
    }

}
