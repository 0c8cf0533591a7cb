/*
 * Shows stock entries in a paged list fed through EntreeListFragmentViewListener. initPagedData
 * runs when the view is created, filterPaged runs on every change to the search text and each time
 * LigneEntreeListActivity returns, and deleteEntree runs after a confirmed delete. The last query
 * is kept in search, so a reload after returning keeps the same filter. The "select" and
 * "filtered" arguments from newInstance decide whether a tap hands the entry back to the host
 * activity or opens it, and whether initPagedData filters the list.
 */
package com.callavel.facture.main.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.cynera.mvp.BindTo
import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment
import com.callavel.facta.R
import com.callavel.facture.databinding.FragmentEntreeListBinding
import com.callavel.facture.main.presenter.FragmentPresenter.EntreeListFragmentPresenter
import com.callavel.facture.main.view.activity.LigneEntreeListActivity
import com.callavel.facture.main.view.adapter.EntreePagedRecyclerViewAdapter
import com.callavel.facture.main.view.contract.fragment.EntreeListFragmentView
import com.callavel.facture.main.view.contract.fragment.EntreeListFragmentView.EntreeListFragmentViewListener
import com.callavel.facture.model.entity.Entree
import com.callavel.facture.model.entity.`object`.TypeEntree.ENTREE_TYPE

/**
 * Stock entries, newest first. A tap opens the entry's lines (or, in select mode, returns it); the
 * buttons start a new entry in stock or a return.
 */
@BindTo(EntreeListFragmentPresenter::class)
class EntreeListFragment : BaseAbsctractFragment<Any?>(), EntreeListFragmentView {
    private lateinit var binding: FragmentEntreeListBinding
    private var adapter: EntreePagedRecyclerViewAdapter? = null
    /**
     * Defaults to true, so a fragment created without arguments returns the tapped entry instead
     * of opening it.
     */
    private var select = true
    private var filtered = false
    /**
     * Stays empty until the user types, and is reused when the list is reloaded after
     * LigneEntreeListActivity returns.
     */
    private var search = ""
    private var launchLigneEntreeListActivity: ActivityResultLauncher<Intent>? = null

    override fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The result launcher is registered here because registerForActivityResult must be called
     * before the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, which is where the search field is set up.
        setHasOptionsMenu(true)
        // The entry may have been saved or validated there: reload the list.
        launchLigneEntreeListActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The result code and data are ignored, so any return, even a cancel, reloads the
                // list with the current search.
                listeners[EntreeListFragmentViewListener::class.java]
                    .filterPaged(adapter, search)
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.entree_fragment_list_menu, menu)
        val searchView = menu.findItem(R.id.action_search_entree).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                // Returning false leaves the submit to SearchView's default handling, because
                // filtering already happens on each text change.
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Stored before filtering so that a later reload uses the same text.
                search = s
                listeners[EntreeListFragmentViewListener::class.java]
                    .filterPaged(adapter, s)
                return true
            }
        })
        searchView.queryHint = "N° entrée, nom ou code article"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEntreeListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean returns false for a missing key, so a bundle without these keys turns both
        // select and filtered off.
        if (arguments != null) {
            select = requireArguments().getBoolean("select")
            filtered = requireArguments().getBoolean("filtered")
        }
        adapter = EntreePagedRecyclerViewAdapter(object : BasePagedRecyclerViewAdapter.OnItemClickListener<Entree> {
            override fun onItemClick(item: Entree, positon: Int) {
                if (select) {
                    // In select mode the host activity receives the whole Entree under "entree"
                    // and closes.
                    activity?.setResult(Activity.RESULT_OK, Intent().putExtra("entree", item))
                    activity?.finish()
                } else {
                    // Opens the existing entry by its id together with its own type.
                    openEntree(item.id, item.typeEntree)
                }
            }

            override fun onDeleteClick(item: Entree, positon: Int) {
                // Deletion needs confirmation: only "Oui" calls deleteEntree, with both the item
                // and its position so that the matching row can be removed.
                MaterialDialog(requireContext())
                    .title(null, "Supprimer: ")
                    .icon(R.drawable.poubelle_24)
                    .negativeButton(null, "Annuler") { it.dismiss() }
                    .positiveButton(null, "Oui") {
                        listeners[EntreeListFragmentViewListener::class.java]
                            .deleteEntree(item, positon)
                        it.dismiss()
                    }
                    .cancelable(true)
                    .cancelOnTouchOutside(true)
                    .message(null, "Voulez-vous supprimer cet entrée ?", null)
                    .show()
            }
        })
        binding.entreeRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.entreeRecyclerView.adapter = adapter
        listeners[EntreeListFragmentViewListener::class.java]
            .initPagedData(this, adapter, filtered)
        // fabEntree and fabEntreeSimple both open a new STOCK entry, and only fabEntreeRetour
        // opens a RETOUR.
        binding.fabEntree.setOnClickListener { openEntree(0L, ENTREE_TYPE.STOCK) }
        binding.fabEntreeSimple.setOnClickListener { openEntree(0L, ENTREE_TYPE.STOCK) }
        binding.fabEntreeRetour.setOnClickListener { openEntree(0L, ENTREE_TYPE.RETOUR) }
    }

    /**
     * id 0 starts a new entry of the type.
     */
    private fun openEntree(id: Long, type: ENTREE_TYPE) {
        val intent = Intent(context, LigneEntreeListActivity::class.java)
        // Here "entree" carries a Long id, unlike the result extra of the same name, which carries
        // an Entree object.
        intent.putExtra("entree", id)
        intent.putExtra("type_entree", type.id)
        // The launcher is set in onCreate, so it is already there whenever a click reaches this
        // call.
        launchLigneEntreeListActivity?.launch(intent)
    }

    companion object {
        fun newInstance(select: Boolean, filtered: Boolean): EntreeListFragment {
            val fragment = EntreeListFragment()
            val args = Bundle()
            args.putBoolean("select", select)
            args.putBoolean("filtered", filtered)
            fragment.arguments = args
            return fragment
        }
    }
}
