/*
 * Shows a paged list of Sortie records and hands loading, filtering and deletion to the listener
 * registered under SortieListFragmentViewListener. In select mode a tap returns the chosen Sortie
 * to the host activity and finishes it. Otherwise a tap or one of three buttons opens
 * LigneSortieListActivity for a sale, damage or other type. The search text is kept in a field so
 * the list reload that runs when that activity returns reuses the current filter. The launcher
 * must be registered in onCreate, and the arguments must be read in onViewCreated before the
 * adapter's click handling relies on them.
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
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.cynera.mvp.BindTo
import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment
import com.callavel.facta.R
import com.callavel.facture.databinding.FragmentSortieListBinding
import com.callavel.facture.main.presenter.FragmentPresenter.SortieListFragmentPresenter
import com.callavel.facture.main.view.activity.LigneSortieListActivity
import com.callavel.facture.main.view.adapter.SortiePagedRecyclerViewAdapter
import com.callavel.facture.main.view.contract.fragment.SortieListFragmentView
import com.callavel.facture.main.view.contract.fragment.SortieListFragmentView.SortieListFragmentViewListener
import com.callavel.facture.model.entity.Sortie
import com.callavel.facture.model.entity.`object`.TypeSortie.SORTIE_TYPE

@BindTo(SortieListFragmentPresenter::class)
class SortieListFragment : BaseAbsctractFragment<Any?>(), SortieListFragmentView {
    private lateinit var binding: FragmentSortieListBinding
    private var adapter: SortiePagedRecyclerViewAdapter? = null
    /**
     * Last Sortie tapped outside select mode; its id is sent when a click method is called with a
     * null view.
     */
    private var mSortie: Sortie? = null
    /**
     * Defaults to true, so a fragment created without arguments behaves as a picker.
     */
    private var select = true
    private var filtered = false
    private var edit = false
    /**
     * Latest query text, reused by the reload in the activity-result callback.
     */
    private var search = ""
    /**
     * Null until onCreate runs, which is why the click methods call launch through a safe call.
     */
    private var launchLigneSortieListActivity: ActivityResultLauncher<Intent>? = null

    override fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the search field never appears.
        setHasOptionsMenu(true)
        // Registration has to happen during onCreate, before the fragment is started. The callback
        // ignores the result code, so the list reloads even when the user backs out.
        launchLigneSortieListActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                // The sortie may have been saved or validated there: reload the list.
                listeners[SortieListFragmentViewListener::class.java]
                    .filterPaged(adapter, search)
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.sortie_fragment_list_menu, menu)
        // The cast expects the menu item's action view to be an appcompat SearchView; any other
        // type throws ClassCastException.
        val searchView = menu.findItem(R.id.action_search_sortie)
            .actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on every keystroke.
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Stored before filtering so a later reload applies the same query.
                search = s
                if (listeners != null) {
                    listeners[SortieListFragmentViewListener::class.java]
                        .filterPaged(adapter, s)
                }
                return true
            }
        })
        searchView.queryHint = "N° sortie, nom ou code article"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the binding's root becomes the fragment's view.
        binding = FragmentSortieListBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, select stays true and filtered stays false.
        if (arguments != null) {
            select = requireArguments().getBoolean("select")
            filtered = requireArguments().getBoolean("filtered")
        }
        adapter =
            SortiePagedRecyclerViewAdapter(object : BasePagedRecyclerViewAdapter.OnItemClickListener<Sortie> {
                override fun onItemClick(item: Sortie?, positon: Int) {
                    // The item, which may be null, goes back under the "sortie" extra with
                    // RESULT_OK, and then the host activity closes.
                    if (select) {
                        val intent = Intent()
                        intent.putExtra("sortie", item)
                        activity?.setResult(Activity.RESULT_OK, intent)
                        activity?.finish()
                    } else {
                        // mSortie is set before the click method runs with a null view, so the
                        // intent carries this item's id. For example, tapping an AVARIE sortie
                        // with id 12 sends sortie=12 and type_sortie=AVARIE.id. A type outside
                        // these three launches nothing, but mSortie and edit still change.
                        mSortie = item
                        edit = true
                        if (item?.typeSortie === SORTIE_TYPE.VENTE)
                            clickSortieVente(null)
                        else if (item?.typeSortie === SORTIE_TYPE.AVARIE)
                            clickSortieAvarie(null)
                        else if (item?.typeSortie === SORTIE_TYPE.AUTRE)
                            clickSortieAutre(null)
                    }
                }

                override fun onDeleteClick(item: Sortie, positon: Int) {
                    // deleteSortie runs only from the "Oui" button and receives the adapter
                    // position. Cancelling, tapping outside or choosing "Annuler" just dismisses
                    // the dialog.
                    MaterialDialog(requireContext())
                        .title(null, "Supprimer: ")
                        .icon(R.drawable.poubelle_24)
                        .negativeButton(null, "Annuler") { materialDialog: MaterialDialog ->
                            materialDialog.dismiss()
                            null
                        }
                        .positiveButton(
                            null,
                            "Oui",
                            { materialDialog: MaterialDialog ->
                                listeners[SortieListFragmentViewListener::class.java]
                                    .deleteSortie(item, positon)
                                materialDialog.dismiss()
                                null
                            }
                        )
                        .cancelable(true)
                        .cancelOnTouchOutside(true)
                        .message(null, "Voulez-vous supprimer cet entrée ?", null)
                        .show()
                }
            })
        binding.sortieRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.sortieRecyclerView.adapter = adapter
        // Runs after the adapter is attached so the paged data goes into the adapter the
        // RecyclerView shows; filtered comes from the arguments.
        listeners[SortieListFragmentViewListener::class.java]
            .initPagedData(this, adapter, filtered)
        // A button passes its non-null view, so the click method sends 0L instead of mSortie's id.
        binding.fabSortieAutre.setOnClickListener(View.OnClickListener { view ->
            clickSortieAutre(
                view
            )
        })
        binding.fabSortieAvarie.setOnClickListener(View.OnClickListener { view ->
            clickSortieAvarie(
                view
            )
        })
        binding.fabSortieVente.setOnClickListener(View.OnClickListener { view ->
            clickSortieVente(
                view
            )
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun clickSortieVente(view: View?) {
        val intent = Intent(context, LigneSortieListActivity::class.java)
        // The expression's type is Long?, so Kotlin picks the Serializable overload of putExtra.
        // The value is null when view is null and no sortie has been tapped yet.
        intent.putExtra("sortie", if (view == null) mSortie?.id else 0L)
        intent.putExtra("type_sortie", SORTIE_TYPE.VENTE.id)
        launchLigneSortieListActivity?.launch(intent)
    }

    fun clickSortieAvarie(view: View?) {
        val intent = Intent(context, LigneSortieListActivity::class.java)
        // Same id rule as clickSortieVente; only the type id differs.
        intent.putExtra("sortie", if (view == null) mSortie?.id else 0L)
        intent.putExtra("type_sortie", SORTIE_TYPE.AVARIE.id)
        launchLigneSortieListActivity?.launch(intent)
    }

    fun clickSortieAutre(view: View?) {
        val intent = Intent(context, LigneSortieListActivity::class.java)
        // Same id rule again, with the AUTRE type id.
        intent.putExtra("sortie", if (view == null) mSortie?.id else 0L)
        intent.putExtra("type_sortie", SORTIE_TYPE.AUTRE.id)
        launchLigneSortieListActivity?.launch(intent)
    }

    companion object {
        /**
         * Both flags are stored under the keys that onViewCreated reads back.
         */
        fun newInstance(select: Boolean, filtered: Boolean): SortieListFragment {
            val fragment = SortieListFragment()
            val args = Bundle()
            args.putBoolean("select", select)
            args.putBoolean("filtered", filtered)
            fragment.arguments = args
            return fragment
        }
    }
}
