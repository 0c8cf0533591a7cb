/*
 * Shows a modal form for an invoice's title, number and date, and returns the entered values as a
 * FactureInfos. The caller supplies the OK handler at construction. Because noAutoDismiss keeps
 * the dialog open after either button, that handler must call close itself. show pre-fills the
 * form from existing data. The date field is filled only through a DatePickerDialog, which also
 * stores the chosen day in time as epoch milliseconds.
 */
package com.callavel.facture.main.view.dialog

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.callavel.base.utils.DateTimeFactory
import com.callavel.facta.R
import com.callavel.facture.databinding.FormFactureInformationBinding
import com.callavel.facture.model.entity.`object`.FactureInfos
import java.util.Calendar
import java.util.Date

class FactureInformationDialog(context: Context, function : MaterialDialog.() -> Unit ) {

    /**
     * Set to null by close, after which show and close do nothing, so an instance cannot be shown
     * again once it is closed.
     */
    private var dialog : MaterialDialog? = null

    private var factureInfos: FactureInfos = FactureInfos()

    /**
     * Epoch milliseconds of the chosen date; stays 0 until the picker is used or show loads a
     * value.
     */
    var time : Long = 0L

    lateinit var binding : FormFactureInformationBinding

    init {

        dialog = MaterialDialog(context)
            .positiveButton(text = "Ok", click = function)
            .negativeButton(text = "Annuler") { close() }
            .noAutoDismiss()
            .title(text = "Information facture")
            .icon(R.drawable.icons8_facture_50)

        // Inflated with the dialog's own inflater; the !! throws during construction if no
        // inflater is available.
        binding = dialog?.layoutInflater?.let { FormFactureInformationBinding.inflate(it) }!!
        dialog?.customView(view = binding.root, scrollable = true, dialogWrapContent = true)

        binding.formDateFacture.setOnClickListener {
            // Get Current Date
            val c = Calendar.getInstance()

            // The picker always opens on today's date, not on the date already held in time.
            val datePickerDialog = DatePickerDialog(it.context,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                        val x = Calendar.getInstance()
                        // Hour, minute and second are set to zero, so time marks the start of the
                        // picked day in the device's time zone.
                        x.set(year, monthOfYear, dayOfMonth,0,0,0)
                        time = x.time.time
                        // DatePicker months are zero-based, so a March pick arrives as 2 and is
                        // shown as month 3.
                        binding.formDateFacture.setText(String.format("%s/%s/%d", DateTimeFactory.to2Digit(dayOfMonth), DateTimeFactory.to2Digit(monthOfYear + 1), year))
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
            datePickerDialog.show()
        }
    }

    fun close(){
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Builds a new FactureInfos from the current text fields and time without validating them, so
     * it never returns null despite the nullable type.
     */
    fun getData() : FactureInfos? {
        val titre = binding.formTitreFacture.text.toString()
        val numFacture = binding.formNumFacture.text.toString()

        factureInfos = FactureInfos(titre, numFacture, time)

        return factureInfos
    }

    /**
     * With null, the fields keep whatever they held from earlier use.
     */
    fun show(factureInfos: FactureInfos?) {

        if (factureInfos != null) {
            this.factureInfos = factureInfos

            binding.formTitreFacture.setText(this.factureInfos.titre)
            // time is reloaded so getData returns the stored time even when the picker is not opened.
            time = this.factureInfos.time
            binding.formDateFacture.setText(DateTimeFactory.toShortStringDate(Date(time)))
            binding.formNumFacture.setText(this.factureInfos.numero)
        }

        dialog?.show()
    }

    /**
     * Checks number, then title, then date, and stops at the first empty one, so only that field
     * shows an error; whitespace-only text counts as empty.
     */
    fun validateData(): Boolean {
        if(binding.formNumFacture.text.toString().trim().isEmpty()){
            binding.formNumFacture.error = "Entre le numéro de la facture"
            return false
        }
        else binding.formNumFacture.error = null

        if(binding.formTitreFacture.text.toString().trim().isEmpty()){
            binding.formTitreFacture.error = "Entre le titre de la facture"
            return false
        }
        else binding.formTitreFacture.error = null

        if(binding.formDateFacture.text.toString().trim().isEmpty()){
            binding.formDateFacture.error = "Entre la date de la facture"
            return false
        }
        else binding.formDateFacture.error = null

        return true
    }


}
