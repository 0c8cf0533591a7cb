/*
 * Hosts the app's main screen, where a drawer and a bottom navigation bar both lead to showPage,
 * which swaps a single fragment into a frame, keeps the checked items of both menus in step and
 * sets the action bar title and subtitle. The field oldId holds the page on screen and is the
 * shared state. showPage ignores a request for it, back navigation compares against it, and it is
 * saved in the instance state so that a recreated activity relabels the restored fragment instead
 * of adding a new one. onCreate inflates the binding before initContent, then checks storage
 * permissions, asks the presenter listener to initialize its worker and sets up the backup upload
 * from the saved interval. Dashboard clicks and the help request arrive through the view contract
 * and reuse showPage, with a flag that selects filtered lists.
 */
package com.callavel.facture.main.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.cynera.mvp.BindTo
import com.callavel.base.main.view.activity.config.BaseAbstractAppCompatActivity
import com.callavel.base.utils.SPrefs
import com.callavel.base.utils.Utils
import com.callavel.facta.R
import com.callavel.facture.databinding.ActivityMainBinding
import com.callavel.facture.main.presenter.ActivityPresenter.MainActivityPresenter
import com.callavel.facture.main.view.contract.activity.MainActivityView
import com.callavel.facture.main.view.fragment.ArticleListFragment
import com.callavel.facture.main.view.fragment.AssistanceFragment
import com.callavel.facture.main.view.fragment.ClientListFragment
import com.callavel.facture.main.view.fragment.CompteFragment
import com.callavel.facture.main.view.fragment.DashboardFragment
import com.callavel.facture.main.view.fragment.EntreeListFragment
import com.callavel.facture.main.view.fragment.FactureDevisFragment
import com.callavel.facture.main.view.fragment.JournalListFragment
import com.callavel.facture.main.view.fragment.SettingsFragment
import com.callavel.facture.main.view.fragment.SortieListFragment
import java.util.Date

