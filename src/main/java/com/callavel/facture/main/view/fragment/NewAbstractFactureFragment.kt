/*
 * Builds the screen that creates or edits one invoice (Facture), optionally seeded from a stock
 * exit (Sortie), and keeps that object and the views in step. onViewCreated reads the "facture"
 * and "sortie" arguments and fetches existing data through the
 * NewAbstractFactureFragmentViewListener. It then calls initView, which fills the header, adds one
 * row view per ArticleOrder and attaches watchers that write every edit back into the shared
 * facture field. Dialogs for tax, discount, invoice info, company and article lines change that
 * same object, and most of them then call updateFacture to recompute the totals. Activity results
 * come back through request codes 67, 73 and 65, and permission code 88. Rows can be reordered by
 * drag and drop, so the order of child views in articlesView must always match
 * facture.articleOrders, because handlers use indexOfChild as the list index.
 */
package com.callavel.facture.main.view.fragment

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.asImageBitmap
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.cynera.mvp.BindTo
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment
import com.callavel.base.utils.DateTimeFactory
import com.callavel.base.utils.Utils
import com.callavel.facta.R
import com.callavel.facture.databinding.FragmentNewAbstractFactureBinding
import com.callavel.facture.main.presenter.FragmentPresenter.NewAbstractFactureFragmentPresenter
import com.callavel.facture.main.view.activity.ArticleListActivity
import com.callavel.facture.main.view.activity.ClientListActivity
import com.callavel.facture.main.view.contract.fragment.NewAbstractFactureFragmentView
import com.callavel.facture.main.view.contract.fragment.NewAbstractFactureFragmentView.NewAbstractFactureFragmentViewListener
import com.callavel.facture.main.view.dialog.FactureArticleOrderDialog
import com.callavel.facture.main.view.dialog.FactureInformationDialog
import com.callavel.facture.main.view.dialog.FactureRemiseDialog
import com.callavel.facture.main.view.dialog.FactureTaxeDialog
import com.callavel.facture.main.view.dialog.InfoEntrepriseDialog
import com.callavel.facture.model.entity.Article
import com.callavel.facture.model.entity.ArticleOrder
import com.callavel.facture.model.entity.Client
import com.callavel.facture.model.entity.Facture
import com.callavel.facture.model.entity.Sortie
import com.callavel.facture.model.entity.`object`.FactureInfos
import com.callavel.facture.model.entity.`object`.Remise
import java.util.Date

/**
 * DEPRECATION is suppressed for the whole class because it uses getDrawable, getColor,
 * startActivityForResult, getParcelableExtra and View.startDrag. The contract overrides near the
 * end expose the facture and sortie, replace the facture, and report validation results.
 */
