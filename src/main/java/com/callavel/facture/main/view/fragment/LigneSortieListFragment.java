/*
 * Lists, adds, edits and deletes the article lines of one stock exit ("sortie") and drives saving
 * and validating it, with all data work delegated to the bound presenter through
 * LigneSortieViewListener. The hosting LigneSortieListActivity supplies the sortie id and type; an
 * id of 0 means the sortie is not yet saved. Line creation and editing share one LigneSortieDialog
 * field, which the article-picker result later fills in, so the dialog must exist before the
 * picker opens. Validating a sale goes through a subscription check and then invoice generation
 * before the sortie is finally marked valid; once valid, the menu, FAB and comment field are
 * locked.
 */
package com.callavel.facture.main.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment;
import com.callavel.facta.R;
import com.callavel.facture.main.presenter.FragmentPresenter.LigneSortieListFragmentPresenter;
import com.callavel.facture.main.view.activity.ArticleListActivity;
import com.callavel.facture.main.view.activity.LigneSortieListActivity;
import com.callavel.facture.main.view.activity.NewAbstractFactureActivity;
import com.callavel.facture.main.view.activity.SubscriptionActivity;
import com.callavel.facture.main.view.adapter.LigneSortiePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.fragment.LigneSortieListFragmentView;
import com.callavel.facture.main.view.dialog.LigneSortieDialog;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.LigneSortie;
import com.callavel.facture.model.entity.Sortie;
import com.callavel.facture.model.entity.object.TypeSortie;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fragment half of the MVP pair; the presenter named in the annotation is reached through
 * getListeners().
 */
@BindTo(LigneSortieListFragmentPresenter.class)
public class LigneSortieListFragment extends BaseAbsctractFragment implements LigneSortieListFragmentView, ActivityResultCallback<ActivityResult> {

    /**
     * Kind of exit, read from the host activity and passed to the presenter when a new sortie is
     * first saved.
     */
    private TypeSortie.SORTIE_TYPE typeSortie;
    private FloatingActionButton fab;
    private RecyclerView ligneSortieRecycler;
    /**
     * Loaded sortie returned by initPagedData; stays null for an unsaved sortie, which every
     * isValide() check treats as not validated.
     */
    private Sortie sortie;
    /**
     * 0 until the sortie exists in storage; the save and validate menu actions branch on it.
     */
    private long sortieId = 0;

    private LigneSortie ligneSortie;
    /**
     * Dialog currently open for adding or editing a line; shared so the article-selection result
     * can be pushed into it.
     */
    private LigneSortieDialog ligneSortieDialog;
    private ActivityResultLauncher launchSelectArticle;
    private ActivityResultLauncher launchSunscriptionActivity;
    private ActivityResultLauncher launchSelectCreateFacture;
    private TextInputEditText commentaire;
    private MenuItem validateMenu;
    private MenuItem saveMenu;
    /**
     * Line being edited, kept so the uniqueness check can still accept that line's own article.
     */
    private LigneSortie lSortieToEdit;
    int ligneSortieToEditPosition;


