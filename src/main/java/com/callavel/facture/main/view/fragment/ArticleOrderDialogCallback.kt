/*
 * When the article order form validates, the edited order replaces the entry at this row's index
 * among the article views, goes to the fragment's listener to be saved, and the dialog closes
 * before the row view is redrawn with it.
 */
package com.callavel.facture.main.view.fragment

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.callavel.facture.main.view.contract.fragment.NewAbstractFactureFragmentView
import com.callavel.facture.model.entity.Facture

internal class ArticleOrderDialogCallback(private val fragment: NewAbstractFactureFragment, private val view: View) : (MaterialDialog) -> Unit
{
    override fun invoke(dialog: MaterialDialog) {

        // If the form data is invalid, nothing is stored and the dialog stays open.
        if (fragment.articleOrderFormDialog?.validateData() == true) {
            if (fragment.facture == null) {
                fragment.facture = Facture()
            }

            // Replace the order shown at this view's position with the edited one
            fragment.facture?.articleOrders
                    ?.set(fragment.binding.articlesView.indexOfChild(view), fragment.articleOrderFormDialog?.data)

            fragment.listeners.get(NewAbstractFactureFragmentView.NewAbstractFactureFragmentViewListener::class.java).saveArticle(fragment.articleOrderFormDialog?.data)

            fragment.articleOrderFormDialog?.close()
            fragment.updateArticleView(fragment.articleOrderFormDialog?.data, view, 0)
        }
    }
}