@Suppress("DEPRECATION")
@BindTo(NewAbstractFactureFragmentPresenter::class)
class NewAbstractFactureFragment : BaseAbsctractFragment<Any>(),
    NewAbstractFactureFragmentView {

    /**
     * Each dialog is kept in a field so its own callback, and later activity results, can reach
     * the instance currently shown. For example, backFromLogoSelector calls setImage on
     * entrepriseInfoFormDialog.
     */
    private var entrepriseInfoFormDialog: InfoEntrepriseDialog? = null
    private var factureInfoFormDialog: FactureInformationDialog? = null
    private var factureRemiseFormDialog: FactureRemiseDialog? = null
    private var factureTaxeFormDialog: FactureTaxeDialog? = null
    /**
     * This one field serves both the add and edit article dialogs, so backFromArticleSelector
     * sends the picked article to whichever dialog was created last.
     */
    internal var articleOrderFormDialog: FactureArticleOrderDialog? = null
    /**
     * This is the single invoice being edited. Text watchers, dialog callbacks and contract
     * setters create an empty Facture first when it is null, so they never write into nothing.
     */
    internal var facture: Facture? = null
    private var sortie: Sortie? = null
    /**
     * Set to true only when the "facture" argument carried an id other than -1, meaning an
     * existing invoice was loaded.
     */
    private var edit = false
    /**
     * Comes from the "sortie" argument. When editing with 0 there, it falls back to the loaded
     * facture's own sortieId.
     */
    private var sortieId: Long = 0
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentNewAbstractFactureBinding
    /**
     * Runs once from onViewCreated, after facture, edit, sortieId and sortie are set, because
     * every branch below reads them.
     */
    private fun initView() {
        // A validated invoice, or one tied to a sortie (by its own sortieId or by the argument),
        // loses the validate fab and the add-article button. Such an invoice can't gain lines or
        // be validated from here.
        if (facture?.isValidated == true || (facture?.sortieId ?: 0L) > 0 || sortieId > 0) {
            binding.fab.visibility = GONE
            binding.ajouterActicle.visibility = GONE
        } else if (facture?.isValidated != true) {
            // The fab refuses to validate an invoice without lines. Otherwise it asks for
            // confirmation, and ValidateFactureCallback runs only on "Continuer". Tapping outside
            // can't dismiss the dialog.
            binding.fab.setOnClickListener {
                if (!canValidate()) {
                    showToast("Aucun article ajouté")
                    return@setOnClickListener
                }
                val icon = requireContext().resources.getDrawable(
                    R.drawable.coche_48,
                    null
                )
                icon.setTint(resources.getColor(R.color.colorPrimary))
                MaterialDialog(requireContext())
                    .title(null, "Validation de la facture")
                    .message(
                        null,
                        "La validation est irréversible\nLes Devis et les factures proformat sont transformés en Facture.\nContinuer ?",
                        null
                    )
                    .positiveButton(
                        null,
                        "Continuer",
                        ValidateFactureCallback(
                            this
                        )
                    )
                    .negativeButton(null, "Annuler", null)
                    .cancelOnTouchOutside(false)
                    .icon(null, icon).show()

            }
        }
        // New invoices take the company from the listener and get a fresh header. Without a sortie
        // the title is empty, the next number comes from the listener and the date is now. With a
        // sortie the title is the sortie type's label and the time is the sortie's; a null sortie
        // time throws there.
        if (!edit) {
            facture?.setEntreprise(
                getListeners().get<NewAbstractFactureFragmentViewListener>(
                    NewAbstractFactureFragmentViewListener::class.java
                )!!.entreprise
            )
            if (sortie == null) {
                val numeroFacture = getListeners().get<NewAbstractFactureFragmentViewListener>(
                    NewAbstractFactureFragmentViewListener::class.java
                )!!.numeroFacture
                facture?.setFactureInfos(FactureInfos("", numeroFacture, Date().time))
            } else {
                facture?.setFactureInfos(
                    FactureInfos(
                        if (sortie != null && sortie?.typeSortie != null) sortie?.typeSortie?.label else null,
                        getListeners().get<NewAbstractFactureFragmentViewListener>(
                            NewAbstractFactureFragmentViewListener::class.java
                        )!!.numeroFacture,
                        sortie?.time!!
                    )
                )
            }
        }
        // Header fields are filled from the facture, and any missing value shows as an empty
        // string.
        binding.composeContent.setNumero(facture?.numero ?: "")
        displayEntrepriseInfos()
        binding.composeContent.date = DateTimeFactory.toShortStringDate(facture?.time?.let { Date(it) })
        binding.composeContent.titre = facture?.titre ?: ""
        binding.composeContent.nomClient =
            (if (facture != null && facture?.client != null && facture?.client?.target != null)
                facture?.client?.target?.nom else null) ?: ""
        binding.remarque.setText(facture?.remarque)
        binding.nomSignataire.setText(
            (if (facture != null && facture?.entreprise != null) facture?.entreprise?.target?.nomSignataire else null)
                ?: "")
        binding.titreSignataire.setText(
            (if (facture != null && facture?.entreprise != null) facture?.entreprise?.target?.titreSignataire else null)
                ?: "")
        binding.codeConsultation.setText(facture?.code)
        // && binds tighter than ||, so the tax and discount switches are locked when a sortie is
        // loaded and the facture has a positive sortieId, or when the invoice is validated.
        if (sortie != null && (facture?.sortieId ?: 0L) > 0 || facture?.isValidated == true) {
            binding.typetaxe.isEnabled = false
            binding.typeRemise.isEnabled = false
        }
        // A sortie whose facture isn't linked yet (sortieId 0) makes the type field read-only.
        // Each ligneSortie becomes an ArticleOrder that copies the article's name, unit, unit
        // cost, remark, VAT and discount, with the line's quantity.
        if (sortie != null && facture?.sortieId == 0L) {
            binding.typeFacture.setText(facture?.type)
            binding.typeFacture.isFocusable = false
            binding.typeFacture.inputType = InputType.TYPE_NULL
            sortie?.ligneSorties?.forEach { ligneSortie ->
                facture?.addArticle(ligneSortie.article.target.let { article ->
                    ArticleOrder(
                        article.nom,
                        ligneSortie.quantite,
                        article.unite,
                        article.coutUnitaire,
                        article.remarque,
                        false,
                        article.tva,
                        article.valeurRemise,
                        article.typeRemise
                    )
                })
            }
        }
        // position starts at -1 so ++position yields 0, 1, 2…, inserting each row at the same
        // index as its list entry. With three orders the rows go to slots 0, 1 and 2.
        var position = -1
        facture?.articleOrders?.forEach { article ->
            addArticleView(article, ++position, true)
            updateFacture()
        }
        // An edited invoice shows its stored type, and the totals are recomputed now that every
        // row exists.
        if (edit) {
            binding.typeFacture.setText(facture?.type)
            updateFacture()
        }
        // These overwrite the signatory fields filled from the company just above, so the
        // invoice's own values win. They run before the watchers are attached, so filling them
        // doesn't write back into the facture.
        binding.titreSignataire.setText(facture?.titreSignataire)
        binding.nomSignataire.setText(facture?.nomSignataire)
        // Each watcher stores the trimmed text after every change. For example, "  Gérant " is
        // kept as "Gérant".
        binding.titreSignataire.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (facture == null) {
                    facture = Facture()
                }
                facture?.titreSignataire = editable.toString().trim()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.nomSignataire.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (facture == null) {
                    facture = Facture()
                }
                facture?.nomSignataire = editable.toString().trim()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.remarque.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (facture == null) {
                    facture = Facture()
                }
                facture?.remarque = editable.toString().trim()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // The remarque watcher is already attached at this point, so setting the sortie's comment
        // here also copies it into facture.remarque.
        if (sortie != null) {
            binding.remarque.setText(sortie?.commentaire)
        }
        binding.codeConsultation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (facture == null) {
                    facture = Facture()
                }
                // Blank input is stored as null, not as an empty string.
                facture?.code = editable.toString().trim().let { if (it.isEmpty()) null else it }
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // The checked states are set before the listeners are attached, so restoring them doesn't
        // trigger updateFacture.
        binding.typetaxe.isChecked = facture?.isTypeTaxe == true
        binding.typeRemise.isChecked = facture?.isRemiseIndividuelle == true
        // Switching between per-line and global tax, or per-line and global discount, changes the
        // formulas in updateFacture, so the totals are recomputed at once.
        binding.typetaxe.setOnCheckedChangeListener { _, isChecked ->
            facture?.isTypeTaxe = isChecked
            updateFacture()
        }
        binding.typeRemise.setOnCheckedChangeListener { _, isChecked ->
            facture?.isRemiseIndividuelle = isChecked
            updateFacture()
        }
        // The signature flag is only stored. It doesn't affect any amount, so nothing is
        // recomputed.
        binding.signer.isChecked = facture != null && facture?.signer == true
        binding.signer.setOnCheckedChangeListener { _, isChecked ->
            facture?.signer = isChecked
        }
        // Initial labels use the global discount on the brute HT total, and tax on what remains.
        // If getMontantRemise returns 100 for a brute total of 1000, the tax is computed on 900.
        val totalHTbrute = facture?.totalHTbrute ?: 0.0
        binding.valeurRemise.text = String.format("%s",
            Utils.toPrice(Facture.getMontantRemise(totalHTbrute, facture?.typeRemise, facture?.valeurRemise ?: 0.0)))
        binding.valeurTaxe.text = String.format(
            "%s",
            if (facture != null)
                Utils.toPrice(
                    facture!!.getMontantTaxe(
                        totalHTbrute - Facture.getMontantRemise(
                            totalHTbrute, facture?.typeRemise, facture?.valeurRemise ?: 0.0
                        )
                    )
                )
            else null
        )
        // Click listeners are attached last, once the facture and views are fully set up.
        initClickListener()
    }

    /**
     * Copies the company's contact and legal fields into the compose header, using an empty string
     * for each missing value. Called at start and after the company dialog is confirmed.
     */
    private fun displayEntrepriseInfos() {
        binding.composeContent.telEntreprise =
            (if (facture != null && facture?.entreprise != null && facture?.entreprise?.target != null) facture?.entreprise?.target?.phoneMobile else null)
                ?: ""
        binding.composeContent.nomEntreprise =
            (if (facture != null && facture?.entreprise != null && facture?.entreprise?.target != null) facture?.entreprise?.target?.nom else null)
                ?: ""
        binding.composeContent.emailEntreprise =
            (if (facture != null && facture?.entreprise != null && facture?.entreprise?.target != null) facture?.entreprise?.target?.email else null)
                ?: ""
        binding.composeContent.ifu =
            (if (facture != null && facture?.entreprise != null && facture?.entreprise?.target != null) facture?.entreprise?.target?.ifu else null)
                ?: ""
        binding.composeContent.rc =
            (if (facture != null && facture?.entreprise != null && facture?.entreprise?.target != null) facture?.entreprise?.target?.rc else null)
                ?: ""
        binding.composeContent.adresse =
            (if (facture != null && facture?.entreprise != null && facture?.entreprise?.target != null) facture?.entreprise?.target?.adresse else null)
                ?: ""
        binding.composeContent.site =
            (if (facture != null && facture?.entreprise != null && facture?.entreprise?.target != null) facture?.entreprise?.target?.siteWeb else null)
                ?: ""

        getListeners().get<NewAbstractFactureFragmentViewListener>(
            NewAbstractFactureFragmentViewListener::class.java
        )!!.entreprise

        // The logo is decoded from the stored image bytes. decodeByteArray yields null for bytes
        // it can't decode, and then no logo is shown.
        binding.composeContent.logo = if (facture?.entreprise?.target?.image != null) BitmapFactory.decodeByteArray(
            facture?.entreprise?.target?.image, 0, facture?.entreprise?.target?.image?.size!!
        )?.asImageBitmap()
        else null
    }

    /**
     * Every editing entry point except the company and client headers is ignored once the invoice
     * is validated.
     */
    private fun initClickListener() {
        binding.composeContent.setOnInfoEntrepriseClick { OnContactEntrepriseClick(null) }
        binding.composeContent.setOnInfoClientClick { OnClientClick(null) }
        binding.ajouterActicle.setOnClickListener {
            if (facture?.isValidated != true) OnAjouterArticleClick(
                it
            )
        }
        binding.taxeBtn.setOnClickListener {
            if (facture?.isValidated != true) OnTaxeClick(
                it
            )
        }
        binding.remiseBtn.setOnClickListener {
            if (facture?.isValidated != true) OnRemiseClick(
                it
            )
        }
        binding.composeContent.setOnInfoFactureClick { if (facture?.isValidated != true) OnNumeroFactureClick(null) }
        binding.typeFacture.setOnClickListener {
            if (facture?.isValidated != true) onTypeFactureClick(
                it
            )
        }
    }

    /**
     * A new tax dialog is built on each click and pre-filled with the current taxe. Its callback
     * checks the input, stores the value (0 when getData returns null), refreshes the tax label,
     * closes the dialog and recomputes the totals.
     */
    fun OnTaxeClick(view: View?) {
        factureTaxeFormDialog =
            FactureTaxeDialog(requireContext()) {
                if (factureTaxeFormDialog?.validateData() != true) {
                    return@FactureTaxeDialog
                }
                if (facture == null) {
                    facture = Facture()
                }
                if (facture != null) {
                    facture?.taxe = factureTaxeFormDialog?.getData() ?: 0
                }
                val totalHTbrute = facture?.totalHTbrute ?: 0.0
                binding.valeurTaxe.text = String.format(
                    "%s",
                    if (facture != null)
                        Utils.toPrice(
                            facture!!.getMontantTaxe(
                                totalHTbrute - Facture.getMontantRemise(
                                    totalHTbrute, facture?.typeRemise, facture?.valeurRemise ?: 0.0
                                )
                            )
                        )
                    else null
                )
                factureTaxeFormDialog?.close()
                updateFacture()
            }
        factureTaxeFormDialog!!.show(if (facture != null) facture?.taxe else null)
    }

    /**
     * The callback stores the discount from the dialog and shows the global discount amount on the
     * brute HT total. The dialog is pre-filled only when a discount type is already set, passing
     * type and value as a Remise.
     */
    fun OnRemiseClick(view: View?) {
        factureRemiseFormDialog =
            FactureRemiseDialog(requireContext()) {
                if (factureRemiseFormDialog?.validateData() == true) {
                    if (facture == null) {
                        facture = Facture()
                    }
                    if (facture != null) {
                        facture?.setFactureRemise(factureRemiseFormDialog?.getData())
                    }
                    binding.valeurRemise.text = String.format(
                        "%s",
                        Utils.toPrice(
                            Facture.getMontantRemise(
                                facture?.totalHTbrute ?: 0.0, facture?.typeRemise, facture?.valeurRemise ?: 0.0
                            )
                        )
                    )
                    factureRemiseFormDialog?.close()
                    updateFacture()
                }
            }
        factureRemiseFormDialog!!.show(if (facture != null && facture?.typeRemise != null) Remise(
            facture!!.typeRemise,
            facture!!.valeurRemise
        ) else null)
    }

    /**
     * The callback updates only number, date and title in the header and doesn't recompute totals.
     * Pre-filling uses the listener's next number when the facture has no number or an empty one,
     * and the current time when it has no time.
     */
    fun OnNumeroFactureClick(view: View?) {
        factureInfoFormDialog =
            FactureInformationDialog(requireContext()) {
                if (factureInfoFormDialog?.validateData() != true) {
                    return@FactureInformationDialog
                }
                if (facture == null) {
                    facture = Facture()
                }
                if (facture != null) {
                    facture?.setFactureInfos(factureInfoFormDialog?.getData())
                }
                binding.composeContent.numero = facture?.numero ?: ""
                binding.composeContent.date = DateTimeFactory.toShortStringDate(facture?.time?.let { Date(it) })
                binding.composeContent.titre = facture?.titre ?: ""
                factureInfoFormDialog?.close()
            }
        factureInfoFormDialog!!.show(
            if (facture == null) FactureInfos(
                null,
                getListeners().get<NewAbstractFactureFragmentViewListener>(
                    NewAbstractFactureFragmentViewListener::class.java
                )!!.numeroFacture,
                Date().time
            ) else FactureInfos(
                facture?.titre,
                if (facture != null && facture?.numero != null) if (facture?.numero?.isEmpty() == true) getListeners().get<NewAbstractFactureFragmentViewListener>(
                    NewAbstractFactureFragmentViewListener::class.java
                )!!.numeroFacture else facture?.numero else getListeners().get<NewAbstractFactureFragmentViewListener>(
                    NewAbstractFactureFragmentViewListener::class.java
                )!!.numeroFacture,
                facture?.time ?: Date().time
            )
        )
    }

    /**
     * The dialog takes two callbacks: confirm and pick logo. Confirm stores the company, copies
     * the signatory text fields into it, refreshes the header and passes the same data to the
     * listener's updateEntreprise.
     */
    fun OnContactEntrepriseClick(view: View?) {
        entrepriseInfoFormDialog =
            InfoEntrepriseDialog(requireContext(), { dialog ->
                Log.e("eeeeeeeeee", "invoque")
                if (entrepriseInfoFormDialog?.validateData() != true) {
                    return@InfoEntrepriseDialog
                }
                if (facture == null) {
                    facture = Facture()
                }
                val data = entrepriseInfoFormDialog?.getData()
                facture?.setEntreprise(data)
                if (facture?.entreprise?.target != null) {
                    facture?.entreprise?.target?.titreSignataire = binding.titreSignataire.text.toString().trim()
                }
                if (facture?.entreprise?.target != null) {
                    facture?.entreprise?.target?.nomSignataire = binding.nomSignataire.text.toString().trim()
                }
                displayEntrepriseInfos()
                entrepriseInfoFormDialog?.close()
                getListeners().get<NewAbstractFactureFragmentViewListener>(
                    NewAbstractFactureFragmentViewListener::class.java
                )!!.updateEntreprise(data)
            }) {
                // Without the storage read permission, the request is made with code 88, and
                // onRequestPermissionsResult opens the picker once it is granted. With the
                // permission, the picker opens directly.
                if (facture == null) {
                    facture = Facture()
                }
                if (!Utils.checkPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Utils.requestPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 88)
                } else {
                    selectEntrepriseImage()
                }
            }
        entrepriseInfoFormDialog!!.show(if (facture != null && facture?.entreprise != null) facture?.entreprise?.target else null)
    }

    /**
     * The client list receives the current client, if any, as the "client" extra. Its result
     * returns under code 67 to backFromClientSelector.
     */
    fun OnClientClick(view: View?) {
        startActivityForResult(Intent(context, ClientListActivity::class.java).apply {
            if (facture != null) {
                putExtra("client", if (facture != null && facture?.client != null) facture?.client?.target else null)
            }
        }, 67)
    }

    /**
     * Routes results by request code: 67 for client, 73 for logo, 65 for article. Other codes are
     * only passed on, and super runs after every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            67 -> {
                backFromClientSelector(resultCode, data)
            }

            73 -> {
                backFromLogoSelector(resultCode, data)
            }

            65 -> {
                backFromArticleSelector(resultCode, data)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The picked Article from the "article" extra goes to the article dialog held in the field. If
     * that field is null, nothing happens.
     */
    private fun backFromArticleSelector(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            articleOrderFormDialog?.setSelectedArticleInfo(
                data?.getParcelableExtra<Article>(
                    "article"
                )
            )
        }
    }

    /**
     * Only RESULT_OK changes the client. Cancelling leaves the current client and header
     * untouched.
     */
    private fun backFromClientSelector(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (facture == null) {
                facture = Facture()
            }
            facture?.setClient(data?.getParcelableExtra<Client>("client"))
            binding.composeContent.nomClient =
                (if (facture != null && facture?.client != null && facture?.client?.target != null) facture?.client?.target?.nom else null)
                    ?: ""
        }
    }

    /**
     * Lines can be added only to an unvalidated invoice without a sortie. On confirm the order is
     * added to the facture, its row is appended and the same object is handed to the listener's
     * saveArticle. The second callback opens the article picker.
     */
    fun OnAjouterArticleClick(view: View?) {
        if (sortie == null && facture?.isValidated != true) {
            articleOrderFormDialog =
                FactureArticleOrderDialog(requireContext(),
                    { _ ->
                        if (articleOrderFormDialog != null && articleOrderFormDialog!!.validateData()) {
                            if (facture == null) facture = Facture()
                            val article = articleOrderFormDialog?.data
                            facture?.addArticle(article)
                            articleOrderFormDialog?.close()
                            article?.let {
                                // After addArticle the new entry is last. With three orders it
                                // sits at index 2, which is exactly the child slot being appended.
                                addArticleView(it, if (facture != null && facture?.articleOrders != null) facture?.articleOrders?.size!! - 1 else 0, true)
                            }
                            getListeners().get<NewAbstractFactureFragmentViewListener>(
                                NewAbstractFactureFragmentViewListener::class.java
                            )!!.saveArticle(article)
                        }
                    }, {
                        startSelectArticleActivity()
                    }, false, null)
            articleOrderFormDialog!!.show(null)
        }
    }

    /**
     * The "select" extra set to true asks the article list for a selection. The choice returns
     * under code 65.
     */
    private fun startSelectArticleActivity() {
        val intent = Intent(requireActivity(), ArticleListActivity::class.java).apply {
            putExtra("select", true)
        }
        startActivityForResult(intent, 65)
    }

    /**
     * True only when the facture exists and holds at least one ArticleOrder. This gates the
     * validation dialog.
     */
    private fun canValidate(): Boolean {
        return facture != null && facture?.articleOrders != null && !facture?.articleOrders.isNullOrEmpty()
    }

    /**
     * Inflates a row, fills it from the given order and inserts it at position. The 0 passed to
     * updateArticleView is unused because both the article and the layout are supplied.
     */
    private fun addArticleView(article: ArticleOrder, position: Int, displayMessage: Boolean) {
        val inflater = LayoutInflater.from(requireContext())
        val articleLayout = inflater.inflate(R.layout.new_abstract_facture_article_item, null)
        updateArticleView(article, articleLayout, 0)
        // Tapping a row to edit it is enabled only for unvalidated invoices without a sortie.
        if (sortie == null && facture != null && facture?.isValidated != true) {
            articleLayout.setOnClickListener { itemView ->
                val art = if (facture != null && facture?.articleOrders != null) facture?.articleOrders?.get(
                    binding.articlesView.indexOfChild(itemView)
                ) else null
                articleOrderFormDialog =
                    FactureArticleOrderDialog(
                        requireContext(),
                        ArticleOrderDialogCallback(this, itemView), {
                            startSelectArticleActivity()
                        },
                        true
                    ) {
                        articleOrderFormDialog?.close()
                        facture?.articleOrders?.removeAt(binding.articlesView.indexOfChild(itemView))
                        binding.articlesView.removeView(itemView)
                        updateFacture()
                    }
                articleOrderFormDialog?.show(art)
            }
        }
        binding.articlesView.addView(articleLayout, position)
        // A long press records the row's index and its ArticleOrder in the shared drag fields,
        // then starts a drag whose plain-text clip holds that index. Returning true consumes the
        // press.
        articleLayout.setOnLongClickListener {
            draggedPosition = binding.articlesView.indexOfChild(it)
            draggedArticleOrder = if (facture != null && facture?.articleOrders != null) facture?.articleOrders?.get(
                binding.articlesView.indexOfChild(it)
            ) else null
            val data = ClipData.Item(draggedPosition.toString())
            val dragData = ClipData(
                draggedPosition.toString(), arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), data
            )

            val shadowBuilder = View.DragShadowBuilder(it)
            it.startDrag(dragData, shadowBuilder, null, 0)
            true
        }

        // Every row is also a drop target. Entering a row records its index as the destination and
        // highlights it; leaving restores white.
        articleLayout.setOnDragListener { v, event ->
            when (event?.action) {
                DragEvent.ACTION_DRAG_ENTERED -> {
                    toPosition = binding.articlesView.indexOfChild(v)
                    v.setBackgroundColor(Color.parseColor("#FFA500"))
                    v.invalidate()
                    Log.d("zzzzzzzzzz:Entered", "$draggedPosition $toPosition")
                    return@setOnDragListener true
                }

                // The system sends ACTION_DRAG_ENDED to every row that accepted the drag. The
                // check that toPosition equals this row's index lets only the last entered row
                // perform the move. event.result is true only if the drop was accepted.
                DragEvent.ACTION_DRAG_ENDED -> {
                    v.setBackgroundColor(Color.WHITE)
                    v.invalidate()
                    if (event.result) {
                        Log.d("zzzzzzzzzz", "$draggedPosition $toPosition")
                        try {
                            if (toPosition != draggedPosition && toPosition == binding.articlesView.indexOfChild(
                                    v
                                )
                            ) {
                                // Moves the entry and renumbers all positions. Dragging index 0
                                // onto 2 in [A,B,C,D]: removeAt(0) gives [B,C,D], add(2, A) gives
                                // [B,C,A,D], and positions become 0 to 3.
                                facture?.articleOrders?.removeAt(draggedPosition)
                                facture?.articleOrders?.add(toPosition, draggedArticleOrder)
                                val orderCount: Long = if (facture != null && facture?.articleOrders != null) facture?.articleOrders?.size?.toLong()!! else 0.toLong()
                                for (position in 0 until orderCount) {
                                    val article = if (facture != null && facture?.articleOrders != null) facture?.articleOrders?.get(
                                        position.toInt()
                                    ) else null
                                    if (article != null) {
                                        article.position = position.toInt()
                                    }
                                }
                                // The row views stay in place and only their contents are
                                // rewritten from the list. Only indices between the two ends
                                // changed, so a move from 0 to 2 redraws rows 0, 1 and 2.
                                val min: Int
                                val max: Int
                                if (toPosition > draggedPosition) {
                                    min = draggedPosition
                                    max = toPosition
                                } else {
                                    min = toPosition
                                    max = draggedPosition
                                }
                                for (position in min..max) {
                                    updateArticleView(null, null, position)
                                }
                            }
                        } catch (e: Exception) {
                            // An exception during the move is printed and the drag simply ends.
                            e.printStackTrace()
                        }
                    }
                }

                DragEvent.ACTION_DRAG_EXITED -> {
                    v.setBackgroundColor(Color.WHITE)
                    v.invalidate()
                    return@setOnDragListener true
                }

                // Both cases fall through to the final true. Accepting ACTION_DROP is what makes
                // event.result true at ACTION_DRAG_ENDED.
                DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP -> {
                }

                // The drag is accepted only when it carries plain text, which is the kind of clip
                // the long press starts.
                DragEvent.ACTION_DRAG_STARTED -> return@setOnDragListener event.clipDescription
                    .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)

                else -> {
                    Log.e("DragDrop Example", "Unknown action type received by OnDragListener.")
                    return@setOnDragListener false
                }
            }
            true
        }
        // The flag only decides whether totals are recomputed after the row is added.
        if (displayMessage) {
            updateFacture()
        }
    }

    /**
     * Recomputes the tax, discount, balance and total labels. The balance is HT minus discount
     * plus tax, and the total is HT minus discount. With HT 1000, discount 100 and tax 162 the
     * total reads 900 and the balance 1062.
     */
    private fun updateFacture() {
        val totalHorsTaxe = facture?.totalHTbrute ?: 0.0
        var montantRemiseIndividuelle: Double
        var montantTaxeIndividuelle: Double
        var valeurTotal: Double
        // Per-line tax mode uses the summed line taxes. The discount is the summed line discounts
        // only when per-line discount is on, and 0 otherwise.
        if (facture?.isTypeTaxe == true) {
            montantRemiseIndividuelle =
                if (facture != null && facture?.isRemiseIndividuelle == true && facture != null) facture?.montantRemiseIndividuelle!! else 0.0
            montantTaxeIndividuelle = facture?.montantTaxeIndividuelle ?: 0.0

            binding.valeurTaxe.text = String.format("%s", Utils.toPrice(montantTaxeIndividuelle))
            binding.valeurSolde.text = String.format(
                "%s", Utils.toPrice(
                    totalHorsTaxe - montantRemiseIndividuelle + montantTaxeIndividuelle
                )
            )
            binding.valeurRemise.text = String.format("%s", Utils.toPrice(montantRemiseIndividuelle))
            valeurTotal = totalHorsTaxe - montantRemiseIndividuelle
            binding.valeurtotal.text = String.format("%s", Utils.toPrice(valeurTotal))
        } else {
            // Global tax mode uses the summed line discounts when per-line discount is on, and
            // otherwise the invoice's own discount on the brute HT total. The tax is then computed
            // on HT minus that discount.
            montantRemiseIndividuelle =
                if (facture != null && facture?.isRemiseIndividuelle == true)
                    facture?.montantRemiseIndividuelle!!
                else Facture.getMontantRemise(totalHorsTaxe, facture?.typeRemise, facture?.valeurRemise ?: 0.0)
            montantTaxeIndividuelle = if (facture != null) facture?.getMontantTaxe(totalHorsTaxe - montantRemiseIndividuelle) ?: 0.0 else 0.0
            binding.valeurTaxe.text = String.format("%s", Utils.toPrice(montantTaxeIndividuelle))
            binding.valeurSolde.text = String.format(
                "%s", Utils.toPrice(
                    totalHorsTaxe - montantRemiseIndividuelle + montantTaxeIndividuelle
                )
            )
            binding.valeurRemise.text = String.format("%s", Utils.toPrice(montantRemiseIndividuelle))
            valeurTotal = totalHorsTaxe - montantRemiseIndividuelle
            binding.valeurtotal.text = String.format("%s", Utils.toPrice(valeurTotal))
        }
    }

    /**
     * Called two ways. With an order and a fresh layout, it fills a new row and recomputes totals.
     * With nulls and a position, it redraws that child from facture.articleOrders without
     * recomputing.
     */
    internal fun updateArticleView(article: ArticleOrder?, articleLayout: View?, position: Int) {
        val articleOrder =
            article ?: if (facture != null && facture?.articleOrders != null) facture?.articleOrders?.get(position) else null
        val view = articleLayout ?: binding.articlesView.getChildAt(position)
        // The unit label is looked up in unite_short by unit id, and a missing unit uses index 0.
        // The id must be a valid index into that array.
        val units = resources.getStringArray(R.array.unite_short)
        view.findViewById<AppCompatTextView>(R.id.titreArticle)!!.text = articleOrder?.nom ?: ""
        view.findViewById<AppCompatTextView>(R.id.quantiteFoisPrixunitaire)!!.text = String.format(
            "%s %s x %s: ",
            Utils.toQuantity(articleOrder?.quantite ?: 0.0),
            units[articleOrder?.unite?.id ?: 0],
            Utils.toPrice(articleOrder?.coutUnitaire ?: 0.0)
        )

        // The gross amount is unit cost times quantity, for example 250 × 3 = 750.
        view.findViewById<AppCompatTextView>(R.id.montant)!!.text =
            String.format("%s", Utils.toPrice(if (articleOrder != null) articleOrder.coutUnitaire * articleOrder.quantite else 0.0))
        // The line's own discount is applied to its brute HT amount. The line HT is brute minus
        // discount, and the line total adds montantTaxe. Brute 750, discount 50 and tax 126 give
        // HT 700 and total 826.
        val remise =
            Facture.getMontantRemise(articleOrder?.montantHTbrute ?: 0.0, articleOrder?.typeRemise, articleOrder?.valeurRemise ?: 0.0)
        val taxe = articleOrder?.montantTaxe ?: 0.0
        view.findViewById<AppCompatTextView>(R.id.remiseArticle)!!.text =
            String.format("%s", Utils.toPrice(remise))
        view.findViewById<AppCompatTextView>(R.id.taxeArticle)!!.text =
            String.format("%s", Utils.toPrice(taxe))
        view.findViewById<AppCompatTextView>(R.id.totalHtArticle)!!.text = String.format(
            "%s",
            Utils.toPrice(
                if (articleOrder != null) articleOrder.montantHTbrute - remise else 0.0
            )
        )
        view.findViewById<AppCompatTextView>(R.id.totalArticle)!!.text = String.format(
            "%s",
            Utils.toPrice(
                (if (articleOrder != null) articleOrder.montantHTbrute - remise else 0.0) + taxe
            )
        )
        if (article != null) {
            updateFacture()
        }
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only code 88, the storage request from the company dialog, is handled here. The picker
        // opens when the first result is granted; a denial does nothing. Other codes go to super.
        if (requestCode == 88) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectEntrepriseImage()
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun selectEntrepriseImage() {
        // Opens the system image picker over external images. The result returns under code 73.
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 73)
    }

    /**
     * Resolves the picked image to a file path through the DATA column. If there is no row or no
     * column, the path stays null. The path, null or not, is handed to the company dialog, and the
     * cursor is closed either way.
     */
    private fun backFromLogoSelector(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            var picturePath: String? = null
            val selectedImage = data?.data
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            if (selectedImage != null) {
                val cursor =
                    requireContext().contentResolver.query(
                        selectedImage,
                        filePathColumn, null, null, null
                    )
                val hasRow = cursor?.moveToFirst() == true
                val columnIndex = cursor?.getColumnIndex(filePathColumn[0])
                if (hasRow && columnIndex != null && columnIndex >= 0) {
                    picturePath = cursor?.getString(columnIndex)
                }
                cursor?.close()
            }
            entrepriseInfoFormDialog?.setImage(picturePath)
        }
    }

    /**
     * Returns the invoice id to the host activity as the "facture" extra with RESULT_OK, then
     * finishes it.
     */
    override fun finishVenteFromSortie(facture: Long) {
        val intent = Intent()
        intent.putExtra("facture", facture)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before onViewCreated runs, because initView reads it throughout.
        binding = FragmentNewAbstractFactureBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The order here matters: facture first, then sortieId (which may fall back to the facture's),
     * then sortie, and only then initView, which needs all three.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 is both the default for a missing argument and the marker for a new invoice.
        val id = requireArguments().getLong("facture", -1L)
        if (id == -1L) {
            edit = false
            facture = Facture()
        } else {
            facture = getListeners().get<NewAbstractFactureFragmentViewListener>(
                NewAbstractFactureFragmentViewListener::class.java
            )!!.getEditFacture(requireArguments().getLong("facture"))
            edit = true
        }
        sortieId = requireArguments().getLong("sortie", 0)
        if (edit && sortieId == 0.toLong()) sortieId = if (facture != null) facture?.sortieId!! else 0L

        if (sortieId != 0.toLong()) sortie = getListeners().get<NewAbstractFactureFragmentViewListener>(
            NewAbstractFactureFragmentViewListener::class.java
        )!!.getSortie(sortieId)
        // The add-article button is hidden before initView for sortie-based or validated invoices.
        // initView hides it again when it hides the fab.
        if (sortie != null || facture?.isValidated == true) {
            view.findViewById<View>(R.id.ajouterActicle)!!.visibility = (GONE)
        }
        initView()
    }

    /**
     * Drag state is shared by every row's listeners. It is written on long press and
     * ACTION_DRAG_ENTERED and read on ACTION_DRAG_ENDED.
     */
    private var draggedPosition = -1
    private var toPosition = -1
    private var draggedArticleOrder: ArticleOrder? = null

    /**
     * Only replaces the field; no view is refreshed here.
     */
    override fun setFacture(facture: Facture) {
        this.facture = facture
    }

    override fun getSortie(): Sortie? {
        return sortie
    }

    override fun onStart() {
        super.onStart()
    }

    override fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun getFacture(): Facture? {
        return facture
    }

    fun onTypeFactureClick(view: View?) {
        // Offers three fixed types. Picking one stores its text in facture.type and in the field
        // and closes the dialog. The dialog doesn't open for sortie-based or validated invoices.
        if (sortie == null && facture?.isValidated != true) MaterialDialog(requireContext())
            .negativeButton(
                null,
                text = "Annuler",
                click = { dialog -> dialog.dismiss() }
            )
            .title(null, "Type de facture")
            .icon(res = R.drawable.icons_facture_proforma_50).show {
                val items: MutableList<CharSequence> = ArrayList()
                items.add("FACTURE")
                items.add("DEVIS")
                items.add("FACTURE PROFORMA")
                listItems(
                    items = items,
                    disabledIndices = IntArray(0),
                    waitForPositiveButton = false
                ) { dialog, position, text ->
                    if (facture == null) facture = Facture()
                    facture?.type = text.toString()
                    binding.typeFacture.setText(text)
                    dialog.dismiss()
                }
            }
    }

    /**
     * The message is shown either way. On success, the fab and add-article button are hidden so
     * the invoice can't be validated again or extended.
     */
    override fun validateSuccess(success: Boolean, message: String) {
        showToast(message)
        if (success) {
            binding.fab.visibility = GONE
            binding.ajouterActicle.visibility = GONE
        }
    }

    override fun setFactureTemplate(template: Int) {
        if (facture == null) facture = Facture()
        // The template number is stored with a "t" prefix, so 2 becomes "t2".
        facture?.template = "t$template"
    }

    override fun setFactureTheme(theme: Int) {
        if (facture == null) facture = Facture()
        facture?.theme = theme
    }

    companion object {
        @JvmStatic
        fun newInstance(id: Long, idSortie: Long): NewAbstractFactureFragment {
            return NewAbstractFactureFragment().apply {
                arguments = Bundle().apply {
                    putLong("facture", id)
                    putLong("sortie", idSortie)
                }
            }
        }
    }
}
