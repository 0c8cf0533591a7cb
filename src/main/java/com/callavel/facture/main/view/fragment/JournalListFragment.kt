/*
 * Shows journal lines in a paged RecyclerView. The user can search by text in the menu's search
 * view or pick a journal type from the journalType selector. Text changes go to the presenter
 * listener's filterPaged with the adapter, and a type selection goes to reload with the selected
 * index. The adapter is created in onViewCreated, handed to initPagedData, then emptied and
 * released in onDestroy.
 */
package com.callavel.facture.main.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import com.cynera.mvp.BindTo
import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment
import com.callavel.facta.R
import com.callavel.facture.databinding.FragmentJournalListBinding
import com.callavel.facture.main.presenter.FragmentPresenter.JournalListFragmentPresenter
import com.callavel.facture.main.view.adapter.JournalPagedRecyclerViewAdapter
import com.callavel.facture.main.view.contract.fragment.JournalListFragmentView
import com.callavel.facture.main.view.contract.fragment.JournalListFragmentView.JournalListFragmentViewListener
import com.callavel.facture.model.entity.LigneJournal

@BindTo(JournalListFragmentPresenter::class)
class JournalListFragment : BaseAbsctractFragment<Any?>(), JournalListFragmentView {
    /**
     * Starts as true and is overwritten from the "select" argument when arguments exist;
     * getBoolean yields false if that key is absent.
     */
    private var select = true
    private var adapter: JournalPagedRecyclerViewAdapter? = null
    private lateinit var binding: FragmentJournalListBinding
    /**
     * Assigned in onCreate, because result launchers have to be registered before the fragment
     * reaches STARTED.
     */
    private var launchLigneJournalListActivity: ActivityResultLauncher<Intent>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for the options-menu callbacks of this fragment to be delivered.
        setHasOptionsMenu(true)

        launchLigneJournalListActivity=
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflated after super, so this fragment's items are added to whatever the menu already
        // holds.
        inflater.inflate(R.menu.journal_fragment_list_menu, menu)
        val search = menu.findItem(R.id.action_search_journal)
        val searchView = search.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Each change sends only the raw text; unlike the invoice list, no other criteria
                // are combined with it.
                if (listeners != null) {
                    listeners[JournalListFragmentViewListener::class.java]!!.filterPaged(
                        adapter,
                        s
                    )
                }
                return true
            }
        })
        // The hint is set after the listener; the order does not affect either.
        searchView.queryHint = "Nom ou code de l'article"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentJournalListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // The null check covers destruction before onViewCreated ever built the adapter; clearing
        // it first empties its contents before the reference is dropped.
        if (adapter != null) {
            adapter!!.clear()
        }
        adapter = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ac_recaculer_journaux -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Every request code falls through to the default handling.
        when (requestCode) {

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(this.arguments!=null){
            select = requireArguments().getBoolean("select")
        }
        adapter = JournalPagedRecyclerViewAdapter(
            object : BasePagedRecyclerViewAdapter.OnItemClickListener<LigneJournal> {
                override fun onDeleteClick(item: LigneJournal?, position: Int) {
                }
                override fun onItemClick(item: LigneJournal?, position: Int) {
                }
            }
        )
        binding.journalType.onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected index is passed unchanged to reload, so the listener depends on the
                // order of the selector's entries.
                listeners[JournalListFragmentViewListener::class.java].reload(position)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }

        }

        // The layout manager and adapter are attached before initPagedData so that the data the
        // listener loads has a list to appear in.
        binding.journalRecyclerView.layoutManager=LinearLayoutManager(context)
        binding.journalRecyclerView.adapter=adapter
        listeners[JournalListFragmentViewListener::class.java]!!.initPagedData(
            this,
            adapter
        )

    }

    companion object {
        /**
         * Stores the flag in the arguments bundle, which survives re-creation, and onViewCreated
         * reads it back.
         */
        fun newInstance(select: Boolean): JournalListFragment {
            val fragment = JournalListFragment()
            val args = Bundle()
            args.putBoolean("select", select)
            fragment.arguments = args
            return fragment
        }
    }
}
