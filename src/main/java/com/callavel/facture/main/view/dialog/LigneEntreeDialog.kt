/*
 * Collects an article and a quantity for an entry line in a MaterialDialog with a custom form.
 * Auto-dismiss is off, so Ok only runs the caller's callback and the dialog stays open until close
 * is called, which Annuler does directly. Tapping the article field runs the caller's listener,
 * whose choice comes back through setSelectedArticle. show fills the form from an existing line or
 * with defaults, and validateData and getData read the form afterwards.
 */
package com.callavel.facture.main.view.dialog

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.callavel.facta.R
import com.callavel.facture.databinding.FormLigneEntreeBinding
import com.callavel.facture.model.entity.Article
import com.callavel.facture.model.entity.LigneEntree

class LigneEntreeDialog(
        title: String?,
        context: Context,
        onPositive: ((MaterialDialog) -> Unit)?,
        listener: View.OnClickListener?
) {

    private var dialog: MaterialDialog? = null
    private lateinit var binding: FormLigneEntreeBinding
    private var article: Article? = null
    private var ligneEntree: LigneEntree? = null

    init {
        dialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
            .positiveButton(text = "Ok", click = onPositive)
            .negativeButton(text = "Annuler") { close() }
            .noAutoDismiss()
            .cancelOnTouchOutside(false)
            .title(text = title)
            .icon(R.drawable.icons8_nouveau_produit_48)

        // The form is inflated with the dialog's own inflater; the !! throws here if that inflater
        // is null.
        binding = FormLigneEntreeBinding.inflate(dialog?.layoutInflater!!)
        dialog?.customView(view = binding.root, scrollable = true, dialogWrapContent = true)

        binding.formLigneEntreeArticle.setOnClickListener(listener)
    }

    /**
     * Nulling the dialog makes any later show on this instance do nothing, so a new dialog object
     * is needed to reopen the form.
     */
    fun close() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * A quantity that does not parse becomes 0.0 instead of throwing, and article may still be
     * null, so validateData should pass first.
     */
    fun getData(): LigneEntree {
        var quantite = 0.0;
        try {
            quantite = binding.formLigneEntreeQuantite.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return LigneEntree(article, quantite);
    }

    fun setSelectedArticle(a: Article) {
        article = a
        binding.formLigneEntreeArticle.setText(a.nom)
        binding.formLigneEntreeUnite.setText(a.unite.name)
    }

    /**
     * A null line leaves article null and shows "0" as the quantity; a stored 5.0 shows as "5.0".
     */
    fun show(ligneEntree: LigneEntree?) {
        this.ligneEntree = ligneEntree
        article = this.ligneEntree?.article?.target
        binding.formLigneEntreeArticle.setText(this.ligneEntree?.article?.target?.nom)
        binding.formLigneEntreeUnite.setText(this.ligneEntree?.article?.target?.unite?.name)
        binding.formLigneEntreeQuantite.setText(String.format("%s", this.ligneEntree?.quantite ?: 0))
        dialog?.show()
    }

    /**
     * Quantity is checked before the article, so only the first failing field gets an error: "abc"
     * gives Valeur incorrecte, "0.5" fails the under-1 test, and "2" moves on to the article
     * check.
     */
    fun validateData(): Boolean {
        if (binding.formLigneEntreeQuantite.text.toString().trim().isEmpty()) {
            binding.formLigneEntreeQuantite.error = "Entrez la quantité d'entrée"
            return false;
        } else {
            try {
                if (binding.formLigneEntreeQuantite.text.toString().trim().toDouble() < 1) {
                    binding.formLigneEntreeQuantite.error = "La quantité doit être > 0"
                    return false;
                }
                binding.formLigneEntreeQuantite.error = null
            } catch (e: Exception) {
                binding.formLigneEntreeQuantite.error = "Valeur incorrecte"
                return false;
            }
        }

        if (article == null) {
            binding.formLigneEntreeArticle.error = "Sélectionner l'article"
            return false
        }

        binding.formLigneEntreeArticle.error = null
        return true;
    }

}
