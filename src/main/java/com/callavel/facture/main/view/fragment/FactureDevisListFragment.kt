/*
 * Shows invoices in a paged RecyclerView and lets the user narrow the list by search text and by a
 * filter made of client id, type and start and end dates, which are chosen in a separate filter
 * activity. The fragment holds these criteria in its fields. Every change to them is sent to the
 * bound presenter's listener through filter(...), together with the adapter, and the listener does
 * the querying. The filter flag records whether any criterion is set, and invalidateOptionsMenu
 * followed by onPrepareOptionsMenu turns that flag into the menu icon. The adapter is built in
 * onViewCreated and handed to initPagedData; the listener then fills it.
 */
package com.callavel.facture.main.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.cynera.mvp.BindTo
import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment
import com.callavel.facta.R
import com.callavel.facture.databinding.AbstractFactureListBinding
import com.callavel.facture.main.presenter.FragmentPresenter.FactureDevisListFragmentPresenter
import com.callavel.facture.main.view.activity.FactureFilterActivity
import com.callavel.facture.main.view.activity.NewAbstractFactureActivity
import com.callavel.facture.main.view.adapter.FacturePagedRecyclerViewAdapter
import com.callavel.facture.main.view.contract.fragment.AbstractFactureFragmentListView
import com.callavel.facture.main.view.contract.fragment.AbstractFactureFragmentListView.AbstractFactureFragmentListViewListener
import com.callavel.facture.model.entity.AbstractFacture
import com.callavel.facture.model.entity.Facture

import java.util.Date

