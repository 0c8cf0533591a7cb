/*
 * Drives the invoice editing screen, which has two swipe-disabled pages: page 0 for editing and
 * page 1 for visualisation. onCreate reads the invoice and exit ids from the Intent, picks the
 * title and wires the pager, the tabs and a page listener. onCreateOptionsMenu stores the menu
 * items that the page listener later shows or hides. Every user action (save, send, share, sign)
 * goes to the presenter through the NewAbstractFactureActivityViewListener returned by
 * getListeners(). The export action requests storage permission first, and the grant returns
 * through onRequestPermissionsResult with request code 120.
 */
package com.callavel.facture.main.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.activity.config.BaseAbstractAppCompatActivity;
import com.callavel.base.utils.Utils;
import com.callavel.facta.R;
import com.callavel.facture.main.presenter.ActivityPresenter.NewAbstractFactureActivityPresenter;
import com.callavel.facture.main.view.adapter.NewAbstractFacturePagerAdapter;
import com.callavel.facture.main.view.contract.activity.NewAbstractFactureActivityView;
import com.callavel.facture.main.view.fragment.NewAbstractFactureVisualisationFragment;
import com.callavel.facture.main.view.pager.SwipeDisabledViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@BindTo(NewAbstractFactureActivityPresenter.class)
public class NewAbstractFactureActivity extends BaseAbstractAppCompatActivity implements NewAbstractFactureActivityView {

    /**
     * Read by onBackPressed to know which page is showing and to look up the page-1 fragment.
     */
    private SwipeDisabledViewPager viewPager;
    private long sortieId;
    /**
     * The four menu item fields stay null until onCreateOptionsMenu runs, so the page listener
     * must check for null before it uses them.
     */
    private MenuItem menuRefresh;
    private MenuItem menuSigne;
    private MenuItem menuShare;
    private MenuItem menuExport;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only passes the result to super, including the result of SignatureActivity, which is
        // started with request code 1.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // On the editing page, the user is asked whether to save. "Non" closes the dialog and
        // finishes the activity without saving. "Oui" calls saveFacture(1), and because of
        // noAutoDismiss the dialog stays open until other code closes it.
        if (viewPager.getCurrentItem() == 0) {

            new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR()).title(null, "Fermer").icon(R.drawable.icons8_fermer_la_fenetre_48, null).negativeButton(null, "Non", new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog dialog) {
                    dialog.dismiss();
                    NewAbstractFactureActivity.this.finish();
                    return null;
                }
            }).positiveButton(null, "Oui", new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog dialog) {
                    getListeners().get(NewAbstractFactureActivityViewListener.class).saveFacture(1);
                    return null;
                }
            }).noAutoDismiss().cancelable(true).cancelOnTouchOutside(true).message(null, "Voulez-vous sauvegarder la facture ?", null).show();

        } else {
            // instantiateItem on a FragmentPagerAdapter returns the fragment already attached at
            // position 1 if one exists, so this gets the live visualisation fragment rather than a
            // new one.
            NewAbstractFactureVisualisationFragment fragment = (NewAbstractFactureVisualisationFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
            boolean check = fragment.onBackPressed();
            // The fragment decides whether it handled the back press itself; only a true result
            // sends the user back to the editing page.
            if (check) {
                viewPager.setCurrentItem(0);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_abstract_facture);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A missing "facture" extra gives -1, which means a new document, and a missing "sortie"
        // extra gives 0.
        long factureId = getIntent().getLongExtra("facture", -1L);
        sortieId = getIntent().getLongExtra("sortie", 0L);
        String action = "";
        // A non-zero sortie id wins over the invoice id. For example, sortie=5 with facture=12
        // still gives "Nouvelle facture", sortie=0 with facture=-1 gives the new-document title,
        // and sortie=0 with facture=12 gives the edit title.
        if (sortieId != 0) {
            action = "Nouvelle facture";
        } else if (factureId == -1) {
            action = "Nouvelle facture/Devis/Proforma";
        } else {
            action = "Édition de la facture/Devis/Proforma";
        }
        setTitle(action);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Create an adapter that knows which fragment should be shown on each page
        NewAbstractFacturePagerAdapter adapter = new NewAbstractFacturePagerAdapter(getSupportFragmentManager(), factureId, sortieId);

        // Set the adapter onto the view pager
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.gray), Color.WHITE);
        // Binds the tabs to the pager, so tab titles and selection follow the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page can change before the options menu exists. Checking only menuRefresh is
                // enough because onCreateOptionsMenu assigns all four items in the same call.
                if (menuRefresh == null) {
                    return;
                }
                switch (position) {
                    case 0:
                        menuRefresh.setVisible(false);
                        menuExport.setVisible(false);
                        menuShare.setVisible(false);
                        menuSigne.setVisible(false);

                        break;
                    case 1:
                        // Entering the visualisation page asks the presenter to send the invoice
                        // before the PDF actions are shown.
                        getListeners().get(NewAbstractFactureActivityViewListener.class).sendFacture(null);
                        menuRefresh.setVisible(true);
                        menuExport.setVisible(true);
                        menuShare.setVisible(true);
                        menuSigne.setVisible(true);
                        break;
                    default:
                        break;
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_new_facture_activity, menu);

        // The refresh action repeats the same sendFacture(null) call that the page listener makes
        // on entering page 1.
        menuRefresh = menu.findItem(R.id.act_refresh_pdf);
        menuRefresh.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                getListeners().get(NewAbstractFactureActivityViewListener.class).sendFacture(null);
                return true;
            }
        });

        menuSigne = menu.findItem(R.id.act_sign_fact);

        menuExport = menu.findItem(R.id.act_export_pdf);
        menuExport.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Without the storage permission the request is made instead, and the export is
                // retried in onRequestPermissionsResult under the same code 120.
                if (Utils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    getListeners().get(NewAbstractFactureActivityViewListener.class).shareFacture(1);
                } else {
                    Utils.requestPermission(NewAbstractFactureActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 120);
                }
                return true;
            }
        });


        menuShare = menu.findItem(R.id.act_share_pdf);
        menuShare.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The share action passes 0 to shareFacture, while the export action passes 1.
                getListeners().get(NewAbstractFactureActivityViewListener.class).shareFacture(0);
                return true;
            }
        });


        menuSigne.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Intent intent = new Intent(getContext(), SignatureActivity.class);
                NewAbstractFactureActivity.this.startActivityForResult(intent, 1);
                return true;
            }
        });
        // Returning true makes the menu visible; item visibility is only changed later, on page
        // selection.
        return true;
    }


    @Override
    protected void onInitLayout(Bundle savedInstanceState) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.act_save_fact:

                // The toolbar save action calls saveFacture(0), while the "Oui" button in the back
                // dialog calls saveFacture(1).
                getListeners().get(NewAbstractFactureActivityViewListener.class).saveFacture(0);
                break;
            case R.id.act_sign_fact:
                getListeners().get(NewAbstractFactureActivityViewListener.class).signer(1);
                break;

            // The home arrow reuses the back logic, so it gets the same save prompt on page 0 and
            // the same fragment check on page 1.
            case android.R.id.home:

                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case 120:
                // An empty grantResults array, which Android can deliver when the request is
                // interrupted, is treated the same as a denial: nothing happens.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getListeners().get(NewAbstractFactureActivityViewListener.class).shareFacture(1);
                }

                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