@BindTo(MainActivityPresenter::class)
class MainActivity : BaseAbstractAppCompatActivity<Any>(), MainActivityView,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in initContent and cleared in onDestroy; while it is null, replacePage's safe calls do
     * nothing.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Drawer item id of the page shown, or 0 before any page is shown; no menu id is expected to
     * be 0, which is why initContent treats 0 as "nothing saved".
     */
    private var oldId = 0
    /**
     * Assigned in onCreate before initContent, so every method below that touches views must run
     * after onCreate has started.
     */
    private lateinit var binding: ActivityMainBinding

    override fun onInitLayout(savedInstanceState: Bundle?) {
    }

    private fun initContent(savedInstanceState: Bundle?) {
        // Bottom items are translated to their drawer ids so both menus go through showPage with
        // one set of ids and one oldId comparison.
        binding.content.content.bottomNavigation.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                val id: Int =
                    when (menuItem.itemId) {
                        R.id.bnav_dash -> R.id.nav_dash
                        R.id.bnav_client -> R.id.nav_client
                        R.id.bnav_facture -> R.id.nav_facture
                        R.id.bnav_compte -> R.id.nav_compte
                        else -> {
                            // An unmapped bottom item is reported as handled but opens no page.
                            return true
                        }
                    }
                showPage(id, false)
                return true
            }

        })
        fragmentManager = supportFragmentManager
        // A recreated activity keeps the page that the fragment manager restored.
        val page = savedInstanceState?.getInt("page", 0) ?: 0
        if (page != 0) {
            // showPage is not called here, since the fragment manager has already restored the
            // fragment, and only the state and labels are rebuilt; showPage would also return
            // early when asked for the page in oldId.
            oldId = page
            title = getPageTitle(page, false)
            return
        }
        // First launch: the first drawer item is checked and the dashboard is loaded, and it
        // passes showPage's guard because oldId is still 0.
        binding.navView.setCheckedItem(binding.navView.menu.getItem(0))
        showPage(R.id.nav_dash, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same "page" key in initContent.
        outState.putInt("page", oldId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting oldId here means a new instance begins from 0 unless the saved bundle supplies
        // a page.
        fragmentManager = null
        oldId = 0
    }

    private fun replacePage(fragment: Fragment) {
        val ft = this.fragmentManager?.beginTransaction()
        // The incoming fragment slides in from the left and the outgoing one fades out.
        ft?.setCustomAnimations(R.anim.slide_in_left, android.R.anim.fade_out)
        // replace removes whatever fragment sits in the frame, so at most one page fragment is
        // shown at a time.
        ft?.replace(R.id.dynamic_fragment_frame_layout, fragment)
        ft?.commit()
    }

    private fun setUpUpLoadWorker() {
        // The long stored under "puk" is compared with the current time below, both in
        // milliseconds.
        val puk = SPrefs.getLong(applicationContext, "puk", 0L)
        val now = Date().time
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val key = prefs.getString("sauvegarde", "1")
        // Backup interval in milliseconds: one day, one week or four weeks
        val waitingTime = when (key?.toInt()) {
            1 -> 86400000L
            2 -> 604800000L
            3 -> 2419200000L
            else -> {
                0L
            }
        }
        var execute = false
        // Example: with key "1" and a stored time 30 hours back, 108,000,000 ≥ 86,400,000 so
        // execute is true; at 20 hours, 72,000,000 falls short and it stays false. Any key other
        // than 1 to 3 yields 0, which the second test rejects.
        if ((now - puk >= waitingTime) && (waitingTime > 0)) {
            execute = true
        }
        // The interval code is passed along even when execute is false, and falls back to 0 when
        // the preference is null.
        Utils.initUploadWorker(execute, key?.toInt() ?: 0, applicationContext)
    }

    private fun showPage(itemId: Int, fromDash: Boolean) {
        // Asking again for the current page does nothing, even with a different fromDash, so the
        // fragment is not rebuilt.
        if (oldId == itemId) {
            return
        }
        // Menus are updated and oldId moved before the fragment swap; an id matching no branch
        // below still updates both and leaves the current fragment in place.
        updateMenuView(itemId)
        oldId = itemId
        when (itemId) {
            R.id.nav_dash -> {
                replacePage(DashboardFragment.newInstance())
            }
            R.id.nav_client -> {
                replacePage(ClientListFragment.newInstance(false))
            }
            R.id.nav_facture -> {
                replacePage(FactureDevisFragment.newInstance(fromDash))
            }
            R.id.nav_compte -> {
                replacePage(CompteFragment.newInstance())
            }
            R.id.nav_article -> {
                replacePage(ArticleListFragment.newInstance(false, fromDash))
            }
            R.id.nav_entree -> {
                replacePage(EntreeListFragment.newInstance(false, fromDash))
            }
            R.id.nav_sortie -> {
                replacePage(SortieListFragment.newInstance(false, fromDash))
            }
            R.id.nav_assistance -> {
                replacePage(AssistanceFragment.newInstance())
            }
            R.id.nav_journal -> {
                replacePage(JournalListFragment.newInstance(false))
            }
            R.id.nav_parametre -> {
                replacePage(SettingsFragment.newInstance())
            }
        }

        this.runOnUiThread {
            // getPageTitle posts its own subtitle change, and the title is posted here, so both
            // land on the UI thread in that order.
            title = getPageTitle(itemId, fromDash)
        }
    }

    /**
     * Returns the title and, as a side effect, posts the matching subtitle. fromDash picks the
     * filtered wording, so articles from the dashboard read "Rupture de stock" instead of "Liste
     * des articles".
     */
    private fun getPageTitle(itemId: Int, fromDash: Boolean): String {
        var title = ""
        when (itemId) {
            R.id.nav_dash -> {
                title = "Tableau de bord"
                this.runOnUiThread {
                    supportActionBar?.subtitle = ""
                }
            }
            R.id.nav_client -> {
                title = "Clients"
                this.runOnUiThread {
                    supportActionBar?.subtitle = "Listes des clients"
                }
            }
            R.id.nav_facture -> {
                title = "Factures/Ventes"
                this.runOnUiThread {
                    supportActionBar?.subtitle =
                        if (fromDash) "Facture non validées" else "Facture/Devis/Proforma"
                }
            }
            R.id.nav_compte -> {
                title = "Compte"
                this.runOnUiThread {
                    supportActionBar?.subtitle = ""
                }
            }
            R.id.nav_article -> {
                title = "Articles"
                this.runOnUiThread {
                    supportActionBar?.subtitle =
                        if (fromDash) "Rupture de stock" else "Liste des articles"
                }
            }
            R.id.nav_entree -> {
                title = "Entrées d'articles"
                this.runOnUiThread {
                    supportActionBar?.subtitle =
                        if (fromDash) "Entrées non validées" else "Liste d'entrées d'articles"
                }
            }
            R.id.nav_sortie -> {
                title = "Sorties d'articles"
                this.runOnUiThread {
                    supportActionBar?.subtitle =
                        if (fromDash) "Sorties non validées" else "Liste de sorties d'articles"
                }
            }
            R.id.nav_assistance -> {
                title = "Assistance"
                this.runOnUiThread {
                    supportActionBar?.subtitle = ""
                }
            }
            R.id.nav_journal -> {
                title = "Journal"
                this.runOnUiThread {
                    supportActionBar?.subtitle = "Entrées / Sorties"
                }
            }
            R.id.nav_parametre -> {
                title = "Paramètres"
                this.runOnUiThread {
                    supportActionBar?.subtitle = ""
                }
            }
            else -> {
                // An unknown id yields an empty title and clears the subtitle.
                this.runOnUiThread {
                    supportActionBar?.subtitle = ""
                }
            }
        }
        return title
    }

    /**
     * The four pages that have a bottom item check that item and the drawer item; every other page
     * leaves the drawer alone and unchecks all bottom items, so their drawer check is set by the
     * callers.
     */
    private fun updateMenuView(checkedItemId: Int) {
        when (checkedItemId) {
            R.id.nav_dash -> {
                this.runOnUiThread {
                    binding.content.content.bottomNavigation.menu.findItem(R.id.bnav_dash)
                        .isChecked =
                        true
                    binding.navView.setCheckedItem(checkedItemId)
                }
            }
            R.id.nav_client -> {
                this.runOnUiThread {
                    binding.content.content.bottomNavigation.menu.findItem(R.id.bnav_client)
                        .isChecked =
                        true
                    binding.navView.setCheckedItem(checkedItemId)
                }
            }
            R.id.nav_facture -> {
                this.runOnUiThread {
                    binding.content.content.bottomNavigation.menu.findItem(R.id.bnav_facture)
                        .isChecked =
                        true
                    binding.navView.setCheckedItem(checkedItemId)
                }
            }
            R.id.nav_compte -> {
                this.runOnUiThread {
                    binding.content.content.bottomNavigation.menu.findItem(R.id.bnav_compte)
                        .isChecked =
                        true
                    binding.navView.setCheckedItem(checkedItemId)
                }
            }
            else -> {
                this.runOnUiThread {
                    // Temporarily make the group non-exclusive so every bottom item can be unchecked
                    binding.content.content.bottomNavigation.menu.setGroupCheckable(0, true, false)
                    binding.content.content.bottomNavigation.menu.findItem(R.id.bnav_dash)
                        .isChecked =
                        false
                    binding.content.content.bottomNavigation.menu.findItem(R.id.bnav_client)
                        .isChecked =
                        false
                    binding.content.content.bottomNavigation.menu.findItem(R.id.bnav_facture)
                        .isChecked =
                        false
                    binding.content.content.bottomNavigation.menu.findItem(R.id.bnav_compte)
                        .isChecked =
                        false
                    // Exclusive checking is restored so that a later tap on the bottom bar again
                    // checks exactly one item.
                    binding.content.content.bottomNavigation.menu.setGroupCheckable(0, true, true)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open drawer, then returns to the dashboard from any other page, and
        // only on the dashboard falls through to the default behaviour.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if (oldId != R.id.nav_dash) {
                showPage(R.id.nav_dash, false)
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede initContent and the listener setup, which all read views through binding.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.content.toolbar)
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.content.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        // Syncs the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState()
        binding.navView.setNavigationItemSelectedListener(this)
        initContent(savedInstanceState)
        // The result is ignored here; a missing grant shows a prompt and the outcome arrives in
        // onRequestPermissionsResult.
        isReadWriteStoragePermissionGranted()
        // The presenter listener is looked up by interface class, and the assignment fails if none
        // is registered. The worker is initialized before the upload worker is set up.
        val listener: MainActivityView.MainActivityViewListener =
            listeners[MainActivityView.MainActivityViewListener::class.java]
        listener.initializeWorker(applicationContext)
        // Runs after the presenter's worker setup, following the order stated above.
        setUpUpLoadWorker()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With no branches, every item goes to the superclass.
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            // All ten page entries share one path with fromDash false; nav_share opens the share
            // sheet, and any other id only closes the drawer.
            R.id.nav_dash,
            R.id.nav_client,
            R.id.nav_facture,
            R.id.nav_compte,
            R.id.nav_parametre,
            R.id.nav_article,
            R.id.nav_entree,
            R.id.nav_sortie,
            R.id.nav_journal,
            R.id.nav_assistance -> {
                showPage(item.itemId, false)
            }
            R.id.nav_share -> {
                shareApp("https://play.google.com/store/apps/details")
            }
        }

        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // Returning true lets the drawer show the tapped item as selected.
        return true
    }

    fun isReadWriteStoragePermissionGranted(): Boolean {
        // Below API 23 storage permissions are granted at install, so the method reports true
        // without asking.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                // When the system says a rationale should be shown for both permissions, the
                // request is made at once; otherwise a dialog explains the need and its Ok button
                // makes the same request.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // Request code 3 is what onRequestPermissionsResult matches to recognise this
                    // request.
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 3
                    )
                } else {
                    // The dialog can be dismissed with back but not by touching outside it;
                    // dismissing it sends no request.
                    MaterialDialog(context).cancelable(true).cancelOnTouchOutside(false)
                        .icon(R.drawable.warning).title(text = "Attention!").positiveButton(
                            text = "Ok"
                        ) {
                            ActivityCompat.requestPermissions(
                                this@MainActivity, arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ), 3
                            )
                        }.message(
                            text = "Pour utiliser l'application, vous devez autoriser la lecture et l'écriture de fichiers."
                        ).show()
                }
                // False means a request or dialog is pending, not that the user refused.
                false
            } else {
                true
            }
        } else {
            true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for any other request code are left to the superclass alone.
        if (requestCode == 3) {
            // An array shorter than two, for example an interrupted request, counts as a refusal.
            // A refusal runs the check again, which prompts the user again, only while the system
            // still asks; a permanent refusal, or a permission it never grants, is not asked again.
            if ((grantResults.size <= 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)
                && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                isReadWriteStoragePermissionGranted()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Read on every start, so the header reflects the account current when the activity
        // becomes visible again.
        val account = GoogleSignIn.getLastSignedInAccount(applicationContext)
        val compte = binding.navView.getHeaderView(0)
            .findViewById<TextView>(R.id.compte)!!
        // With no signed-in account the email is null and the header text is left blank.
        compte.text = account?.email
    }

    fun shareApp(appBaseUrl: String) {
        try {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/html"
            share.putExtra(
                Intent.EXTRA_SUBJECT,
                "Créer facilement vos devis et factures sur votre téléphone portable"
            )
            // The package name and a French language parameter are appended, giving
            // base?id=<package>&hl=fr.
            val appUrl = String.format("%s?id=%s&hl=fr", appBaseUrl, packageName)
            share.putExtra(Intent.EXTRA_TEXT, appUrl)
            // The chooser lets the user pick the target app each time; any exception while
            // building or starting it is only printed.
            startActivity(Intent.createChooser(share, "Partager avec ?"))
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    override fun showHelp() {
        // showPage's own guard makes a repeated help request a no-op apart from the drawer check
        // below.
        showPage(R.id.nav_assistance, false)
        // updateMenuView checks drawer items only for the four pages that have a bottom item, so
        // the assistance item is checked here, on the UI thread since the bus calls from a worker.
        this.runOnUiThread {
            binding.navView.setCheckedItem(R.id.nav_assistance)
        }
    }

    /**
     * Indexes 1 to 4 open the outgoing, incoming, article and invoice pages with fromDash true, so
     * the filtered subtitles appear; 0 opens ChiffreActivity, and any other index is ignored.
     */
    override fun onDashboardItemClick(i: Int) {
        when (i) {
            0 -> {
                // Wrapped in runOnUiThread, like the drawer checks below, so it runs on the UI
                // thread whichever thread calls this method.
                this.runOnUiThread {
                    startActivity(
                        Intent(
                            this@MainActivity, ChiffreActivity::class.java
                        )
                    )
                }
            }
            1 -> {
                showPage(R.id.nav_sortie, true)
                this.runOnUiThread {
                    // The outgoing, incoming and article pages have no bottom item, so
                    // updateMenuView leaves their drawer check to this call.
                    binding.navView.setCheckedItem(R.id.nav_sortie)
                }
            }
            2 -> {
                showPage(R.id.nav_entree, true)
                this.runOnUiThread {
                    binding.navView.setCheckedItem(R.id.nav_entree)
                }
            }
            3 -> {
                showPage(R.id.nav_article, true)
                this.runOnUiThread {
                    binding.navView.setCheckedItem(R.id.nav_article)
                }
            }
            4 -> {
                showPage(R.id.nav_facture, true)
                this.runOnUiThread {
                    binding.navView.setCheckedItem(R.id.nav_facture)
                }
            }
        }
    }
}
