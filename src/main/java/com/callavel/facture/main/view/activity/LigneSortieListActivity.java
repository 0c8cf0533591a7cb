/*
 * Hosts the screen for the article lines of one stock exit. The intent supplies the exit id and
 * exit type, which are turned into the toolbar title and exposed through getters for the code
 * bound to this view. The subtitle is always "Liste des articles".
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
import com.callavel.facture.main.presenter.ActivityPresenter.LigneSortieListActivityPresenter;
import com.callavel.facture.main.view.contract.activity.LigneSortieListActivityView;
import com.callavel.facture.model.entity.object.TypeSortie;

@BindTo(LigneSortieListActivityPresenter.class)
public class LigneSortieListActivity extends BaseAbstractAppCompatActivity implements LigneSortieListActivityView {

    //sortieId = 0 => Nouvelle sortie sinon la valeur de la sortie
    private long sortieId = 0;
    /**
     * Converted from the int extra "type_sortie", defaulting to 0 when absent; the converter
     * decides which type that maps to.
     */
    private TypeSortie.SORTIE_TYPE typeSortie;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ligne_sortie_list);


        // Defaults to 0 when the extra is missing, which the title logic treats as a new exit.
        this.sortieId = getIntent().getLongExtra("sortie", 0);
        this.typeSortie = new TypeSortie.SortieIntConverter().convertToEntityProperty(getIntent().getIntExtra("type_sortie", 0));
        String title;

        // A new exit is titled "Nouvelle vente" for VENTE, "Nouvelle avariés" for AVARIE and
        // "Nouvelle Sortie" for any other type, null included.
        if (this.sortieId == 0){
            if (this.typeSortie == TypeSortie.SORTIE_TYPE.VENTE) title = "Nouvelle vente";
            else if (this.typeSortie == TypeSortie.SORTIE_TYPE.AVARIE) title = "Nouvelle avariés";
            else title = "Nouvelle Sortie";
        } else {
            // For an existing exit the label is picked the same way and the id is appended; id 7
            // with AVARIE gives "Avariés N° 7".
            String typeLabel;
            if (this.typeSortie == TypeSortie.SORTIE_TYPE.VENTE) typeLabel = "Vente";
            else if (this.typeSortie == TypeSortie.SORTIE_TYPE.AVARIE) typeLabel = "Avariés";
            else typeLabel = "Sortie";
            title = typeLabel +" N° "+this.sortieId;
        }

        setTitle(title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setSubtitle("Liste des articles");
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null only because the toolbar was installed just above.
        actionBar.setDisplayHomeAsUpEnabled(true);


    }

    public long getSortieId() {
        return sortieId;
    }
    public TypeSortie.SORTIE_TYPE getTypeSortie() {
        return typeSortie;
    }

    @Override
    protected void onInitLayout(Bundle savedInstanceState) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        // Returns true so the superclass's menu is shown; nothing is inflated here.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            // The up arrow finishes the screen before the superclass also handles the item.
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