@BindTo(FactureDevisListFragmentPresenter::class)
class FactureDevisListFragment<T : AbstractFacture?> : BaseAbsctractFragment<Any?>(),
    AbstractFactureFragmentListView {
    private lateinit var binding: AbstractFactureListBinding
    /**
     * True while at least one filter criterion is set; onPrepareOptionsMenu reads it to pick the
     * icon.
     */
    private var filter = false
    /**
     * Zero means no client filter; the public getter exposes the current value, but only this
     * class can write it.
     */
    var filterClientId: Long = 0
        private set
    /**
     * Read from the "filtered" argument in onViewCreated and passed to initPagedData.
     */
    private var filtered = false
    private var adapter: FacturePagedRecyclerViewAdapter? = null
    var startDate: Date? = null
        private set
    var endDate: Date? = null
        private set
    /**
     * Latest query typed in the search view, so filter changes keep applying it; the close
     * listener resets it to null.
     */
    private var searchText: String? = null
    var typeFacture: String? = null
        private set
    /**
     * Copies the criteria returned by the filter activity into the fields, reading 0 as "not set"
     * the same way startFilterActivity writes it; for example "end" = 0 gives a null endDate,
     * while "end" = 5000 gives Date(5000).
     */
    private fun onFilterReturn(data: Intent?) {
        filterClientId = data?.getLongExtra("client", 0) ?: 0
        var time = data?.getLongExtra("end", 0)
        endDate = if (time != 0L && time != null) Date(time) else null
        time = data?.getLongExtra("start", 0)
        startDate = if (time != 0L && time != null) Date(time) else null
        typeFacture = data?.getStringExtra("type")
        // When every criterion comes back empty, the list is re-queried only if a filter was
        // active before; otherwise the listener is skipped. The flag is cleared afterwards either
        // way.
        if (filterClientId == 0L && endDate == null && startDate == null && typeFacture == null) {
            requireActivity().invalidateOptionsMenu()
            if (listeners != null && filter == true) {
                listeners[AbstractFactureFragmentListViewListener::class.java]!!.filter(
                    adapter,
                    searchText,
                    filterClientId,
                    typeFacture,
                    startDate,
                    endDate
                )
            }
            filter = false
        } else {
            // Any criterion that is set marks the filter active and re-queries using the current
            // search text.
            filter = true
            requireActivity().invalidateOptionsMenu()
            if (listeners != null) {
                listeners[AbstractFactureFragmentListViewListener::class.java]!!.filter(
                    adapter,
                    searchText,
                    filterClientId,
                    typeFacture,
                    startDate,
                    endDate
                )
            }
        }
    }

    /**
     * Sends the current criteria so the filter activity opens prefilled, with null dates encoded
     * as 0L; request code 12 must match the check in onActivityResult.
     */
    private fun startFilterActivity() {
        val intent = Intent(context, FactureFilterActivity::class.java)
        intent.putExtra("client", filterClientId)
        intent.putExtra("end", if (endDate == null) 0L else endDate?.time)
        intent.putExtra("start", if (startDate == null) 0L else startDate?.time)
        intent.putExtra("type", typeFacture)
        startActivityForResult(intent, 12)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a confirmed result for request 12 updates the criteria, so cancelling the filter
        // screen leaves the previous filter in place.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            onFilterReturn(data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment gets none of the options-menu callbacks below.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.facture_fragment_list_menu, menu)
        val search = menu.findItem(R.id.action_search_client)
        val searchView = search.actionView as SearchView
        searchView.queryHint = "Numéro, titre"
        // Returning false from submit leaves the search view to its default handling; filtering
        // happens on every text change instead.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Stored before the call so later filter changes reuse the same text.
                searchText = s
                if (listeners != null) {
                    listeners[AbstractFactureFragmentListViewListener::class.java]!!.filter(
                        adapter, s, filterClientId, typeFacture, startDate, endDate
                    )
                }
                return true
            }
        })
        // Only forgets the stored text and does not call filter itself; returning false lets the
        // search view close normally.
        searchView.setOnCloseListener {
            searchText = null
            false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AbstractFactureListBinding.inflate(inflater)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ac_filtre -> startFilterActivity()
            // Resets the four filter criteria but keeps searchText, re-queries, then clears the
            // flag and rebuilds the menu so the icon reverts.
            R.id.ac_filtre_clear -> {
                filterClientId = 0
                endDate = null
                startDate = null
                typeFacture = null
                if (listeners != null) {
                    listeners[AbstractFactureFragmentListViewListener::class.java]!!.filter(
                        adapter,
                        searchText,
                        filterClientId,
                        typeFacture,
                        startDate,
                        endDate
                    )
                }
                filter = false
                requireActivity().invalidateOptionsMenu()
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Shows the edit-filter icon while a filter is active and the plain filter icon otherwise.
        menu.findItem(R.id.ac_filtre_client).setIcon(if (filter) R.drawable.modifier_filtre_24 else R.drawable.filtre_24)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // The listener is notified on every resume; the !! throws if no listener is registered for
        // this type.
        listeners[AbstractFactureFragmentListViewListener::class.java]!!.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getBoolean returns false when the bundle has no "filtered" key.
        if(this.arguments!=null){
            filtered = requireArguments().getBoolean("filtered")
        }
        // The adapter starts with an empty list that initPagedData fills later; its currency label
        // comes from the "devise" default preference, with the given fallback string when unset.
        adapter = FacturePagedRecyclerViewAdapter(
            ArrayList<Facture>(),
            object : BasePagedRecyclerViewAdapter.OnItemClickListener<Facture> {
                @SuppressLint("CheckResult")
                override fun onDeleteClick(facture: Facture?, position: Int) {

                    // Deletion happens only after "Oui" is pressed; the listener receives the item
                    // and its adapter position, while "Non", a back press or an outside touch just
                    // dismisses the dialog.
                    MaterialDialog(
                        requireContext(),
                        MaterialDialog.DEFAULT_BEHAVIOR
                    )
                        .title(text = "Supprimer: Facture n° " + facture?.numero)
                        .icon(R.drawable.poubelle_24)
                        .negativeButton(text = "Non", click = {
                            it.dismiss()
                        })
                        .positiveButton(text = "Oui", click = {
                            listeners[AbstractFactureFragmentListViewListener::class.java]!!.deleteFacture(
                                facture,
                                position
                            )
                            it.dismiss()
                        })
                        .cancelable(true)
                        .cancelOnTouchOutside(true)
                        .message(text = "Voulez-vous supprimer la facture ? Cette action est irréversible")
                        .show()
                }

                override fun onItemClick(facture: Facture?, position: Int) {
                    val intent = Intent(context, NewAbstractFactureActivity::class.java)
                    // Only the invoice id is passed, so the activity must load the invoice itself.
                    intent.putExtra("facture", facture?.getId())
                    startActivity(intent)
                }
            },
            PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("devise", "Francs CFA (XOF)")
        )
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.recyclerView.setAdapter(adapter)

        // Runs after the adapter is attached, since the listener is given this same adapter to
        // fill.
        listeners[AbstractFactureFragmentListView.AbstractFactureFragmentListViewListener::class.java]!!.initPagedData(
            this,
            adapter,
            filtered
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(filtered: Boolean): FactureDevisListFragment<*> {
            val fragment = FactureDevisListFragment<AbstractFacture>()
            val args = Bundle()
            args.putBoolean("filtered", filtered)
            fragment.setArguments(args)
            return fragment
        }
    }
}
