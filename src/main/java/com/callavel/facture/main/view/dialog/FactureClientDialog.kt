/*
 * Shows a MaterialDialog holding the client form, fills it from a Client or from a picked contact,
 * and reads it back as a Client in getData. Because of noAutoDismiss, the positive button only
 * runs the caller's callback, which has to call validateData and getData and then close. close
 * drops the dialog, so later calls to show or close do nothing.
 */
package com.callavel.facture.main.view.dialog

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.callavel.facta.R
import com.callavel.facture.databinding.FormFactureClientBinding
import com.callavel.facture.model.entity.Client

class FactureClientDialog(context: Context, title: String?, callback: ((MaterialDialog) -> Unit)?,
                          listener: View.OnClickListener?) {
    /**
     * Nullable because close sets it to null, and every later use goes through ?.
     */
    private var dialog: MaterialDialog?
    private var client: Client? = null
    private lateinit var binding: FormFactureClientBinding

    init {
        dialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
                .positiveButton(text= "Ok", click = callback)
                .negativeButton(text = "Annuler") { close() }
                .noAutoDismiss()
                .title(text = title)
                .icon(R.drawable.icons8_gestion_des_clients_50)
        // The !! holds because dialog was assigned just above.
        binding = FormFactureClientBinding.inflate(dialog?.layoutInflater!!)
        dialog?.customView(view = binding.root, scrollable = true, dialogWrapContent = true)
        // Clicks on the contact button go to the caller's listener; setFromContact fills only the
        // name and mobile fields and leaves the others as they are.
        binding.contactBtn.setOnClickListener(listener)
    }

    fun close() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * With no client from show, this builds a new Client. Otherwise it writes the trimmed fields
     * into the same object, so the instance passed to show is changed in place.
     */
    fun getData(): Client? {
        if(client == null) {
            val nom = binding.formNomClientFacture.text.toString().trim()
            val email = binding.formEmailClientFacture.text.toString().trim()
            val fixe = binding.formFixeClientFacture.text.toString().trim()
            val portable = binding.formPortableClientFacture.text.toString().trim()
            val fax = binding.formFaxClientFacture.text.toString().trim()
            client = Client(nom, email, fixe, portable, fax)
        }else {
            client?.nom = binding.formNomClientFacture.text.toString().trim()
            client?.email = binding.formEmailClientFacture.text.toString().trim()
            client?.phoneFixe = binding.formFixeClientFacture.text.toString().trim()
            client?.portable = binding.formPortableClientFacture.text.toString().trim()
            client?.fax = binding.formFaxClientFacture.text.toString().trim()
        }

        return client
    }

    fun setFromContact(nom: String?, portable: String?) {
        binding.formNomClientFacture.setText(nom)
        binding.formPortableClientFacture.setText(portable)
    }

    /**
     * A null client empties every field and makes the next getData call create a new Client.
     */
    fun show(cl: Client?) {
        client = cl
        binding.formNomClientFacture.setText(cl?.nom)
        binding.formEmailClientFacture.setText(cl?.email)
        binding.formPortableClientFacture.setText(cl?.portable)
        binding.formFixeClientFacture.setText(cl?.phoneFixe)
        binding.formFaxClientFacture.setText(cl?.fax)
        dialog?.show()
    }

    /**
     * Only the name is required; the email and phone fields are not checked.
     */
    fun validateData(): Boolean {
        val nom = binding.formNomClientFacture.text.toString().trim()
        if(nom.isEmpty()) {
            binding.formNomClientFacture.error = "Entre le nom du client"
            return false
        } else {
            binding.formNomClientFacture.error = null
        }
        return true
    }
}
