/*
 * Shows articles in a paged RecyclerView and sends every user action to the
 * ArticleListFragmentViewListener from getListeners(). newInstance stores select and filtered as
 * arguments. onViewCreated reads them, builds the adapter with the currency preference and asks
 * the listener to load paged data. In select mode a tapped article is returned to the activity as
 * a result. Otherwise tapping opens an edit dialog, the FAB opens a creation dialog, and
 * closeNewArticleDialog closes whichever dialog articleDialog holds.
 */
package com.callavel.facture.main.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment;
import com.callavel.facta.R;
import com.callavel.facture.main.presenter.FragmentPresenter.ArticleListFragmentPresenter;
import com.callavel.facture.main.view.adapter.ArticlePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.fragment.ArticleListFragmentView;
import com.callavel.facture.main.view.dialog.ArticleDialog;
import com.callavel.facture.model.entity.Article;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fragment de la liste des articles
 */
@BindTo(ArticleListFragmentPresenter.class)
public class ArticleListFragment extends BaseAbsctractFragment implements ArticleListFragmentView {
    /**
     * Holds the article built by the creation dialog just before it is saved. In the item click
     * handler, a parameter of the same name hides this field.
     */
    private Article article;

    /**
     * When true, tapping a row returns the article instead of editing it; the adapter receives the
     * same flag.
     */
    private boolean select;
    private RecyclerView articleRecycler;
    private ArticlePagedRecyclerViewAdapter adapter;
    /**
     * Stays false when no arguments are set, and is passed unchanged to initPagedData.
     */
    private boolean filtered = false;

    /**
     * Holds the most recently created dialog, for creation or edit, and closeNewArticleDialog
     * expects one of them to have set it.
     */
    private ArticleDialog articleDialog;


    /**
     * A Bundle is used so the system can restore the values when it recreates the fragment; the
     * "select" and "filtered" keys are read back in onViewCreated.
     */
    public static Fragment newInstance(boolean select, boolean filtered) {
        Fragment fragment = new ArticleListFragment();

        // put params inside Bundle
        Bundle args = new Bundle();
        args.putBoolean("select", select);
        args.putBoolean("filtered", filtered);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void closeNewArticleDialog(boolean updated) {

        // Closes the dialog that produced the save, since each dialog only calls saveArticle and
        // never closes itself here.
        articleDialog.close();
        // Only when updated is false does the list jump back to the top.
        if (!updated)
            articleRecycler.scrollToPosition(0);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, so the search box would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses the client list menu, which is why the search item is action_search_client.
        inflater.inflate(R.menu.client_fragment_list_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_client).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returns false so the SearchView keeps its default submit handling; filtering
                // already runs on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every change, and is skipped while no listeners are attached.
                if (getListeners() != null)
                    getListeners().get(ArticleListFragmentViewListener.class).filter(adapter, newText);
                return true;
            }
        });

        searchView.setQueryHint("Nom ou code de l'article");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_article_list, container, false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Arguments are read here because the adapter built below needs select.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            select = bundle.getBoolean("select");
            filtered = getArguments().getBoolean("filtered");
        }

        articleRecycler = view.findViewById(R.id.articleRecyclerView);
        // Starts with an empty list; rows arrive once initPagedData binds the paged data.
        adapter = new ArticlePagedRecyclerViewAdapter(new ArrayList<>(), new BasePagedRecyclerViewAdapter.OnItemClickListener<Article>() {
            @Override
            public void onDeleteClick(Article article, int position) {
                // Deletion needs confirmation. Only Oui forwards the article and its adapter
                // position to deleteArticle; Annuler, back or a tap outside just dismiss.
                new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
                        .title(null, "Supprimer: " + article.getNom())
                        .icon(R.drawable.poubelle_24, null)
                        .negativeButton(null, "Annuler", new Function1<MaterialDialog, Unit>() {
                            @Override
                            public Unit invoke(MaterialDialog dialog) {
                                dialog.dismiss();
                                return null;
                            }
                        })
                        .positiveButton(null, "Oui", new Function1<MaterialDialog, Unit>() {
                            @Override
                            public Unit invoke(MaterialDialog dialog) {
                                getListeners().get(ArticleListFragmentViewListener.class).deleteArticle(article, position);
                                dialog.dismiss();
                                return null;
                            }
                        })
                        .cancelable(true)
                        .cancelOnTouchOutside(true)
                        .message(null, "Voulez-vous supprimer cet article ?", null)
                        .show();
            }

            @Override
            public void onItemClick(Article article, int position) {
                if (select) {
                    Intent result = new Intent();
                    result.putExtra("article", article);
                    // The article goes into the result Intent under "article", then the activity
                    // finishes, so the caller gets RESULT_OK with it.
                    getActivity().setResult(Activity.RESULT_OK, result);
                    getActivity().finish();
                } else {
                    // A new dialog is built for each tap so articleDialog points at the one
                    // closeNewArticleDialog must close.
                    articleDialog = null;

                    articleDialog = new ArticleDialog("Édition de l'article #" + article.getId(), view.getContext(), new Function1<MaterialDialog, Unit>() {
                        @Override
                        public Unit invoke(MaterialDialog dialog) {
                            // Nothing is sent to the listener when validateData fails.
                            if (articleDialog.validateData()) {
                                Article edited = articleDialog.getData();
                                // The tapped article's id is copied onto the edited data, so
                                // saveArticle gets the same id as the article being edited.
                                edited.setId(article.getId());
                                getListeners().get(ArticleListFragmentViewListener.class).saveArticle(edited);
                            }
                            return null;
                        }
                    });

                    // Passing the existing article fills the dialog; the creation path passes
                    // null.
                    articleDialog.show(article);

                }
            }
        },
                PreferenceManager
                        .getDefaultSharedPreferences(getContext())
                        .getString("devise", "Francs CFA (XOF)"), select);

        articleRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        articleRecycler.setAdapter(adapter);


        // Loading is asked for only after the adapter is attached. The fragment itself is passed
        // as the LifecycleOwner the listener expects.
        getListeners().get(ArticleListFragmentViewListener.class).initPagedData(this, adapter, filtered);


        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                articleDialog = null;
                articleDialog = new ArticleDialog("Nouvel article", view.getContext(), new Function1<MaterialDialog, Unit>() {
                    @Override
                    public Unit invoke(MaterialDialog dialog) {
                        if (articleDialog.validateData()) {
                            // The field article takes the dialog data and is saved without an id,
                            // unlike the edit path.
                            article = articleDialog.getData();

                            getListeners().get(ArticleListFragmentViewListener.class).saveArticle(article);
                        }
                        return null;
                    }

                });

                // null opens an empty dialog for a new article.
                articleDialog.show(null);
            }
        });
    }


    @Override
    public void showToast(String message) {
        // Messages show as a short Toast in this fragment's context.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


}
