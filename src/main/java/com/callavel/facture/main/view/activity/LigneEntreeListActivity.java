/*
 * Hosts the screen for the article lines of one stock entry. It reads the entry id and entry type
 * from the launching intent and turns them into the toolbar title. Both values are exposed through
 * getters for the code bound to this view. The toolbar subtitle is always "Liste des articles".
 */
package com.callavel.facture.main.view.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.activity.config.BaseAbstractAppCompatActivity;
import com.callavel.facta.R;
import com.callavel.facture.main.presenter.ActivityPresenter.LigneEntreeListActivityPresenter;
import com.callavel.facture.main.view.contract.activity.LigneEntreeListActivityView;
import com.callavel.facture.model.entity.object.TypeEntree;

@BindTo(LigneEntreeListActivityPresenter.class)
public class LigneEntreeListActivity extends BaseAbstractAppCompatActivity implements LigneEntreeListActivityView {

    //entreeId = 0 => Nouvelle entrée sinon la valeur de l'entrée
    private long entreeId = 0;
    /**
     * Converted from the int extra "type_entree", which defaults to 0 when absent; the converter
     * decides which type that maps to.
     */
    private TypeEntree.ENTREE_TYPE typeEntree;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ligne_entree_list);


        this.entreeId = getIntent().getLongExtra("entree", 0);
        this.typeEntree = new TypeEntree.EntreeIntConverter().convertToEntityProperty(getIntent().getIntExtra("type_entree", 0));
        String title;

        // For example, id 0 with STOCK gives "Nouvelle entrée" and any other type gives "Retour
        // entrée". Id 42 with STOCK gives "Entrée N° 42", otherwise "Retour N° 42". Every
        // non-STOCK type is titled as a return.
        if (this.entreeId == 0){
            if (this.typeEntree == TypeEntree.ENTREE_TYPE.STOCK) title = "Nouvelle entrée";
            else title = "Retour entrée";
        } else {
            if (this.typeEntree == TypeEntree.ENTREE_TYPE.STOCK) title = "Entrée N° "+this.entreeId;
            else title = "Retour N° "+this.entreeId;
        }

        setTitle(title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setSubtitle("Liste des articles");
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here only because the toolbar was just installed as the
        // action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);


    }

    public TypeEntree.ENTREE_TYPE getTypeEntree() {
        return typeEntree;
    }

    @Override
    protected void onInitLayout(Bundle savedInstanceState) {

    }

    public long getEntreeId() {
        return entreeId;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true so whatever menu the superclass built is displayed, since nothing is
        // inflated here.
        super.onCreateOptionsMenu(menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes the screen before the superclass also handles the item.
        if (id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Forwarding to the superclass lets fragments of this activity receive their permission
        // results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


}
