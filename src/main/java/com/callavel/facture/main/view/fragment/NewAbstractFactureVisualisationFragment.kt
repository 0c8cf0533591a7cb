/*
 * Shows one invoice as a rendered PDF and lets the user pick a colour and a template, passing each
 * choice to the presenter bound by the annotation, which calls back into this view. The current
 * invoice lives in shownFacture: reloadVisualisation stores it and asks the presenter to update,
 * and the presenter answers through loading, loadPDF, onShareResulte or exportFileSuccess.
 * Exporting and sharing first resolve an output folder with setFactureFile, then hand the file to
 * another app through a chooser intent. Callbacks that touch the layout post their work with
 * runOnUiThread, since the presenter may call from another thread.
 */
package com.callavel.facture.main.view.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.transition.TransitionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.cynera.mvp.BindTo
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment
import com.callavel.base.utils.Utils
import com.callavel.facture.databinding.FragmentNewAbstractFactureVisualisationBinding
import com.callavel.facture.main.presenter.FragmentPresenter.NewAbstractFactureVisualisationFragmentPresenter
import com.callavel.facture.main.view.activity.SubscriptionActivity
import com.callavel.facture.main.view.contract.fragment.NewAbstractFactureVisualisationFragmentView
import com.callavel.facture.main.view.contract.fragment.NewAbstractFactureVisualisationFragmentView.NewAbstractFactureVisualisationFragmentViewListener
import com.callavel.facture.model.entity.Facture
import java.io.File

