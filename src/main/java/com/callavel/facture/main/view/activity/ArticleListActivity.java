/*
 * Shows a paged, searchable list of articles and lets the user create new ones through a dialog.
 * When launched with the "select" extra set to true, tapping a row returns that article to the
 * caller as the activity result instead. The presenter bound by the annotation is reached through
 * getListeners(). It fills the adapter page by page, filters on each search keystroke and saves
 * new articles. It then reports back through showToast and closeNewArticleDialog. initData runs
 * after select is read, because the adapter is built with that flag and the row click handler
 * reads it.
 */
package com.callavel.facture.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.activity.config.BaseAbstractAppCompatActivity;
import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.facta.R;
import com.callavel.facture.main.presenter.ActivityPresenter.ArticleListActivityPresenter;
import com.callavel.facture.main.view.adapter.ArticlePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.activity.ArticleListActivityView;
import com.callavel.facture.main.view.dialog.ArticleDialog;
import com.callavel.facture.model.entity.Article;

import java.util.ArrayList;

@BindTo(ArticleListActivityPresenter.class)
public class ArticleListActivity extends BaseAbstractAppCompatActivity implements ArticleListActivityView {

    /* Données */
    private boolean select;
    /**
     * Last article read from a valid dialog before it is handed to the presenter for saving.
     */
    private Article article;
    /**
     * Set only when the floating button is pressed; closeNewArticleDialog dereferences it, so the
     * presenter may call that only after a dialog has been opened.
     */
    private ArticleDialog articleDialog;
    private ArticlePagedRecyclerViewAdapter adapter;

    /* Vues */
    private RecyclerView articleRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Defaults to false, so a plain launch is browse mode and only callers that set "select"
        // get the pick-and-return behaviour.
        select = getIntent().getBooleanExtra("select", false);

        if (select){
            setTitle("Sélectionnez un article");
        }
        initData();
    }

    @Override
    protected void onInitLayout(Bundle savedInstanceState) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.article_activity_list_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search_article);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Nom ou code de l'article");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change, including clearing the box to an empty string, goes straight to
                // the presenter's filter; returning true marks the change as handled here.
                getListeners().get(ArticleListActivityViewListener.class).filter(newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void initData(){
        articleRecycler = findViewById(R.id.articleRecyclerView);
        // The adapter starts with an empty list and is filled later by the presenter through
        // initPagedData. It also receives the currency label from the "devise" preference, falling
        // back to "Francs CFA (XOF)", and the select flag.
        adapter = new ArticlePagedRecyclerViewAdapter(
                new ArrayList<>(),
                new BasePagedRecyclerViewAdapter.OnItemClickListener<Article>() {
                    @Override
                    public void onItemClick(Article item, int i) {
                        // In browse mode a tap does nothing. In select mode the tapped Article is
                        // put under the "article" extra with RESULT_OK and the activity finishes,
                        // so a caller that used startActivityForResult receives it.
                        if (select){
                            Intent intent = new Intent();
                            intent.putExtra("article", item);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onDeleteClick(Article item, int i) {

                    }
                },
                PreferenceManager.getDefaultSharedPreferences(getContext()).getString("devise", "Francs CFA (XOF)"),
                select
        );
        articleRecycler.setLayoutManager(new LinearLayoutManager(this));
        articleRecycler.setAdapter(adapter);

        // Gives the presenter this view and the adapter it pages data into; the recycler already
        // has its layout manager and adapter at this point.
        getListeners().get(ArticleListActivityViewListener.class).initPagedData(this, adapter);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on every press and replaces the field. Its confirm
                // callback forwards the article only when validateData passes, so invalid input
                // never reaches saveArticle. The callback returns null to satisfy its return type.
                articleDialog = new ArticleDialog("Nouvel article", view.getContext(), materialDialog -> {
                    if (articleDialog.validateData()) {
                        article = articleDialog.getData();
                        getListeners().get(ArticleListActivityViewListener.class).saveArticle(article);
                    }
                    return null;
                });
                articleDialog.show(null);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow just finishes; in select mode no result is set, so the caller
        // sees a cancelled result.
        if (id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeNewArticleDialog(boolean refresh) {
        articleDialog.close();
        // With refresh false the list smoothly scrolls back to position 0 once the dialog is
        // closed.
        if (!refresh) articleRecycler.smoothScrollToPosition(0);
    }
}