    /**
     * Returns false and warns the user when the presenter's current list of lines is empty, so
     * save and validate never run on a sortie with no articles.
     */
    public boolean isSortieContainsArticles(){
        if (getListeners().get(LigneSortieListFragmentViewListener.class).getNew().size() < 1){
            showToast("Aucun article ajouté à la sortie");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Cleared so no later callback keeps a reference to the view after destruction.
        fab = null;
        super.onDestroy();
    }

    /**
     * Opens invoice creation for this sortie by id; the result comes back in
     * onCreateFactureResult.
     */
    private void startFactureGenerationActivity() {
        Intent intent = new Intent(getContext(), NewAbstractFactureActivity.class);
        intent.putExtra("sortie", sortie.getId());
        launchSelectCreateFacture.launch(intent);
    }

    /**
     * Final step of validating a sale once an invoice exists: asks the presenter to mark the
     * sortie valid, linked to the invoice reference, saving the current comment. On success the
     * screen becomes read-only; a null return means the update failed and nothing is locked.
     */
    private void countinueValidationVente(long factureRef){
        Sortie updated = getListeners()
                .get(LigneSortieListFragmentViewListener.class)
                .doUpdateSortie(true, factureRef, commentaire.getText().toString());
        if (updated != null){
            showToast("Sortie validée");
            validateMenu.setVisible(false);
            saveMenu.setVisible(false);
            fab.setVisibility(View.GONE);
            commentaire.setFocusable(false);
            commentaire.setInputType(InputType.TYPE_NULL);
            getListeners().get(LigneSortieListFragmentViewListener.class).invalidate();
        }
        else {
            showToast("Erreur de validation de la sortie - EX2");
        }
    }

    /**
     * Only an OK result carrying data continues; a "facture" extra of 0 (also the default when it
     * is absent) means no invoice was made, so validation stops with a message.
     */
    private void onCreateFactureResult(ActivityResult result){
        if (result.getResultCode() == Activity.RESULT_OK){
            Intent data = result.getData();
            if (data != null){
                long factureRef = data.getLongExtra("facture", 0);
                if (factureRef == 0){
                    showToast("Facture non générée");
                }else{
                    countinueValidationVente(factureRef);
                }
            }
        }


    }

    /**
     * Result of the article picker started by startSelectArticle; the picked article is handed to
     * whichever line dialog opened the picker.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK){
            Intent data = result.getData();
            if (data != null){
                Article article = data.getParcelableExtra("article");
                ligneSortieDialog.setSelectedArticle(article);
            }
        }
    }



    /**
     * Called by the presenter through the view contract; the result is handled by the callback
     * registered in onCreate.
     */
    @Override
    public void startSubscriptionActivity() {
        Intent intent = new Intent(getContext(), SubscriptionActivity.class);
        launchSunscriptionActivity.launch(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Options menu is enabled here so onCreateOptionsMenu runs; the result launchers must also
        // be registered now, because AndroidX requires registration before the fragment is
        // started.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        launchSelectArticle =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
        launchSelectCreateFacture =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
                    onCreateFactureResult(result);
                });
        // A subscription activity that ends OK with data counts as a successful check and resumes
        // validation; any other result is ignored.
        launchSunscriptionActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        onCheckSubscriptionResulte(true, null);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ligne_sortie_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both values come from the host, so this fragment only works inside
        // LigneSortieListActivity.
        sortieId = ((LigneSortieListActivity) getActivity()).getSortieId();
        typeSortie = ((LigneSortieListActivity) getActivity()).getTypeSortie();

        ligneSortieRecycler = view.findViewById(R.id.ligneSortieRecyclerView);
        commentaire = view.findViewById(R.id.commentaire);

        // Item taps open the edit dialog and delete taps a confirmation dialog; both are refused
        // when the sortie is already validated.
        LigneSortiePagedRecyclerViewAdapter pagedRecyclerViewAdapter = new LigneSortiePagedRecyclerViewAdapter(new ArrayList<>(), new BasePagedRecyclerViewAdapter.OnItemClickListener<LigneSortie>() {
            @Override
            public void onItemClick(LigneSortie lSortie, int ligneSortieToEditPosition) {
                if (sortie != null && sortie.isValide()){
                    showToast("Cette sortie est validée");
                    return;
                }
                lSortieToEdit = lSortie;
                // The click parameter shadows the field of the same name, so the field is set
                // explicitly; the update call below reads the parameter.
                LigneSortieListFragment.this.ligneSortieToEditPosition = ligneSortieToEditPosition;
                // Rebuilt on every tap so the dialog's title and callbacks belong to the tapped
                // line.
                ligneSortieDialog = null;

                ligneSortieDialog = new LigneSortieDialog("Édition de la ligne\n" + lSortie.getArticle().getTarget().getNom(), view.getContext(), new Function1<MaterialDialog, Unit>() {

                    @Override
                    public Unit invoke(MaterialDialog dialog) {
                        if (ligneSortieDialog.validateData()){
                            ligneSortie = ligneSortieDialog.getData();
                            // The chosen article must not already be used by another line
                            boolean isUnique = true;
                            // Rejects the chosen article only if another line already uses it; for
                            // example, keeping article 7 on a line that already had article 7
                            // passes, but switching to article 9 when a different line holds 9
                            // fails.
                            for (LigneSortie ligne : getListeners().get(LigneSortieListFragmentViewListener.class).getNew()) {
                                if ((ligne.getArticle().getTarget().getId() == ligneSortie.getArticle().getTarget().getId()) &&
                                ligne.getArticle().getTarget().getId() != lSortieToEdit.getArticle().getTarget().getId()){
                                    isUnique = false;
                                    break;
                                }
                            }

                            // The dialog stays open on a duplicate so the user can pick another
                            // article.
                            if (isUnique){
                                getListeners().get(LigneSortieListFragmentViewListener.class).updateLigneSortie(ligneSortie, ligneSortieToEditPosition);
                                dialog.dismiss();
                            }else {
                                showToast("Cet article est déjà sélectionné");
                            }
                        }
                        return null;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSelectArticle();
                    }
                });
                ligneSortieDialog.show(lSortie);
            }

            @Override
            public void onDeleteClick(LigneSortie ligne, int position) {
                if (sortie != null && sortie.isValide()){
                    showToast("Cette sortie est validée");
                    return;
                }
                new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
                        .title(null,"Supprimer: " + ligne.getArticle().getTarget().getNom())
                        .icon(R.drawable.poubelle_24, null)
                        .message(null, "Souhaitez vous retirer l'article: " + ligne.getArticle().getTarget().getNom(), null)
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
                                // Deletion goes through the presenter with the adapter position so
                                // the list can remove that row.
                                getListeners().get(LigneSortieListFragmentViewListener.class).deleteLigneSortie(ligne, position);
                                dialog.dismiss();
                                return null;
                            }
                        })
                        .cancelable(true)
                        .cancelOnTouchOutside(true)
                        .message(null, "Voulez-vous supprimer cette ligne ?", null)
                        .show();
            }
        });

        ligneSortieRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ligneSortieRecycler.setAdapter(pagedRecyclerViewAdapter);
        // The presenter fills the adapter and returns the sortie for this id, possibly null; it is
        // assigned before initFab and the menu read it.
        sortie = getListeners().get(LigneSortieListFragmentViewListener.class).initPagedData(LigneSortieListFragment.this, pagedRecyclerViewAdapter, sortieId);

        if (sortie != null) commentaire.setText(sortie.getCommentaire());
        // Must run after sortie is set, because it decides from isValide() whether the FAB is
        // usable.
        initFab(view);
    }



    /**
     * For a validated sortie the FAB is hidden and the comment is made read-only; otherwise the
     * FAB opens a dialog for adding a line.
     */
    private void initFab(View v){
        fab = v.findViewById(R.id.fab);
        if (sortie != null && sortie.isValide()){
            fab.setVisibility(View.GONE);
            commentaire.setFocusable(false);
            commentaire.setInputType(InputType.TYPE_NULL);
        }else {
            fab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ligneSortieDialog = null;

                    ligneSortieDialog = new LigneSortieDialog("Sortir un article", view.getContext(), new Function1<MaterialDialog, Unit>() {

                        @Override
                        public Unit invoke(MaterialDialog dialog) {
                            if (ligneSortieDialog.validateData()){
                                ligneSortie = ligneSortieDialog.getData();
                                boolean isUnique = true;
                                // For a new line every existing line counts, so any article
                                // already present is refused.
                                for (LigneSortie ligne : getListeners().get(LigneSortieListFragmentViewListener.class).getNew()) {
                                    if (ligne.getArticle().getTarget().getId() == ligneSortie.getArticle().getTarget().getId()){
                                        isUnique = false;
                                        break;
                                    }
                                }

                                if (isUnique){
                                    getListeners().get(LigneSortieListFragmentViewListener.class).addLigneSortie(ligneSortie);
                                    dialog.dismiss();
                                }else {
                                    showToast("Cet article est déjà sélectionné");
                                }
                            }
                            return null;
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startSelectArticle();
                        }
                    });
                    // Null opens the dialog empty, unlike editing, which passes the line to
                    // prefill.
                    ligneSortieDialog.show(null);
                }

            });
        }
    }

    /**
     * Starts the article list in selection mode; the result arrives in onActivityResult.
     */
    private void startSelectArticle() {
        Intent intent = new Intent(getContext(), ArticleListActivity.class);
        intent.putExtra("select", true);
        launchSelectArticle.launch(intent);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.ligne_sortie_fragment_list_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search_ligne_sortie);
        validateMenu = menu.findItem(R.id.action_validate_ligne_sortie);
        // Validate is offered only for a stored, not yet validated sortie; save is hidden only
        // once validated. For a new sortie (null) validate is hidden and save shown.
        validateMenu.setVisible(sortie != null && !sortie.isValide());
        saveMenu = menu.findItem(R.id.action_save_ligne_sortie);
        saveMenu.setVisible(!(sortie != null && sortie.isValide()));
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Submit returns false to keep the SearchView's default behaviour; text changes are
        // consumed without filtering.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
        searchView.setQueryHint("Nom ou code de l'article");
    }

    /**
     * Persists a first-time sortie; an id still 0 afterwards is treated as a failed save. On
     * success the saved sortie is returned to the calling activity as the result extra "sortie"
     * and the screen closes.
     */
    private void saveNewSortie(){
        Sortie saved =  getListeners().get(LigneSortieListFragmentViewListener.class)
                .saveNewSortie(typeSortie, commentaire.getText().toString());
        if (saved.getId() != 0l){
            new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
                    .cancelOnTouchOutside(false)
                    .message(null, "Sortie enregistrée", null)
                    .positiveButton(null, "Ok", new Function1<MaterialDialog, Unit>() {
                        @Override
                        public Unit invoke(MaterialDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("sortie", saved);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                            return null;
                        }
                    }).show();
        }else {
            showToast("Erreur d'enregistrement de la sortie - EX1");
        }
    }

    /**
     * Saves the comment and, when validate is true, asks the presenter to validate; the outcome
     * comes back through the view contract methods.
     */
    private void updateSortie(boolean validate){
        getListeners().get(LigneSortieListFragmentViewListener.class).updateSortie(validate, commentaire.getText().toString());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_validate_ligne_sortie:
                // Order of checks: at least one line, sortie already saved, then stock covering
                // every line, before the irreversible confirmation.
                if (!isSortieContainsArticles()) return super.onOptionsItemSelected(item);
                if (sortieId == 0){
                    showToast("Sauvegardez la sortie");
                }else {
                    for (LigneSortie ligne : getListeners().get(LigneSortieListFragmentViewListener.class).getNew()) {
                        // Any line needing more than its article's stock blocks validation; for
                        // example quantity 5 with stock 3 shows the message and stops at that
                        // first line.
                        if (ligne.getQuantite() > ligne.getArticle().getTarget().getStock()){
                            showToast("Stock insuffisant (" + ligne.getArticle().getTarget().getNom() + ") :\nStock: " + ligne.getArticle().getTarget().getStock() + "\nQ = " + ligne.getQuantite());
                            return super.onOptionsItemSelected(item);
                        }
                    }
                    Drawable icon = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.coche_48, null);
                    icon.setTint(getResources().getColor(R.color.colorPrimary));
                    new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
                            .title(null, "Validation de la sortie")
                            .message(null, "La validation est irréversible\nContinuer ?", null)
                            .positiveButton(null, "Continuer", new Function1<MaterialDialog, Unit>() {
                                @Override
                                public Unit invoke(MaterialDialog dialog) {
                                    // Confirming starts validation; the presenter's reply arrives
                                    // later, through startSubscriptionActivity or
                                    // onCheckSubscriptionResulte.
                                    updateSortie(true);
                                    return null;
                                }})
                            .negativeButton(null, "Annuler", null)
                            .cancelOnTouchOutside(false)
                            .icon(null, icon)
                            .show();
                }
                // Both actions fall through to the superclass call, so the item is never reported
                // as consumed here.
                break;
            case R.id.action_save_ligne_sortie:
                if (!isSortieContainsArticles()) return super.onOptionsItemSelected(item);
                if (sortieId == 0){
                    saveNewSortie();
                }else {
                    updateSortie(false);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs a loaded sortie, since its type is read first. A successful check on a sale defers
     * validation until an invoice is created. Any other case updates directly with no invoice
     * reference (0): success validates and locks the screen, failure only saves the sortie as an
     * unvalidated update.
     */
    @Override
    public void onCheckSubscriptionResulte(boolean success, String date) {
        if (sortie.getTypeSortie() == TypeSortie.SORTIE_TYPE.VENTE && success){
            startFactureGenerationActivity();
        }else {
            Sortie updated = getListeners()
            .get(LigneSortieListFragmentViewListener.class)
            .doUpdateSortie(success, 0, commentaire.getText().toString());
            if (updated != null){
                showToast(success ? "Sortie validée" : "Sortie mise à jour");
                if (success){
                    validateMenu.setVisible(false);
                    saveMenu.setVisible(false);
                    fab.setVisibility(View.GONE);
                    commentaire.setFocusable(false);
                    commentaire.setInputType(InputType.TYPE_NULL);
                    getListeners().get(LigneSortieListFragmentViewListener.class).invalidate();
                }
                }else {
                    showToast(success ? "Erreur de validation de la sortie - EX2" : "Erreur de mise à jour de la sortie - EX2");
                }
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Uses fab, so it must not be called before initFab has run or after onDestroy.
        requireView().findViewById(R.id.progressLayer).setVisibility(View.VISIBLE);
        requireView().findViewById(R.id.progress).setVisibility(View.VISIBLE);
        fab.setVisibility(View.GONE);
    }


    @Override
    public void hideLoading() {
        requireView().findViewById(R.id.progress).setVisibility(View.GONE);
        requireView().findViewById(R.id.progressLayer).setVisibility(View.GONE);
        // The FAB comes back only if the sortie is not validated, so loading never re-enables
        // adding lines to a locked sortie.
        if (!(sortie != null && sortie.isValide()))
        fab.setVisibility(View.VISIBLE);
    }
}