@BindTo(NewAbstractFactureVisualisationFragmentPresenter::class)
class NewAbstractFactureVisualisationFragment : BaseAbsctractFragment<Any>(),
    NewAbstractFactureVisualisationFragmentView {

    /**
     * Assigned in onCreateView, so every method that reads it, including the posted UI blocks,
     * must run only after the view has been created.
     */
    private lateinit var binding : FragmentNewAbstractFactureVisualisationBinding

    companion object {
        @JvmStatic
        fun newInstance(): NewAbstractFactureVisualisationFragment {
            // The argument bundle stays empty; the invoice arrives later through
            // reloadVisualisation or exportFileSuccess.
            val args = Bundle()
            val fragment = NewAbstractFactureVisualisationFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Null until reloadVisualisation or exportFileSuccess sets it; while null, onViewCreated skips
     * the initial update and the pickers start from DEFAULT_COLOR and a null template.
     */
    private var shownFacture: Facture? =null
    
    /**
     * With send true this builds an ACTION_SEND share that carries the PDF as a stream with a
     * subject and text; with send false it builds an ACTION_VIEW that opens it. The file is name
     * inside fact.file, the folder chosen by setFactureFile.
     */
    private fun ouvrirFactureExportee(name:String, fact:Facture, send:Boolean) {
        try {
            Log.e("##########4",fact.file.absolutePath)
            val shareSubject = "Facture N° ${fact.numero} ${fact.titre}"
            val shareText = """
     Facture: Réalisée par l'application mobile FACTURE FACILE
     https://play.google.com/store/apps/details?id=${requireContext().packageName}&hl=fr
     """.trimIndent()

            val pdfopenintent = Intent(if (send) Intent.ACTION_SEND else Intent.ACTION_VIEW)
            // The authority must match a FileProvider declared for the app. A file outside its
            // configured paths makes this throw, and the catch below then tells the user.
            val u = FileProvider.getUriForFile(requireContext(), "com.callavel.facta", File(fact.file, name))
            Log.e("##########uri",u?.getPath()?:"no path")

            val uri = u?: Uri.fromFile(File(fact.file, name))
            if (send) {
                pdfopenintent.putExtra(Intent.EXTRA_STREAM, uri?.normalizeScheme());
                pdfopenintent.putExtra(Intent.EXTRA_TITLE, "Envoyer avec")
                pdfopenintent.type = "application/pdf"
                pdfopenintent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                pdfopenintent.putExtra(Intent.EXTRA_TEXT, shareText)
            } else {
                pdfopenintent.setDataAndType(uri?.normalizeScheme(), "application/pdf")
            }
            // The read grant lets the receiving app open the content URI; it is set on both the
            // inner intent and the chooser.
            pdfopenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            pdfopenintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            pdfopenintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            val intent = Intent.createChooser(pdfopenintent, if (!send) "Ouvrir avec ?" else "Envoyer avec")

            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("Impossible d'ouvrir la facture")
        }
    }

    /**
     * noAutoDismiss keeps the dialog open after each button, so the user can send, open and copy
     * in turn; only closing it runs the review flow.
     */
    override fun exportFileSuccess(fileName: String, fa: Facture) {
        shownFacture=fa
        Log.e("##########3",fa.file.absolutePath)
        MaterialDialog(requireContext(),MaterialDialog.DEFAULT_BEHAVIOR)
            .title(text = "Facture exportée")
            .icon(res = com.callavel.facta.R.drawable.icons8_exporter_48n)
            .positiveButton(text="Envoyer"){
                ouvrirFactureExportee(fileName,fa,true)
            }
            .neutralButton(text="Ouvrir") {
                ouvrirFactureExportee(fileName,fa,false)
            }
            .negativeButton(text = "Copier") {
                // Copies only the file name, not the folder shown in the message.
                Utils.setClipboard(requireContext(),fileName)
                Toast.makeText(requireContext(),"Copié",Toast.LENGTH_SHORT).show()
            }
            .noAutoDismiss()
            .message(text = """
     Exportée dans :
     ${ shownFacture?.file?.absolutePath}
     Sous le nom :
     $fileName
     """.trimIndent())
            .apply {
                setOnDismissListener {
                    Utils.startReviewFlow(requireActivity())
                }
                show()
            }


    }

    override fun getWebView(): WebView = binding.webview



    /**
     * Unlike hideOnlyLoading, this also reveals the PDF viewer.
     */
    override fun hideLoading() {
        activity?.runOnUiThread {
            binding.progress.visibility = View.INVISIBLE
            binding.pdfViwer.visibility = View.VISIBLE
        }
    }

    override fun hideOnlyLoading() {
        activity?.runOnUiThread {
            binding.progress.visibility = View.INVISIBLE
        }
    }

    /**
     * Reads filename from the app's internal files directory and hides the web view. The viewer
     * becomes visible only when onLoad fires; onError only prints the trace, so the progress
     * indicator stays shown.
     */
    override fun loadPDF(filename: String) {
        activity?.runOnUiThread {
            getWebView().visibility = View.INVISIBLE
            binding.pdfViwer.fromFile(File(requireContext().filesDir, filename))
                .onError { t: Throwable? ->
                    t?.printStackTrace()
                }
                .onLoad {
                    hideLoading()
                }
                .spacing(10)
                .load()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 126 is the request code from startSubscriptionActivity; on RESULT_OK the local
            // export is retried with a newly resolved folder, and any other result only reaches
            // super.
            126->if (resultCode == Activity.RESULT_OK){
                listeners[NewAbstractFactureVisualisationFragmentViewListener::class.java].exportFactureLocal(setFactureFile())
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // data arrives wrapped in one leading and one trailing character, which are stripped
    override fun onShareResulte(data: String, action: Int) {
        // For example "\"ab12\"" (length 6) becomes "ab12\"" after substring(1), then substring(0,
        // 4) gives "ab12".
        shownFacture?.shareid = data.substring(1).substring(0, data.length - 2)
        // Action 0 shares a link built from the stored share id, 1 exports through the presenter,
        // and any other value only stores the id.
        when(action){
            0-> {
                shareLink()
            }
            1->{
                listeners[NewAbstractFactureVisualisationFragmentViewListener::class.java].exportFacture(setFactureFile())
            }
        }
    }

    /**
     * First tries a "Facture" folder in the parent of the public Downloads directory. If that
     * folder still does not exist after mkdir, it falls back to "Facture" in the app-specific
     * external storage. Returns null when no invoice is shown; otherwise returns whatever setFile
     * gives back.
     */
    private fun setFactureFile():Facture? {
        var dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parent, "Facture")
        if (!dir.exists()) {
            dir.mkdir()
        }
        if (!dir.exists()) {
            dir = File(requireContext().getExternalFilesDir(null), "Facture")
        }
        if (!dir.exists()) {
            dir.mkdir()
        }
        return shownFacture?.setFile(dir)
    }

    private fun shareLink() {
        val sendIntent = Intent(Intent.ACTION_SEND).also {
            it.type="text/plain"
            it.putExtra(Intent.EXTRA_TEXT,"https://www.invoice-share.example/facture/dispsh/${shownFacture?.shareid}")
        }
        startActivity(Intent.createChooser(sendIntent,"Envoyer la facture"))

    }

    /**
     * Returns false, meaning back was handled, after closing an open template picker; true lets
     * the caller carry out the normal back action.
     */
    fun onBackPressed(): Boolean {
        if (binding.modelRecycler.visibility == View.VISIBLE)return onModelToogne(null).let { false }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding=FragmentNewAbstractFactureVisualisationBinding.inflate(inflater)
        return binding.root
    }
    private val DEFAULT_COLOR= 0xFF646464.toInt()

    fun onModelToogne(v: View?) {
        // Animates the show or hide inside the visualisation container.
        TransitionManager.beginDelayedTransition(binding.visualisation)
        binding.modelRecycler.visibility = if (binding.modelRecycler.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    /**
     * A tap on the PDF only closes the template picker when it is open, and otherwise does
     * nothing.
     */
    fun onClickPdfViewTouch(v: View?) {
        if (binding.modelRecycler.visibility == View.VISIBLE) {
            onModelToogne(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webview.apply {
            settings.apply {
                // No caching, so each load of the preview goes back to its source instead of a
                // stored copy.
                setCacheMode(WebSettings.LOAD_NO_CACHE)
            }
            // Runs only when an invoice was already set before the view was created, asking the
            // presenter to redraw it with reloadPass false and toast true.
            shownFacture?.let {
                listeners[NewAbstractFactureVisualisationFragmentViewListener::class.java].update(it,false,true)
            }
        }
        // Both pickers start from the shown invoice's values and forward each selection straight
        // to the presenter.
        binding.colorRecycler.init(object :ColorListener(){
            override fun selected(color: Int) {
                listeners[NewAbstractFactureVisualisationFragmentViewListener::class.java].changeColor(color)
            }
        },shownFacture?.theme?:DEFAULT_COLOR)
        binding.modelRecycler.init(object : ModelListener(){
            override fun selected(model: Int) {
                listeners[NewAbstractFactureVisualisationFragmentViewListener::class.java].changeTemplate(model)
            }
        }, shownFacture?.template)

        binding.btnModel.setOnClickListener {
            onModelToogne(it)
        }
        binding.pdfViwer.setOnClickListener {
            onClickPdfViewTouch(it)
        }

    }



    /**
     * Unlike ouvrirFactureExportee, this shares a file from the internal files directory through
     * the package name + ".provider" authority.
     */
    override fun openShareFile(fileName: String) {
        val uri = FileProvider.getUriForFile(requireContext(),
                requireActivity().applicationContext.packageName + ".provider",
                File(requireContext().filesDir, fileName))
        val share = Intent.createChooser(Intent(Intent.ACTION_SEND).also {
            it.type = "application/pdf"
            it.putExtra(Intent.EXTRA_STREAM, uri)
            it.putExtra(Intent.EXTRA_TITLE, "Envoyer")

            // Assigning flags replaces any earlier flags, leaving only the read grant.
            it.flags =Intent.FLAG_GRANT_READ_URI_PERMISSION
        },null)
        startActivity(share)
    }

    /**
     * Stores the invoice first, so the posted picker update and the presenter call both read the
     * new value. The presenter call runs on the calling thread, not the UI thread.
     */
    override fun reloadVisualisation(facture: Facture, reloadPass: Boolean, toast:Boolean) {
       shownFacture=facture
        if (facture==null) {
            return showToast("Aucune information dans la facture")
        }
        // The presenter calls this from the event bus's worker thread; the pickers are views.
        activity?.runOnUiThread {
            binding.modelRecycler.setCurrentModel(shownFacture?.template)
            binding.colorRecycler.setCurrenteColor(shownFacture?.theme?:DEFAULT_COLOR)
        }
        listeners[NewAbstractFactureVisualisationFragmentViewListener::class.java].update(shownFacture,reloadPass,toast)
    }

    override fun showLoading() {
        activity?.runOnUiThread {
            binding.pdfViwer.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
        }

    }


    override fun showSignatureDialog() {
    }

    override fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
    /**
     * Opened for a result; onActivityResult matches the same 126.
     */
    override fun startSubscriptionActivity() {
        val it = Intent(requireContext(), SubscriptionActivity::class.java)
        startActivityForResult(it, 126)
    }

    /**
     * Subclassed inline in onViewCreated and passed to the colour picker's init; the override
     * forwards the chosen colour to the presenter.
     */
    abstract class ColorListener{
        abstract fun selected(color:Int)
    }

    /**
     * Subclassed inline in onViewCreated for the template picker; the override forwards the chosen
     * template number to changeTemplate.
     */
    abstract class ModelListener{
        abstract fun selected(template:Int)
    }

}
