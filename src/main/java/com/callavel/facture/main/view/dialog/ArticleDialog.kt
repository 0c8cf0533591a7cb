/*
 * Shows a MaterialDialog holding the article form, fills the form from an existing Article in
 * show, and builds an Article from the fields in getData. Because of noAutoDismiss, the positive
 * button only runs the caller's callback, which has to call validateData and getData and then
 * close itself. The article field carries the shown article from show to getData, so that an
 * edited article keeps its stock.
 */
package com.callavel.facture.main.view.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.callavel.facta.R
import com.callavel.facture.databinding.FormArticleBinding
import com.callavel.facture.model.entity.Article
import com.callavel.facture.model.entity.ArticleOrder
import com.callavel.facture.model.entity.`object`.Remise

class ArticleDialog(title: String?, context: Context, callback: ((MaterialDialog) -> Unit)?) {
    private var dialog: MaterialDialog
    /**
     * Set by show and replaced on each getData call; only its stock is read back, so a new article
     * starts with a stock of 0.0.
     */
    private var article: Article? = null
    private lateinit var binding: FormArticleBinding

    init {
        // noAutoDismiss stops either button from closing the dialog; the negative button closes it
        // through close, and the positive one leaves that to the callback.
        dialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
                .positiveButton(text= "Ok", click = callback)
                .negativeButton(text = "Annuler") { close() }
                .noAutoDismiss()
                .title(text = title)
                .icon(R.drawable.icons8_nouveau_produit_48)
        binding = FormArticleBinding.inflate(dialog.layoutInflater)
        dialog.customView(view = binding.root, scrollable = true, dialogWrapContent = true)
    }

    fun close() {
        dialog.dismiss()
    }

    fun getData(): Article? {
        var stock = article?.stock ?: 0.0
        var tva = 0.0
        var remisePourcent = 0.0
        var coutArticle = 0.0
        var stockAlerte = 0.0
        // validateData refuses a number that does not parse, so none of these fields is dropped.
        try {
            // Blank fields count as 0.0; the parses run in order, so if one throws, it and every
            // later field keep their 0.0 defaults.
            tva = if (binding.formTaxeArticle.text.toString().isEmpty()) 0.0 else binding.formTaxeArticle.text.toString().toDouble()
            coutArticle = if(binding.formCoutArticle.text.toString().isEmpty()) 0.0 else binding.formCoutArticle.text.toString().toDouble()
            remisePourcent = if(binding.formRemisePourcentArticle.text.toString().isEmpty()) 0.0 else
                binding.formRemisePourcentArticle.text.toString().toDouble()
            if (binding.formStockAlerteArticle.text.toString().isNotEmpty())
                stockAlerte = binding.formStockAlerteArticle.text.toString().toDouble()

        } catch (e: Exception) {

        }
        val nom = binding.formArticleNom.text.toString()
        val remarque = binding.formArticleRemarque.text.toString()
        val converter = ArticleOrder.UnitIntConverter()
        // The spinner position is turned into a unit by ArticleOrder's converter, and show selects
        // the position from unite.id, so positions and ids must line up.
        val unite = converter.convertToEntityProperty(binding.formArticleUnite.selectedItemPosition)

        // The discount type depends only on whether the percent field is blank: "" gives AUCUNE,
        // while "5" and even "0" give POURCENT_VALEUR_TOTALE.
        val typeRemise = if (binding.formRemisePourcentArticle.text.toString().isEmpty())
            Remise.REMISE_TYPE.AUCUNE
        else
            Remise.REMISE_TYPE.POURCENT_VALEUR_TOTALE

        // A new Article is built on every call, and the stock taken before it is copied onto it.
        article = Article(nom, remarque, tva, unite, coutArticle, remisePourcent, typeRemise, stockAlerte)
        article?.stock = stock

        return article
    }

    /**
     * A null article leaves the fields and the stored article as the last use left them.
     */
    fun show(art: Article?) {
        art?.let { a ->
            article = a
            binding.formArticleNom.setText(a.nom)
            binding.formArticleRemarque.setText(a.remarque)
            a.unite?.let { unite -> binding.formArticleUnite.setSelection(unite.id) }
            binding.formCoutArticle.setText(String.format("%s", a.coutUnitaire))
            binding.formTaxeArticle.setText(String.format("%s", a.tva))
            // A valeurRemise of 0.0 is written as "0.0" rather than left blank, so getData gives
            // POURCENT_VALEUR_TOTALE for this article.
            binding.formRemisePourcentArticle.setText(String.format("%s", a.valeurRemise))
            binding.formStockAlerteArticle.setText(String.format("%s", a.stockAlerte))
        }
        dialog.show()
    }

    /**
     * Stops at the first bad field and marks it with an error, clearing the errors on the fields
     * checked before it; a blank number field passes.
     */
    fun validateData(): Boolean {
        val nom = binding.formArticleNom.text.toString().trim()
        if(nom.isEmpty()) {
            binding.formArticleNom.error = "Entrez le nom de l'article"
            return false
        } else {
            binding.formArticleNom.error = null
        }
        for (field in listOf(binding.formTaxeArticle, binding.formCoutArticle, binding.formRemisePourcentArticle, binding.formStockAlerteArticle)) {
            if (field.text.toString().isNotEmpty() && field.text.toString().toDoubleOrNull() == null) {
                field.error = "Valeur incorrecte"
                return false
            } else field.error = null
        }

        return true
    }
}
