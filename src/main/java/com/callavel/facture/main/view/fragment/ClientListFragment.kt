/*
 * Shows a paged, searchable list of clients, bound to ClientListFragmentPresenter, and lets the
 * user either hand a tapped client back to the calling activity or edit and create clients in a
 * dialog. The work goes through the ClientListFragmentViewListener taken from listeners:
 * filterPaged runs on each query change, initPagedData once the view exists, and saveClient and
 * deleteClient run from the dialogs. Each fab click builds a new FactureClientDialog, and its
 * title and prefill depend on the edit flag that a row tap sets. A contact picker, gated by
 * READ_CONTACTS, fills the open dialog's name and phone.
 */
package com.callavel.facture.main.view.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.cynera.mvp.BindTo
import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter.OnItemClickListener
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment
import com.callavel.base.utils.Utils
import com.callavel.facta.R
import com.callavel.facture.databinding.FragmentClientListBinding
import com.callavel.facture.main.presenter.FragmentPresenter.ClientListFragmentPresenter
import com.callavel.facture.main.view.adapter.ClientPagedRecyclerViewAdapter
import com.callavel.facture.main.view.contract.fragment.ClientListFragmentView
import com.callavel.facture.main.view.contract.fragment.ClientListFragmentView.ClientListFragmentViewListener
import com.callavel.facture.main.view.dialog.FactureClientDialog
import com.callavel.facture.model.entity.Client

@BindTo(ClientListFragmentPresenter::class)
class ClientListFragment : BaseAbsctractFragment<Any>(), ClientListFragmentView {
    /**
     * Stays true unless the arguments hold ARG_SELECT; it decides whether a row tap returns the
     * client or opens it for editing.
     */
    private var select = true

