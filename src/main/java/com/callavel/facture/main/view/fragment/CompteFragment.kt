/*
 * Shows the account screen: the email of the last Google account signed in on the device, the plan
 * name, its expiry date and the number of exports left. The presenter bound by the annotation is
 * reached through listeners and asked for the account data with getCompte in three cases: when the
 * view is created, when refresh is clicked and when the subscription screen returns. It answers
 * through onLoadCompteSuccess, showLoading and showToast. The binding is set in onCreateView, so
 * every method that touches it must run after that.
 */
package com.callavel.facture.main.view.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.cynera.mvp.BindTo
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment
import com.callavel.base.utils.DateTimeFactory
import com.callavel.facture.databinding.FragmentCompteBinding
import com.callavel.facture.main.presenter.FragmentPresenter.CompteFragmentPresenter
import com.callavel.facture.main.view.activity.SubscriptionActivity
import com.callavel.facture.main.view.contract.fragment.CompteFragmentView
import com.callavel.facture.main.view.contract.fragment.CompteFragmentView.CompteFragmentViewListener
import com.callavel.facture.model.entity.Compte
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.Calendar
import java.util.Date

@BindTo(CompteFragmentPresenter::class)
class CompteFragment : BaseAbsctractFragment<Any>(), CompteFragmentView {
    /**
     * Assigned only in onCreateView; because it is lateinit, any read before that throws.
     */
    private lateinit var binding: FragmentCompteBinding

    companion object {
        fun newInstance(): CompteFragment {
            return CompteFragment()
        }

    }



    /**
     * Class implémentation
     */
    private fun doComandMail() {
        //on décrit le fichier qui doit être ajouté dans le mail, s'il n'existe pas il sera créé à l'ouverture du writer

        val file = File(requireContext().getExternalFilesDir(null), "deal.txt")
        try {
            // Opening and closing the writer at once leaves the file at zero length, wiping any
            // earlier content, before it is attached to the message.
            OutputStreamWriter(FileOutputStream(file)).use { }
            // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the subject ends
            // with the current time in milliseconds, so each order gets its own subject.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse(
                "mailto:contact@mail.example?subject=Commande Facta_${Date().time}"
            )
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            startActivity(intent)
        } catch (e: IOException) {
            // An I/O failure is only logged, and no mail screen is opened in that case.
            e.printStackTrace()
        }

    }

    private fun initView() {
        val account = GoogleSignIn.getLastSignedInAccount(requireContext())
        // The account is null when no Google account has signed in, which leaves the field empty.
        binding.compte.text = account?.email

    }

    /**Implemented operations**/

    /**
     * Listener dor View onClick
     */

    private fun onRefreshClic(view: View) {
        listeners.get(CompteFragmentViewListener::class.java).getCompte()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 125 is the code passed in onSubscriptionClick, so the account is reloaded after
        // returning from the subscription screen, whatever the result code.
        if (requestCode == 125) {
            listeners.get(CompteFragmentViewListener::class.java).getCompte()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Listener from Lifecycle owners
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCompteBinding.inflate(inflater)
        return binding.root
    }

    override fun onLoadCompteSuccess(data: Compte) {
        binding.plan.text = data.subscription.label
        val c = Calendar.getInstance()
        // Expiry counts from the creation date: a plan labelled exactly "Free" gets 14 days, and
        // any other plan adds its duree in months; created on day 10, a Free plan ends on day 24,
        // and a duree of 3 ends three months later on day 10.
        c.time = data.createdAt
        if (data.subscription.label == "Free")
            c.add(Calendar.DATE, 14)
        else
            c.add(Calendar.MONTH, data.subscription.duree)
        binding.date.text = DateTimeFactory.toLongStringDate(c.time)
        // Exports left is the plan allowance minus the exports used, e.g. 20 − 5 shows 15; nothing
        // keeps it from going below zero.
        binding.nbExpiration.text = String.format("%d", data.subscription.exportation - data.exportationCount)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            69 -> {
                if (grantResults.isNotEmpty()) {
                    // Only the first result is checked, so only the first permission of request 69
                    // has to be granted for the mail to be prepared.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        doComandMail()
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the signed-in account on each resume, so a change of account shows when the
        // screen comes back.
        initView()
    }

    fun onSubscriptionClick(view: View) {
        startActivityForResult(
            Intent(context, SubscriptionActivity::class.java),
            125
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView also runs in onResume, which follows, but the account data request is sent here
        // only once per view.
        listeners.get(CompteFragmentViewListener::class.java).getCompte()
        binding.btnRefresh.setOnClickListener {
            onRefreshClic(it)
        }
        binding.subscription.setOnClickListener {
            onSubscriptionClick(it)
        }
    }


    override fun showLoading(b: Boolean, refreh: Boolean) {
        // b shows the progress bar and refreh shows the refresh button; the content is visible
        // only when both are false, and INVISIBLE keeps the hidden views' space in the layout.
        binding.commandProgress.visibility = when {
            b -> View.VISIBLE
            else -> View.INVISIBLE
        }
        binding.btnActualiser.visibility = when {
            refreh -> View.VISIBLE
            else -> View.INVISIBLE
        }
        binding.content.visibility = when {
            !b && !refreh -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    override fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
