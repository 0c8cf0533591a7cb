/*
 * Collects an article and a quantity for an exit line in a MaterialDialog form. It is built like
 * the entry dialog: Ok only runs the caller's callback because auto-dismiss is off, Annuler
 * closes, and the article field hands its click to the caller's listener, which answers through
 * setSelectedArticle. The difference is in validation, which also caps the quantity at the chosen
 * article's stock. show pre-fills the form, and getData builds the line from the form and the
 * stored article.
 */
package com.callavel.facture.main.view.dialog

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.callavel.facta.R
import com.callavel.facture.databinding.FormLigneSortieBinding
import com.callavel.facture.model.entity.Article
import com.callavel.facture.model.entity.LigneSortie

class LigneSortieDialog(
        title: String?,
        context: Context,
        onPositive: ((MaterialDialog) -> Unit)?,
        listener: View.OnClickListener?
) {

    private var dialog: MaterialDialog? = null
    private lateinit var binding: FormLigneSortieBinding
    private var article: Article? = null
    private var ligneSortie: LigneSortie? = null

    init {
        dialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
            .positiveButton(text = "Ok", click = onPositive)
            .negativeButton(text = "Annuler") { close() }
            .noAutoDismiss()
            .cancelOnTouchOutside(false)
            .title(text = title)
            .icon(R.drawable.icons8_nouveau_produit_48)

        // If the dialog has no layout inflater, the let yields null and the !! throws during
        // construction.
        binding = dialog?.layoutInflater?.let { FormLigneSortieBinding.inflate(it) }!!
        dialog?.customView(view = binding.root, scrollable = true, dialogWrapContent = true)

        binding.formLigneSortieArticle.setOnClickListener(listener)
    }

    /**
     * After this, show finds a null dialog and displays nothing.
     */
    fun close() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * An unparseable quantity falls back to 0.0 and the article may be null, so this relies on
     * validateData having passed.
     */
    fun getData(): LigneSortie {
        var quantite = 0.0;
        try {
            quantite = binding.formLigneSortieQuantite.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return LigneSortie(article, quantite);
    }

    fun setSelectedArticle(a: Article) {
        article = a
        binding.formLigneSortieArticle.setText(a.nom)
        binding.formLigneSortieUnite.setText(a.unite.name)
    }

    /**
     * With no line, the article stays null and the quantity field is left empty rather than
     * showing 0.
     */
    fun show(ligneSortie: LigneSortie?) {
        this.ligneSortie = ligneSortie
        article = this.ligneSortie?.article?.target
        binding.formLigneSortieArticle.setText(this.ligneSortie?.article?.target?.nom)
        binding.formLigneSortieUnite.setText(this.ligneSortie?.article?.target?.unite?.name)
        binding.formLigneSortieQuantite.setText(String.format("%s", this.ligneSortie?.quantite ?: ""))
        dialog?.show()
    }

    /**
     * Checks run in order: empty field, parse, under 1, above stock, then article; the first
     * failure sets its error and returns false.
     */
    fun validateData(): Boolean {

        if (binding.formLigneSortieQuantite.text.toString().trim().isEmpty()) {
            binding.formLigneSortieQuantite.error = "Entrez la quantité d'entrée"
            return false;
        } else {
            try {
                val quantite = binding.formLigneSortieQuantite.text.toString().trim().toDouble()
                if (quantite < 1) {
                    binding.formLigneSortieQuantite.error = "La quantité doit être > 0"
                    return false;
                }
                // An exit cannot take more than what is in stock
                if (quantite > (article?.stock ?: 0.0)) {
                    // With stock 3.0, an entry of 4 is rejected here and 3 passes. With no article
                    // chosen the stock counts as 0.0, so a quantity of 1 or more is reported as
                    // Stock insuffisant rather than as a missing article.
                    binding.formLigneSortieQuantite.error = "Stock insuffisant"
                    return false;
                }
                binding.formLigneSortieQuantite.error = null
            } catch (e: Exception) {
                binding.formLigneSortieQuantite.error = "Valeur incorrecte"
                return false;
            }
        }

        if (article == null) {
            binding.formLigneSortieArticle.error = "Sélectionner l'article"
            return false
        }

        binding.formLigneSortieArticle.error = null
        return true;
    }

}
