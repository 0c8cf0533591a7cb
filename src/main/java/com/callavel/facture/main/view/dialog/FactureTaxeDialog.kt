/*
 * Shows a form for a tax percentage entered as a whole number and returns it as an Int. The
 * caller's OK handler is expected to call validateData before getData, because getData parses
 * strictly and throws on bad input. It must also call close, since noAutoDismiss keeps the dialog
 * open.
 */
package com.callavel.facture.main.view.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.callavel.facta.R
import com.callavel.facture.databinding.FormFactureTaxeBinding

class FactureTaxeDialog(context: Context, function : MaterialDialog.() -> Unit) {

    private var dialog : MaterialDialog? = null
    private lateinit var binding : FormFactureTaxeBinding
    /**
     * Last value loaded by show or read by getData.
     */
    private var valeurTaxe: Int? = null

    init {
        dialog = MaterialDialog(context)
            .positiveButton(text = "Ok", click = function)
            .negativeButton(text = "Annuler") { close() }
            .noAutoDismiss()
            .title(text = "Taxe en %")
            .icon(R.drawable.icons8_impots_48)

        binding = FormFactureTaxeBinding.inflate(dialog?.layoutInflater!!)
        dialog?.customView(view =  binding.root, scrollable = true, dialogWrapContent = true)
    }

    fun close(){
        dialog?.dismiss()
        dialog = null
    }

    fun getData(): Int? {
        // toInt throws NumberFormatException on empty or non-integer text such as "12.5", so this
        // must only run after validateData returns true.
        valeurTaxe = binding.formTaxeFacture.text.toString().toInt()
        return valeurTaxe
    }

    fun show(valeurTaxe: Int?) {
        this.valeurTaxe = valeurTaxe
        // A null value leaves the field empty.
        binding.formTaxeFacture.setText(this.valeurTaxe?.toString())

        dialog?.show()
    }

    fun validateData(): Boolean {

        if(binding.formTaxeFacture.text.toString().trim().isEmpty()){
            binding.formTaxeFacture.error = "Entre le % de la taxe"
            return false
        }
        else if(binding.formTaxeFacture.text.toString().toIntOrNull() == null){
            binding.formTaxeFacture.error = "Valeur incorrecte"
            return false
        }
        else binding.formTaxeFacture.error = null

        return true
    }

}
