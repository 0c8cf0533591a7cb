/*
 * Runs a three-page company-details form inside a MaterialDialog, using a flipper for the pages
 * and the dialog's buttons to move between them. The caller's positive callback runs on every
 * "next" click. validateData moves forward a page and returns true only on the last page, so the
 * callback can call getData and then close. The negative button goes back a page, or closes the
 * dialog on the first page. The entreprise field links show and getData: show loads a record into
 * the fields, and getData writes the fields back into that same object. After close, the dialog
 * reference is null and validateData returns false.
 */
package com.callavel.facture.main.view.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.callavel.facta.R
import com.callavel.facture.databinding.FormInfoEntrepriseBinding
import com.callavel.facture.model.entity.Entreprise
import java.io.ByteArrayOutputStream

/**
 * posiListener is run for the positive button on every page, and listener is attached to the logo
 * button.
 */
class InfoEntrepriseDialog(
    context: Context,
    posiListener: (MaterialDialog) -> Unit,
    listener: View.OnClickListener
) {
    /**
     * Set by show when it gets a record, or by the first getData call. Later getData calls change
     * this same object instead of making a new one.
     */
    private var entreprise: Entreprise? = null
    // Goes back one step of the form, or closes the dialog on the first step
    private val negativeListener: (MaterialDialog) -> Unit =
        {
            val step = binding.formInfoEntrepriseFlipper.displayedChild

            binding.formInfoEntrepriseFlipper.inAnimation =
                AnimationUtils.loadAnimation(it.context, R.anim.slide_in_left)
            binding.formInfoEntrepriseFlipper.outAnimation =
                AnimationUtils.loadAnimation(it.context, R.anim.slide_out_right)
            when (step) {
                // Page indices are 0, 1 and 2. Going back one page rebuilds both buttons so their
                // labels match the page now shown.
                1 -> {
                    binding.formInfoEntrepriseFlipper.displayedChild = 0
                    clearListener()
                    setListeners(0)
                }
                2 -> {
                    binding.formInfoEntrepriseFlipper.displayedChild = 1
                    clearListener()
                    setListeners(1)
                }
                else -> {
                    // Page 0, or any index not handled above, closes the dialog.
                    close()
                }
            }


        }
    /**
     * This same callback is registered again after each page change.
     */
    private val positiveListener: (MaterialDialog) -> Unit = posiListener
    private var dialog: MaterialDialog? = null
    private lateinit var binding: FormInfoEntrepriseBinding

    init {
        Log.e("eeeeeeeeee", "init")
        // noAutoDismiss means a button click never closes the dialog by itself, so going between
        // pages and finishing both rely on close.
        dialog = MaterialDialog(
            context, MaterialDialog.DEFAULT_BEHAVIOR
        ).positiveButton(null, "Suivant >", click = {
            Log.e("eeeeeeeeee", "Appel")
            positiveListener.invoke(it)
        }).negativeButton(null, "Annuler", negativeListener).noAutoDismiss().title(null,"Votre entreprise")
            .icon(res = R.drawable.icons8_societe_48)
        // The binding needs the dialog's inflater, so it is created after the dialog is built.
        // Until then, anything that reads binding would fail because it is lateinit.
        binding = FormInfoEntrepriseBinding.inflate(dialog!!.layoutInflater)
        // The form is scrollable because its pages can be taller than the dialog.
        dialog?.customView(view = binding.root, scrollable = true, dialogWrapContent = true)
        binding.logoBtn.setOnClickListener(listener)
        binding.clear.setOnClickListener {
            setImage(null)
        }

        // Forward (slide-right) animations are the default. negativeListener switches to the
        // reverse ones, and validateData switches back.
        binding.formInfoEntrepriseFlipper.inAnimation =
            AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        binding.formInfoEntrepriseFlipper.outAnimation =
            AnimationUtils.loadAnimation(context, R.anim.slide_out_left)
        // Each shape sets the crop frame of the logo view: 1:1, 5:3 or 10:3. Returning true marks
        // the tapped item as selected.
        binding.logoShape.setOnNavigationItemSelectedListener { item ->
            return@setOnNavigationItemSelectedListener when (item.itemId) {
                R.id.bnav_square -> {
                    binding.formImageEntreprise.setAspectRatio(1, 1)
                    true
                }
                R.id.bnav_rectangle -> {
                    binding.formImageEntreprise.setAspectRatio(5, 3)
                    true
                }
                R.id.bnav_rectangle_long -> {
                    binding.formImageEntreprise.setAspectRatio(10, 3)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Material-dialogs adds button callbacks to a list, so clearing the list first stops a click
     * from calling the callback once for each earlier registration.
     */
    private fun clearListener() {
        dialog?.clearPositiveListeners()
        dialog?.clearNegativeListeners()
    }

    /**
     * After this, the dialog reference is null: show only fills the fields, and validateData
     * always returns false.
     */
    fun close() {
        dialog?.dismiss()
        dialog = null

    }

    /**
     * Reads the current page, so it must be called after displayedChild has been changed.
     */
    private fun getNegativeText(): String {
        return when (binding.formInfoEntrepriseFlipper.displayedChild) {
            0 -> "Annuler"
            1 -> "< Précedent"
            2 -> "< Précédent"
            else -> "Annuler"
        }
    }

    private fun getPositiveText(): String {
        return when (binding.formInfoEntrepriseFlipper.displayedChild) {
            0 -> "Suivant >"
            1 -> "Suivant >"
            2 -> "Ok"
            else -> "Ok"
        }
    }

    /**
     * The cropped logo is compressed to JPEG at quality 100. When the crop view gives no bitmap,
     * image stays null, so the stored logo becomes null.
     */
    fun getData(): Entreprise? {
        val baos = ByteArrayOutputStream()
        var image: ByteArray? = null
        val bitmap: Bitmap? = binding.formImageEntreprise.croppedImage
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // The first call builds a new record from the field values. Later calls change the
        // existing one in place, so the caller gets the same reference each time.
        if (entreprise == null) {
            entreprise = Entreprise(
                binding.formNomEntreprise.text.toString(),
                binding.formIfuEntreprise.text.toString(),
                binding.formRcEntreprise.text.toString(),
                binding.formAdresseEntreprise.text.toString(),
                binding.formMobileEntreprise.text.toString(),
                binding.formFixeEntreprise.text.toString(),
                binding.formFaxEntreprise.text.toString(),
                binding.formEmailEntreprise.text.toString(),
                binding.formSiteWebEntreprise.text.toString(),

                if (bitmap != null) baos.toByteArray() else image
            )
        } else {
            entreprise!!.nom = binding.formNomEntreprise.text.toString().trim()
            entreprise!!.ifu = binding.formIfuEntreprise.text.toString().trim()
            entreprise!!.rc = binding.formRcEntreprise.text.toString().trim()
            entreprise!!.adresse = binding.formAdresseEntreprise.text.toString().trim()
            entreprise!!.phoneMobile = binding.formMobileEntreprise.text.toString().trim()
            entreprise!!.phoneFixe = binding.formFixeEntreprise.text.toString().trim()
            entreprise!!.fax = binding.formFaxEntreprise.text.toString().trim()
            entreprise!!.email = binding.formEmailEntreprise.text.toString().trim()
            entreprise!!.siteWeb = binding.formSiteWebEntreprise.text.toString().trim()
            entreprise!!.image =
                if (bitmap != null) baos.toByteArray() else image
        }
        return entreprise
    }

    /**
     * Decodes the file at path into the logo view. A null path empties the view, which is how the
     * clear button removes the logo.
     */
    fun setImage(path: String?) {
        if (path !=null) {
            var myBitmap = BitmapFactory.decodeFile(path)
            binding.formImageEntreprise.setImageBitmap(myBitmap)
        }else{
            binding.formImageEntreprise.setImageBitmap(null)

        }
    }

    /**
     * The fields are filled before the dialog is shown. The shape is chosen after it is shown,
     * from whatever record entreprise holds, including one kept from an earlier getData.
     */
    fun show(data: Entreprise?) {
        if (data != null) {
            entreprise = data
            binding.formNomEntreprise.setText(entreprise?.nom)
            binding.formIfuEntreprise.setText(entreprise?.ifu)
            binding.formRcEntreprise.setText(entreprise?.rc)
            binding.formAdresseEntreprise.setText(entreprise?.adresse)
            binding.formMobileEntreprise.setText(entreprise?.phoneMobile)
            binding.formFixeEntreprise.setText(entreprise?.phoneFixe)
            binding.formFaxEntreprise.setText(entreprise?.fax)
            binding.formEmailEntreprise.setText(entreprise?.email)
            binding.formSiteWebEntreprise.setText(entreprise?.siteWeb)
            // The field is read again here because the reference is nullable. A null image leaves
            // whatever bitmap the view already has.
            if (entreprise?.image != null) {
                var bitmap = entreprise?.image?.let {
                    BitmapFactory.decodeByteArray(
                        it,
                        0,
                        it.size
                    )
                }
                binding.formImageEntreprise.setImageBitmap(bitmap)
            }
        }
        dialog?.show()
        if (entreprise?.image != null) {
            val myBitmap = BitmapFactory.decodeByteArray(
                entreprise?.image, 0,
                entreprise?.image?.size ?: 0
            )
            // Selects the logo shape closest to the stored image's aspect ratio
            val ratio = Math.round(myBitmap.width.toDouble() / myBitmap.height)
            // Setting selectedItemId runs the item listener, which also sets the crop frame.
            // Worked examples: 500×300 gives 1.67, which rounds to 2 and matches round(5/3), so
            // rectangle. 1000×300 gives 3.33, which rounds to 3 and matches round(10/3), so long
            // rectangle. 300×500 gives 0.6, which rounds to 1, so square.
            when (ratio) {

                1L -> {
                    binding.logoShape.selectedItemId = R.id.bnav_square

                }
                Math.round(5.0 / 3)->{
                    binding.logoShape.selectedItemId = R.id.bnav_rectangle
                }
                Math.round(10.0 / 3)->{
                    binding.logoShape.selectedItemId = R.id.bnav_rectangle_long
                }
                else -> {
                    binding.logoShape.selectedItemId = R.id.bnav_square
                }
            }
        } else {
            // With no logo, the crop frame starts at 5:3 without changing the selected item.
            binding.formImageEntreprise.setAspectRatio(5, 3)
        }

    }


    /**
     * On pages 0 and 1, a valid page moves the flipper forward and still returns false. Only page
     * 2 returns true, which tells the caller the form is complete.
     */
    fun validateData(): Boolean {
        var position = binding.formInfoEntrepriseFlipper.displayedChild
        Log.e("eeeeeeeeee", (dialog == null).toString())
        if (dialog == null) return false
        Log.e("eeeeeeeeee2", "Pass")
        // The forward animations are set before a validator may change the page, so the move
        // slides right.
        binding.formInfoEntrepriseFlipper.inAnimation =
            AnimationUtils.loadAnimation(dialog!!.context, R.anim.slide_in_right)
        binding.formInfoEntrepriseFlipper.outAnimation =
            AnimationUtils.loadAnimation(dialog!!.context, R.anim.slide_out_left)
        var valid = true
        Log.e("eeeeeeeeId", position.toString())
        when (position) {
            0 -> valid = validate0()
            1 -> valid = validate1()
            2 -> valid = validate2()

        }
        return valid
    }

    /**
     * Only the first empty required field (name, then address) gets an error. Fields that are
     * filled have their earlier error cleared.
     */
    private fun validate0(): Boolean {

        if (binding.formNomEntreprise.text.toString().trim().isEmpty()) {
            Log.e("eeeeeeeeV", "-" + binding.formNomEntreprise.text.toString().trim() + "-")
            binding.formNomEntreprise.error = "Entre le nom de votre entreprise"
            return false
        } else binding.formNomEntreprise.error = null
        if (binding.formAdresseEntreprise.text.toString().trim().isEmpty()) {
            binding.formAdresseEntreprise.error = "Entre l'adresse de votre entreprise"
            return false
        } else binding.formAdresseEntreprise.error = null
        // The buttons are rebuilt after the page changes so that their labels come from the new
        // page.
        binding.formInfoEntrepriseFlipper.displayedChild = 1
        clearListener()
        setListeners(1)
        return false
    }

    /**
     * Only the mobile number is required on the second page. The landline, fax, email and website
     * fields are never checked.
     */
    private fun validate1(): Boolean {
        if (binding.formMobileEntreprise.text.toString().trim().isEmpty()) {
            binding.formMobileEntreprise.error = "Entre le N° de téléphone mobile"
            return false
        } else binding.formMobileEntreprise.error = null

        binding.formInfoEntrepriseFlipper.displayedChild = 2
        clearListener()
        setListeners(2)
        return false
    }

    /**
     * The last page has no checks, so reaching it is enough for validateData to return true.
     */
    private fun validate2(): Boolean {
        return true
    }


    /**
     * Must run after clearListener. Otherwise each button would keep its earlier callback as well
     * as this one.
     */
    private fun setListeners(step: Int) {

        dialog?.positiveButton(null,getPositiveText(), click = positiveListener)
        dialog?.negativeButton(null,getNegativeText(), click = negativeListener)
    }
}
