/*
 * Shows a form for choosing a discount type from a spinner and, for some types, an amount, and
 * returns the result as a Remise. Spinner position 0 means no amount: the amount field is disabled
 * and getData reports 0.0. Spinner positions are mapped to and from Remise types through
 * Remise.getRemiseType and getRemisePosition. As in the other dialogs, the caller's OK handler
 * must call close, because noAutoDismiss keeps the dialog open.
 */
package com.callavel.facture.main.view.dialog

import android.content.Context
import android.view.View
import android.widget.AdapterView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.callavel.facta.R
import com.callavel.facture.databinding.FormFactureRemiseBinding
import com.callavel.facture.model.entity.`object`.Remise

class FactureRemiseDialog(val context: Context, function : MaterialDialog.() -> Unit) {
    /**
     * Nulled by close, so a closed instance can no longer be shown.
     */
    private var dialog : MaterialDialog? = null
    private var remise: Remise = Remise()
    private lateinit var binding: FormFactureRemiseBinding

    init {
        dialog = MaterialDialog(context)
            .positiveButton(text = "Ok", click = function)
            .negativeButton(text = "Annuler") { close() }
            .noAutoDismiss()
            .title(text = "Remise")
            .icon(R.drawable.icons8_remise_48)

        binding = dialog?.layoutInflater?.let { FormFactureRemiseBinding.inflate(it) }!!
        dialog?.customView(view =  binding.root, scrollable = true, dialogWrapContent = true)

        binding.formTypeRemiseFacture.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener{
                // The enabled state only follows selection changes; positions other than 0, 1 and
                // 2 leave it unchanged.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    when(position) {
                        0 -> {binding.formMontantRemiseFacture.isEnabled = false}
                        1, 2 -> {binding.formMontantRemiseFacture.isEnabled = true}
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    fun close(){
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Rebuilds the Remise from the spinner and amount field on every call.
     */
    fun getData(): Remise {
        if (binding.formTypeRemiseFacture.selectedItemPosition == 0) {
            remise =
                Remise(Remise.getRemiseType(binding.formTypeRemiseFacture.selectedItemPosition), 0.0)
        } else {
            // Stays 0.0 when the field is empty or cannot be parsed; the parse exception is caught
            // and printed, never rethrown.
            var montant = 0.0
            try {
                if (binding.formMontantRemiseFacture.text.toString().isNotEmpty())
                    montant = binding.formMontantRemiseFacture.text.toString().toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            remise = Remise(
                Remise.getRemiseType(binding.formTypeRemiseFacture.selectedItemPosition),
                montant
            )
        }

        return remise
    }

    fun show(remise: Remise?) {
        if (remise != null) { this.remise = remise
            // Writes the amount through string concatenation, so 10.0 appears as "10.0".
            binding.formMontantRemiseFacture.setText(""+this.remise.valeur)
            // Setting the spinner position lets the selection listener update whether the amount
            // field is enabled.
            binding.formTypeRemiseFacture.setSelection(Remise.getRemisePosition(this.remise.type))
        }

        dialog?.show()
    }

    /**
     * Position 0 always passes, whatever the amount field holds.
     */
    fun validateData(): Boolean {

        // For other types the amount must be given and be a number, so getData never drops it.
        if(binding.formTypeRemiseFacture.selectedItemPosition ==0) return true

        if(binding.formMontantRemiseFacture.text.toString().trim().isEmpty()){
            binding.formMontantRemiseFacture.error = "Entre le montant de la remise"
            return false
        }
        else if(binding.formMontantRemiseFacture.text.toString().toDoubleOrNull() == null){
            binding.formMontantRemiseFacture.error = "Valeur incorrecte"
            return false
        }
        else binding.formMontantRemiseFacture.error = null

        return true
    }

}