    private lateinit var binding: FragmentClientListBinding
    private var adapter: ClientPagedRecyclerViewAdapter? = null
    /**
     * Holds the latest dialog so the contact result and closeNewClientDialog reach it; each fab
     * click replaces it.
     */
    internal var factureClientDialog: FactureClientDialog? = null
    /**
     * Set by a row tap to the client to edit, then overwritten with the dialog's data when a valid
     * entry is saved.
     */
    internal var mClient: Client? = null
    /**
     * One-shot flag: a row tap sets it just before clicking the fab, and the fab handler reads it
     * and then clears it.
     */
    private var edit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu is not called and the search field
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.client_fragment_list_menu, menu)
        val searchMenuItem = menu
                .findItem(R.id.action_search_client)
        // The cast requires the menu item's action view to be the androidx SearchView, or it
        // throws ClassCastException.
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Filtering already follows every keystroke, so submit is left to the SearchView's
            // default handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The null check skips filtering if no listeners are attached yet.
                if (listeners != null) {
                    listeners[ClientListFragmentViewListener::class.java]
                            .filterPaged(adapter, newText)
                }
                return true
            }
        })
        searchView.queryHint = "Nom ou téléphone client"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentClientListBinding.inflate(inflater)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search_client -> {}
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // When there are no arguments, select keeps its default of true, so taps return the
            // client.
            select = requireArguments().getBoolean(ARG_SELECT)
        }
        adapter = ClientPagedRecyclerViewAdapter(object : OnItemClickListener<Client?> {
            override fun onItemClick(item: Client?, position: Int) {
                if (select) {
                    val returnIntent = Intent()
                    // Putting the client under the "client" key requires Client to be a type that
                    // Intent extras accept.
                    returnIntent.putExtra("client", item)
                    activity?.setResult(RESULT_OK, returnIntent)
                    activity?.finish()
                } else {
                    mClient = item
                    edit = true
                    // Editing reuses the fab's handler, so editing and creating share one dialog
                    // path; edit must already be true here.
                    binding.fab.performClick()
                }
            }

            override fun onDeleteClick(client: Client?, position: Int) {
                MaterialDialog(requireContext())
                        .title(text = "Supprimer: " + client?.nom)
                        .positiveButton(text = "Oui") {
                            // Deletion only runs from the positive button; the tapped position is
                            // passed along with the client.
                            listeners[ClientListFragmentViewListener::class.java]
                                    .deleteClient(client, position)
                            it.dismiss()
                        }
                        .negativeButton(text = "Annuler") {
                            it.dismiss()
                        }
                        .message(text = "Voulez-vous supprimer ce client ?")
                        .icon(R.drawable.poubelle_24)
                        .cancelable(true)
                        .cancelOnTouchOutside(true)
                        .show()
            }
        })
        binding.clientRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.clientRecyclerView.adapter = adapter
        // The adapter is attached to the list before the listener starts loading pages into it.
        listeners[ClientListFragmentViewListener::class.java]
                .initPagedData(this, adapter)
        binding.fab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                factureClientDialog = FactureClientDialog(v.context, if (edit) "Edition du client" else "Nouveau Client",
                        { materialDialog: MaterialDialog? ->
                            if (factureClientDialog != null && factureClientDialog!!.validateData()) {
                                mClient = factureClientDialog?.getData()
                                listeners[ClientListFragmentViewListener::class.java]
                                        .saveClient(mClient)
                            }
                        }
                ) { v1: View? ->
                    if (Utils.checkPermission(context, Manifest.permission.READ_CONTACTS)) {
                        launchContactChoser()
                    } else {
                        requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), READ_CONTACT_FOR_CLIENT)
                    }
                }
                // The title and the prefilled data both depend on edit.
                factureClientDialog?.show(if (edit) mClient else null)
                // Cleared so the next fab click that does not come from a row tap opens an empty
                // "Nouveau Client" dialog.
                edit = false
            }
        })
    }

    private fun launchContactChoser() {
        val mIntent = Intent(Intent.ACTION_PICK, Phone.CONTENT_URI)
        // The pick result comes back through onActivityResult under CHOSE_CONTACT.
        startActivityForResult(mIntent, CHOSE_CONTACT)
    }

    private fun fromContactChoser(result: Int, data: Intent?) {
        // A cancelled pick leaves the dialog unchanged.
        if (result == RESULT_OK) {
            val uri = data?.data
            var phones: Cursor? = null
            if (uri != null) {
                phones = requireContext().contentResolver.query(uri, null, null, null, null)
            }
            // Only the first row is read; with no uri, the cursor is null and setFromContact
            // receives null for both values.
            phones?.moveToFirst()
            val phoneIndex = phones?.getColumnIndex(Phone.NUMBER)
            val nameIndex = phones?.getColumnIndex(Phone.DISPLAY_NAME)
            factureClientDialog?.setFromContact(if (nameIndex != null) phones?.getString(nameIndex) else null,
                    if (phoneIndex != null) phones?.getString(phoneIndex) else null)
            // The cursor is closed once the name and number have been passed to the dialog.
            phones?.close()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CHOSE_CONTACT -> fromContactChoser(resultCode, data)
        }
        // super gets every result, including the contact pick handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun closeNewClientDialog(keepScrollPosition: Boolean) {
        factureClientDialog?.close()
        // Scrolls back to the top when the position need not be kept, for example after adding a
        // client.
        if (!keepScrollPosition) {
            binding.clientRecyclerView.smoothScrollToPosition(0)
        } else {
            // The dialog edited the listed client in place, so the reloaded page looks unchanged
            // to the diff: the rows are bound again to show the edit.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Only the first result is checked because one permission is requested; if it is
            // denied, nothing happens.
            READ_CONTACT_FOR_CLIENT -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchContactChoser()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        private const val ARG_SELECT = "select"
        /**
         * newInstance(true) gives the picking mode, and newInstance(false) gives the editing mode.
         */
        fun newInstance(select: Boolean): ClientListFragment {
            val fragment = ClientListFragment()
            val args = Bundle()
            args.putBoolean(ARG_SELECT, select)
            fragment.arguments = args
            return fragment
        }

        /**
         * These request codes tell the picker's activity result apart from the contacts permission
         * result.
         */
        private const val CHOSE_CONTACT = 67
        private const val READ_CONTACT_FOR_CLIENT = 71
    }
}
