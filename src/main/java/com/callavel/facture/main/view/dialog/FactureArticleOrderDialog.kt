/*
 * Wraps a MaterialDialog around a form for one invoice article line: name, quantity, unit, unit
 * cost, tax rate, note, a save flag and a discount. Typing in the quantity, cost or tax field
 * writes the parsed value into the shared articleOrder and calls updateArticleOrder, which
 * recomputes the discount, net, tax and gross labels. show fills the form from an existing line,
 * setSelectedArticleInfo fills it from an Article, and tapping the discount field opens a
 * FactureRemiseDialog. The data getter parses fields without guarding, so validateData must pass
 * before data is read.
 */
package com.callavel.facture.main.view.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.callavel.base.utils.Utils
import com.callavel.facta.R
import com.callavel.facture.databinding.FormFactureProduitBinding
import com.callavel.facture.model.entity.Article
import com.callavel.facture.model.entity.ArticleOrder
import com.callavel.facture.model.entity.Facture
import com.callavel.facture.model.entity.`object`.Remise

class FactureArticleOrderDialog(
    private val context: Context, onPositive: (MaterialDialog) -> Unit, articleListener: View.OnClickListener,
    isEdit: Boolean, suppListener: View.OnClickListener?
) {
    /**
     * Nulled by close(), after which show() no longer displays anything, so one instance serves a
     * single opening.
     */
    private var dialog: MaterialDialog? = null
    private var binding: FormFactureProduitBinding
    
    /**
     * Kept in a field so the discount callback can validate it, read its value and close it.
     */
    var articleRemiseFormDialog: FactureRemiseDialog? = null
    /**
     * Shared state written by the text watchers, the discount callback, show,
     * setSelectedArticleInfo and the data getter. It stays null until one of them runs and creates
     * or assigns it.
     */
    var articleOrder: ArticleOrder? = null
    
    init {
        // noAutoDismiss keeps the dialog open after Ok unless onPositive dismisses it, so a failed
        // validation can leave the form on screen; Annuler goes through close().
        dialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
            .positiveButton(null, "Ok", onPositive)
            .negativeButton(null, "Annuler") { close() }
            .noAutoDismiss()
            .title(null, if(isEdit) "Modifier l'article" else "Ajouter un article" )
            .icon(R.drawable.icons8_nouveau_produit_48, null)
        // The binding is inflated with the dialog's own inflater, so the dialog has to exist
        // before this line.
        binding = FormFactureProduitBinding.inflate(dialog!!.layoutInflater)
        dialog!!.customView(view = binding.root, scrollable = true, dialogWrapContent = true)
        binding.articleBtn.setOnClickListener(articleListener)
        // The delete button is wired only when editing and is hidden otherwise, so suppListener
        // may be null when isEdit is false.
        if(isEdit){
            binding.suppBtn.setOnClickListener(suppListener)
        }else{
            binding.suppBtn.visibility = View.GONE
        }
        binding.formQuantiteArticle.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            // An empty or unreadable quantity becomes 0.0 here. The quantity is stored on
            // articleOrder, but updateArticleOrder re-reads it from the field.
            override fun afterTextChanged(editable: Editable) {
                var quantiteArticle = 0.0
                try{
                   if(editable.toString().isNotEmpty()) quantiteArticle = editable.toString().toDouble()
                }catch (ex: Exception){ex.printStackTrace()}
                // Created lazily so typing before show or an article selection still has an object
                // to write into.
                if(articleOrder == null) articleOrder = ArticleOrder()
                articleOrder!!.quantite = quantiteArticle
                updateArticleOrder()
            }
        })
        binding.formCoutArticle.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                var coutArticle = 0.0
                try{
                    // Unlike the quantity watcher, the cost text is trimmed before the emptiness
                    // check and before parsing.
                    if(editable.toString().trim().isNotEmpty()) coutArticle = editable.toString().trim().toDouble()
                }catch (ex: Exception){ex.printStackTrace()}
                if(articleOrder == null) articleOrder = ArticleOrder()
                articleOrder!!.coutUnitaire = coutArticle
                updateArticleOrder()
            }
        })
        binding.formTaxeArticle.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if(articleOrder == null) articleOrder = ArticleOrder()
                var taxe = 0.0
                try{
                    if(editable.toString().isNotEmpty()) taxe = editable.toString().toDouble()
                }catch (ex: Exception){ex.printStackTrace()}
                articleOrder!!.tva = taxe
                updateArticleOrder()
            }
        })
        binding.formRemiseArticle.setOnClickListener {
            // The callback applies the discount only when the sub-dialog validates; otherwise it
            // stays open with its errors.
            articleRemiseFormDialog = FactureRemiseDialog(context){
                if(articleRemiseFormDialog?.validateData() == true){
                    if(articleOrder == null) articleOrder = ArticleOrder()
                    articleOrder!!.setRemise(articleRemiseFormDialog!!.getData())
                    articleRemiseFormDialog!!.close()
                    updateArticleOrder()
                }
            }
            // An existing discount is passed in only when a type is set, so the sub-dialog opens
            // prefilled; otherwise it opens empty.
            articleRemiseFormDialog!!.show(
                if(articleOrder?.typeRemise != null) Remise(articleOrder?.typeRemise, articleOrder?.valeurRemise ?: 0.0)
                else null
            )
        }
    }

    /**
     * Quantity, cost and tax come from the field texts, and only the discount comes from
     * articleOrder. Each unreadable field shows a Toast and counts as 0.0. Example: quantity 3 and
     * cost 10 give 30; if getMontantRemise returns 5, the net is 25, the tax at 20 is 25 × 0.20 =
     * 5, and the gross is 25 × 1.20 = 30.
     */
    internal fun updateArticleOrder(){
        var quantiteArticle = 0.0
        if(binding.formQuantiteArticle.text.toString().isNotEmpty())
            try{
                quantiteArticle = binding.formQuantiteArticle.text.toString().toDouble()
            }catch (ex: Exception){ ex.printStackTrace(); Toast.makeText(context, "Quantité mal écrite", Toast.LENGTH_SHORT).show() }
        var coutArticle = 0.0
        if(binding.formCoutArticle.text.toString().isNotEmpty())
            try{
                coutArticle = binding.formCoutArticle.text.toString().trim().toDouble()
            }catch (ex: Exception){ ex.printStackTrace(); Toast.makeText(context, "Prix unitaire mal écrit", Toast.LENGTH_SHORT).show() }
        var taxe = 0.0
        if(binding.formTaxeArticle.text.toString().isNotEmpty())
            try{
                taxe = binding.formTaxeArticle.text.toString().toDouble()
            }catch (ex: Exception){ ex.printStackTrace(); Toast.makeText(context, "taxe mal écrit", Toast.LENGTH_SHORT).show() }
        val montantProduit = quantiteArticle * coutArticle
        val montantRemise = Facture.getMontantRemise(montantProduit, articleOrder?.typeRemise, articleOrder?.valeurRemise ?: 0.0)
        // The discount field shows the computed amount, not the discount type or rate.
        binding.formRemiseArticle.setText(String.format("%s", Utils.toPrice(Facture.getMontantRemise(montantProduit, articleOrder?.typeRemise, articleOrder?.valeurRemise ?: 0.0))))
        // taxe is a percentage, so it is divided by 100 before applying it to the amount after
        // discount.
        binding.formArticleMontantTaxe.text = Utils.toPrice((montantProduit - montantRemise) * (taxe / 100))
        binding.formArticleMontant.text = Utils.toPrice(montantProduit - montantRemise)
        binding.formArticleMontantTtc.text = Utils.toPrice((montantProduit - montantRemise) * (1 + taxe / 100))
    }

    fun close(){
        // dismiss runs only if the dialog is still set, so a second close is harmless.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Reading this replaces articleOrder with a new instance built from the fields. Only the
     * discount and the line position are carried over, the discount defaulting to AUCUNE and 0.0.
     * Empty numeric fields become 0.0.
     */
    val data: ArticleOrder
        get() {
            val nomArticle = binding.formNomArticle.text.toString()
            val quantiteArticle = if (binding.formQuantiteArticle.text.toString().isEmpty()) 0.0 else binding.formQuantiteArticle.text.toString().toDouble()
            // The spinner position is taken as the unit id, matching show and
            // setSelectedArticleInfo, which select the spinner by unite.id.
            val uniteArticle = ArticleOrder.UnitIntConverter().convertToEntityProperty(binding.formArticleUnite.selectedItemPosition)
            val prixUniArticle = if(binding.formCoutArticle.text.toString().isEmpty()) 0.0 else binding.formCoutArticle.text.toString().toDouble()
            val remarqueArticle = binding.formRemarqueArticle.text.toString()
            val sauv = binding.articleSauv.isChecked
            val taxe = if (binding.formTaxeArticle.text.toString().isEmpty()) 0.0 else binding.formTaxeArticle.text.toString().toDouble()
            val valeurRemise = articleOrder?.valeurRemise ?: 0.0
            val typeRemise = articleOrder?.typeRemise ?: Remise.REMISE_TYPE.AUCUNE
            val position = articleOrder?.position ?: 0
            articleOrder =  ArticleOrder(
                nomArticle, quantiteArticle, uniteArticle,
                prixUniArticle, remarqueArticle, sauv, taxe,
                valeurRemise, typeRemise
            )
            // position is not a constructor argument, so it is copied back after the new instance
            // is built.
            articleOrder!!.position = position
            return articleOrder!!
        }

    fun setSelectedArticleInfo(selectedArticle: Article?) {
        // The Article's discount is stored before the fields change, so the watchers fired by
        // setText already compute with it.
        if(articleOrder == null) articleOrder = ArticleOrder()
        articleOrder!!.setRemise(Remise(selectedArticle?.typeRemise, selectedArticle?.valeurRemise ?: 0.0))
        binding.formNomArticle.setText(selectedArticle?.nom)
        binding.formRemarqueArticle.setText(selectedArticle?.remarque)
        binding.formArticleUnite.setSelection(selectedArticle?.unite?.id ?:0, true)
        // Setting the cost and tax text fires their watchers, which write the values into
        // articleOrder and recompute the labels; the final updateArticleOrder covers the case
        // where no text changed.
        binding.formCoutArticle.setText(String.format("%s", selectedArticle?.coutUnitaire))
        binding.formTaxeArticle.setText(String.format("%s", selectedArticle?.tva))
        updateArticleOrder()
    }

    fun show(articleOrder: ArticleOrder?) {
        if(articleOrder != null){
            // The given object is assigned before any setText, so the watchers fired by the fields
            // mutate this same instance rather than a new one.
            this.articleOrder = articleOrder
            // The discount is based on the stored montantHTbrute, not on the field values.
            val montantRemise = Facture.getMontantRemise(articleOrder.montantHTbrute, this.articleOrder?.typeRemise, this.articleOrder?.valeurRemise ?: 0.0)
            binding.formNomArticle.setText(this.articleOrder?.nom)
            binding.formQuantiteArticle.setText(String.format("%s", this.articleOrder?.quantite))
            binding.formArticleUnite.setSelection(this.articleOrder?.unite?.id?:0, true)
            binding.formCoutArticle.setText(String.format("%s", this.articleOrder?.coutUnitaire))
            binding.formRemarqueArticle.setText(this.articleOrder?.remarque)
            binding.formTaxeArticle.setText(String.format("%s", this.articleOrder?.tva))
            // These labels overwrite the ones the watchers just computed, so the dialog opens
            // showing amounts derived from the stored line.
            binding.formArticleMontantTaxe.text = Utils.toPrice(((this.articleOrder?.montantHTbrute ?: 0.0) - montantRemise) * ((this.articleOrder?.tva
                ?: 0.0) / 100))
            binding.formArticleMontant.text = Utils.toPrice((this.articleOrder?.montantHTbrute ?: 0.0) - montantRemise)
            binding.formArticleMontantTtc.text = Utils.toPrice(((this.articleOrder?.montantHTbrute ?: 0.0) - montantRemise) * (1 + (this.articleOrder?.tva ?: 0.0) / 100))
            binding.formRemiseArticle.setText(String.format("%s", montantRemise))
        }
        // Shown even when articleOrder is null, which gives an empty form for a new line; after
        // close() the dialog is null and nothing appears.
        dialog?.show()
    }

    /**
     * Checks stop at the first empty or unreadable field, in the order name, quantity, cost, tax,
     * and each passing field has its error cleared. Tax is optional and counts as 0 when empty.
     */
    fun validateData(): Boolean {
        // Name, quantity and cost are required, and their emptiness check trims spaces, so a field
        // holding only spaces counts as empty.
        if(binding.formNomArticle.text.toString().trim().isEmpty()){
            binding.formNomArticle.error = "Entre le nom de l'articleOrder ou la désignation"
            return false
        } else binding.formNomArticle.error = null
        if(binding.formQuantiteArticle.text.toString().trim().isEmpty()){
            binding.formQuantiteArticle.error = "Entre la quantité"
            return false
        } else if(binding.formQuantiteArticle.text.toString().toDoubleOrNull() == null){
            binding.formQuantiteArticle.error = "Valeur incorrecte"
            return false
        } else binding.formQuantiteArticle.error = null
        if(binding.formCoutArticle.text.toString().trim().isEmpty()){
            binding.formCoutArticle.error = "Entre le coût/prix unitaire"
            return false
        } else if(binding.formCoutArticle.text.toString().toDoubleOrNull() == null){
            binding.formCoutArticle.error = "Valeur incorrecte"
            return false
        } else binding.formCoutArticle.error = null
        // An empty tax passes. Any other text that does not parse fails, which keeps the data
        // getter from throwing on it.
        if(binding.formTaxeArticle.text.toString().isNotEmpty() && binding.formTaxeArticle.text.toString().toDoubleOrNull() == null){
            binding.formTaxeArticle.error = "Valeur incorrecte"
            return false
        } else binding.formTaxeArticle.error = null
        return true
    }

}
