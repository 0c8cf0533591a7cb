/*
 * Shows and edits the lines of one entry: a paged list whose rows open an edit or delete dialog, a
 * button that adds a line, and menu actions that save, update or irreversibly validate the entry.
 * All reads and writes go through the listener registered for LigneEntreeListFragmentViewListener.
 * That listener holds the pending lines returned by getNew(), loads the entry and persists
 * changes. onViewCreated takes the entry id and type from the host LigneEntreeListActivity, binds
 * the adapter, loads the entry, then sets up the add button. Article picking and the subscription
 * screen return through activity-result launchers that must be registered in onCreate. Once the
 * entry is validated, the add button, the save and validate menus, and comment editing are all
 * disabled.
 */
package com.callavel.facture.main.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.cynera.mvp.BindTo;
import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment;
import com.callavel.facta.R;
import com.callavel.facture.main.presenter.FragmentPresenter.LigneEntreeListFragmentPresenter;
import com.callavel.facture.main.view.activity.ArticleListActivity;
import com.callavel.facture.main.view.activity.LigneEntreeListActivity;
import com.callavel.facture.main.view.activity.SubscriptionActivity;
import com.callavel.facture.main.view.adapter.LigneEntreePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.fragment.LigneEntreeListFragmentView;
import com.callavel.facture.main.view.dialog.LigneEntreeDialog;
import com.callavel.facture.model.entity.Entree;
import com.callavel.facture.model.entity.LigneEntree;
import com.callavel.facture.model.entity.object.TypeEntree;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bound to its presenter through BindTo. The fragment is itself the callback for the article
 * picker launcher, so picker results arrive in its own onActivityResult.
 */
@BindTo(LigneEntreeListFragmentPresenter.class)
public class LigneEntreeListFragment extends BaseAbsctractFragment implements LigneEntreeListFragmentView, ActivityResultCallback<ActivityResult> {

  /**
   * Zero means the entry has not been saved yet. The save menu then creates a new entry instead of
   * updating, and the validate menu refuses to run.
   */
  private long entreeId = 0;
  private RecyclerView ligneEntreeRecycler;
  private FloatingActionButton fab;
  /**
   * Latest data read from a confirmed dialog, then handed to the listener to add or replace a
   * line.
   */
  private LigneEntree ligneEntree;
  /**
   * Line and position of the row being edited. They are kept in fields because the dialog's
   * confirm callback runs later, after onItemClick has returned.
   */
  private LigneEntree lEntreeToEdit;
  int ligneEntreeToEditPosition;
  /**
   * Entry returned by initPagedData and replaced after a successful update. Null or not valide
   * means the lines are still editable.
   */
  private Entree entree;
  /**
   * Only the most recently opened dialog is referenced. onActivityResult writes the picked article
   * into whichever dialog this points to.
   */
  private LigneEntreeDialog ligneEntreeDialog;
  private TextInputEditText commentaire;
  private ActivityResultLauncher launchSelectArticle;
  private ActivityResultLauncher launchSunscriptionActivity;
  /**
   * Menu items are assigned in onCreateOptionsMenu and stay null until the menu is inflated.
   */
  private MenuItem validateMenu;
  private MenuItem saveMenu;
  private TypeEntree.ENTREE_TYPE typeEntree;

  /**
   * Must run after commentaire is bound and entree is loaded, because both are read here. A
   * validated entry gets a hidden button and a read-only comment field.
   */
  private void initFab(View view) {
    fab = view.findViewById(R.id.fab);

    if (entree != null && entree.isValide()) {
      fab.setVisibility(View.GONE);
      commentaire.setFocusable(false);
      commentaire.setInputType(InputType.TYPE_NULL);
    } else {
      fab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The confirm callback reads the field rather than a local, so it always validates the
          // dialog currently assigned here.
          ligneEntreeDialog = null;
          ligneEntreeDialog = new LigneEntreeDialog("Entrer un article", view.getContext(), new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog) {
              // Rejects an article already among the pending lines, compared by id. If the list
              // holds article 7 and the dialog returns article 7, yes becomes false and the dialog
              // stays open with a toast.
              boolean yes = true;
              // When validateData fails nothing is dismissed, so the user can correct the input in
              // the same dialog.
              if (ligneEntreeDialog.validateData()) {
                ligneEntree = ligneEntreeDialog.getData();

                for (LigneEntree le : getListeners().get(LigneEntreeListFragmentViewListener.class).getNew()) {
                  if (le.getArticle().getTarget().getId() == ligneEntree.getArticle().getTarget().getId()) {
                    yes = false;
                    break;
                  }
                }
                if (yes) {
                  getListeners().get(LigneEntreeListFragmentViewListener.class).addLigneEntree(ligneEntree);
                  dialog.dismiss();
                } else {
                  showToast("Cet article est déjà sélectionné");
                }


              }
              // The dialog callbacks are Kotlin Function1 returning Unit, and from Java this
              // returns null.
              return null;
            }
          }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              startSelectArticle();
            }
          });
          ligneEntreeDialog.show(null);
        }
      });
    }
  }


  /**
   * Creates a new entry from the pending lines, the current type and the comment. An empty list is
   * refused with a toast before anything is saved.
   */
  private void saveNewEntree() {

    if (getListeners().get(LigneEntreeListFragmentViewListener.class).getNew().size() < 1) {

      showToast("Aucun article ajouté à l'entrée");
    } else {

      Entree entree = getListeners().get(LigneEntreeListFragmentViewListener.class).saveNewEntree(typeEntree, commentaire.getText().toString());

      // An id of zero on the returned entry is treated as a failed save.
      if (entree.getId() == 0) {
        showToast("Erreur d'enregistrement de l'entrée - EX1");
      } else {
        // The confirmation cannot be dismissed by touching outside. Only Ok returns the saved
        // entry to the caller with RESULT_OK and closes the host activity.
        new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
            .cancelOnTouchOutside(false)
            .message(null, "Entrée enregistrée", null).positiveButton(null, "Ok", new Function1<MaterialDialog, Unit>() {
          @Override
          public Unit invoke(MaterialDialog dialog) {
            dialog.dismiss();
            Intent i = new Intent();
            Log.d("", "d" + entree.getTypeEntree().getId());
            i.putExtra("entree", entree);
            getActivity().setResult(Activity.RESULT_OK, i);
            getActivity().finish();
            return null;
          }
        }).show();

      }
    }
  }

  /**
   * The select extra asks the article list to return a choice. The result comes back through
   * launchSelectArticle into this fragment's onActivityResult.
   */
  private void startSelectArticle() {
    Intent i = new Intent(getContext(), ArticleListActivity.class);
    i.putExtra("select", true);
    launchSelectArticle.launch(i);
  }

  /**
   * Shared by the save and validate paths for an existing entry, with the same empty-list guard as
   * saveNewEntree. The outcome is not handled here but by what the listener calls back.
   */
  private void updateEntree(boolean isValidate) {
    if (getListeners().get(LigneEntreeListFragmentViewListener.class).getNew().size() < 1) {
      showToast("Aucun article ajouté à l'entrée");
    } else {
      getListeners().get(LigneEntreeListFragmentViewListener.class).updateEntree(isValidate, commentaire.getText().toString());
    }
  }

  @Override
  public void hideLoading() {
    requireView().findViewById(R.id.progress).setVisibility(View.GONE);
    requireView().findViewById(R.id.progressLayer).setVisibility(View.GONE);
    // Mirrors initFab: the add button only reappears while the entry is still editable.
    if (entree == null || !entree.isValide()) {
      fab.setVisibility(View.VISIBLE);
    }
  }


  @Override
  public void onActivityResult(ActivityResult result) {
    // Only a successful pick that carries data updates the dialog, so a cancelled picker leaves
    // the chosen article unchanged.
    if (result.getResultCode() == Activity.RESULT_OK) {
      Intent data = result.getData();
      if (data != null) {
        ligneEntreeDialog.setSelectedArticle(data.getParcelableExtra("article"));
      }
    }
  }

  /**
   * Performs the actual update through doUpdateEntree. A null result means failure, and the toast
   * text depends on whether this was a validation or a plain update.
   */
  @Override
  public void onCheckSubscriptionResulte(boolean isValidate, String ex1, String ex2) {
    Entree entree = getListeners().get(LigneEntreeListFragmentViewListener.class).doUpdateEntree(isValidate, ex1);

    if (entree == null) {
      showToast(isValidate ? "Erreur de validation de l'entrée - EX2" : "Erreur de mise à jour de l'entrée - EX2");
    } else {
      showToast(isValidate ? "Entrée validée" : "Entrée mise à jour");
      // The field follows the saved entree, so hideLoading and the row clicks see its validation.
      this.entree = entree;
      // Validation locks the screen the same way initFab does for an entry loaded as valide, and
      // also hides both menu actions.
      if (isValidate) {
        validateMenu.setVisible(false);
        saveMenu.setVisible(false);
        fab.setVisibility(View.GONE);
        commentaire.setFocusable(false);
        commentaire.setInputType(InputType.TYPE_NULL);
        getListeners().get(LigneEntreeListFragmentViewListener.class).invalidate();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);

    // AndroidX requires launchers to be registered before the fragment starts, which is why both
    // are created in onCreate and not when first launched.
    launchSelectArticle = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        this
    );


    launchSunscriptionActivity = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        new ActivityResultCallback<ActivityResult>() {
          @Override
          public void onActivityResult(ActivityResult result) {
            // A successful subscription screen with data continues the pending validation using
            // the current comment, with no second detail.
            if(result.getResultCode() == Activity.RESULT_OK){
              if (result.getData() !=null){
                onCheckSubscriptionResulte(true,commentaire.getText().toString(),null);


              }
            }
          }
        }
    );
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    inflater.inflate(R.menu.ligne_entree_fragment_list_menu, menu);

    MenuItem searchItem = menu.findItem(R.id.action_search_ligne_entree);
    validateMenu = menu.findItem(R.id.action_validate_ligne_entree);
    // Validate is offered only for a loaded entry that is not yet valide. Save is offered for a
    // new entry or one that is still editable.
    validateMenu.setVisible(entree != null && !entree.isValide());
    saveMenu = menu.findItem(R.id.action_save_ligne_entree);
    saveMenu.setVisible(entree == null || !entree.isValide());

    SearchView searchView = (SearchView) searchItem.getActionView();
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String searchword) {

        return false;
      }

      @Override
      public boolean onQueryTextChange(String modifiedword) {
        return true;
      }

    });
    searchView.setQueryHint("Nom ou code de l'article");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_ligne_entree_list, container, false);
  }


  @Override
  public void onDestroy() {
    // Drops the button reference when the fragment is destroyed.
    fab = null;
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    switch (item.getItemId()) {

      case R.id.action_save_ligne_entree: {
        // Chooses between creating and updating based on whether the host supplied a saved entry
        // id.
        if (entreeId == 0) {
          saveNewEntree();
        } else {
          updateEntree(false);
        }
        break;
      }
      case R.id.action_validate_ligne_entree: {
        if (entreeId == 0) {
          showToast("Sauvegardez l'entrée");
        } else {
          // The check icon is tinted with the primary colour before being placed in the
          // confirmation dialog.
          Drawable d = getContext().getResources().getDrawable(R.drawable.coche_48, null);
          d.setTint(getResources().getColor(R.color.colorPrimary));

          // Validation is confirmed first because it cannot be undone. Only Continuer proceeds, by
          // calling updateEntree(true).
          new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
              .title(null, "Validation de l'entrée")
              .message(null, "La validation est irréversible\nContinuer ?", null)
              .positiveButton(null, "Continuer", new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog dialog) {
                  updateEntree(true);
                  return null;
                }
              }).negativeButton(null, "Annuler", null)
              .cancelOnTouchOutside(false)
              .icon(null, d)
              .show();

        }
        break;
      }
    }


    // Both handled cases still return whatever the superclass reports for the item.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    // The cast assumes the host is always LigneEntreeListActivity, and the entry id and type come
    // from it.
    entreeId = ((LigneEntreeListActivity) getActivity()).getEntreeId();
    typeEntree = ((LigneEntreeListActivity) getActivity()).getTypeEntree();
    ligneEntreeRecycler = v.findViewById(R.id.ligneEntreeRecyclerView);
    commentaire = v.findViewById(R.id.commentaire);

    LigneEntreePagedRecyclerViewAdapter ligneEntreePagedRecyclerViewAdapter = new LigneEntreePagedRecyclerViewAdapter(new ArrayList(), new BasePagedRecyclerViewAdapter.OnItemClickListener<LigneEntree>() {

      @Override
      public void onItemClick(LigneEntree lEntreeToEdit, int ligneEntreeToEditPosition) {
        if (entree != null && entree.isValide()) {
          showToast("Cette entrée est validée");
        } else {

          LigneEntreeListFragment.this.lEntreeToEdit = lEntreeToEdit;
          LigneEntreeListFragment.this.ligneEntreeToEditPosition = ligneEntreeToEditPosition;

          ligneEntreeDialog = null;
          ligneEntreeDialog = new LigneEntreeDialog("Édition de la ligne\n" + lEntreeToEdit.getArticle().getTarget().getNom(), v.getContext(), new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog) {
              boolean yes = true;
              if (ligneEntreeDialog.validateData()) {
                ligneEntree = ligneEntreeDialog.getData();

                for (LigneEntree le : getListeners().get(LigneEntreeListFragmentViewListener.class).getNew()) {
                  // The duplicate check skips the edited line's original article. Editing a line
                  // for article 3 and keeping 3 is allowed. Changing it to article 5 is rejected
                  // when another line already holds 5.
                  if ((le.getArticle().getTarget().getId() == ligneEntree.getArticle().getTarget().getId())
                      && (le.getArticle().getTarget().getId() != LigneEntreeListFragment.this.lEntreeToEdit.getArticle().getTarget().getId())) {
                    yes = false;
                    break;
                  }
                }
                if (yes) {
                  // Replaces the line at the remembered position rather than adding a new one.
                  getListeners().get(LigneEntreeListFragmentViewListener.class)
                      .updateLigneEntree(ligneEntree, LigneEntreeListFragment.this.ligneEntreeToEditPosition);

                  dialog.dismiss();
                } else {
                  showToast("Cet article est déjà sélectionné");
                }


              }
              return null;
            }
          }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              startSelectArticle();
            }
          });

          ligneEntreeDialog.show(lEntreeToEdit);
        }
      }

      @Override
      public void onDeleteClick(LigneEntree le, int ligneEntreeToEditPosition) {

        if(entree != null && entree.isValide()){
          showToast("Cette entrée est validée");
        }else {

          new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
                  .title(null,"Supprimer: "+(le.getArticle().getTarget().getNom()))
                  .icon(R.drawable.poubelle_24,null)
                  .message(null, "Souhaitez vous retirer l'article: "+(le.getArticle().getTarget().getNom()), null)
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
                      getListeners().get(LigneEntreeListFragmentViewListener.class).deleteLigneEntree(le,ligneEntreeToEditPosition);
                      dialog.dismiss();
                      return null;
                    }
                  })
                  .cancelable(true)
                  .cancelOnTouchOutside(true)
                  .message(null, "Voulez-vous supprimer cette ligne ?", null).show();


        }
      }
    });


    ligneEntreeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    ligneEntreeRecycler.setAdapter(ligneEntreePagedRecyclerViewAdapter);

    // The adapter must be attached before initPagedData receives it. The entry returned here
    // decides the comment text, the menu visibility and whether editing is allowed.
    entree = getListeners().get(LigneEntreeListFragmentViewListener.class).initPagedData(this, ligneEntreePagedRecyclerViewAdapter, entreeId);

    if (entree != null) {
      commentaire.setText(entree.getCommentaire());
    }

    // Called last because initFab depends on commentaire and entree, which are set above.
    initFab(v);
  }

  @Override
  public void showLoading() {
    requireView().findViewById(R.id.progressLayer).setVisibility(View.VISIBLE);
    requireView().findViewById(R.id.progress).setVisibility(View.VISIBLE);
    // The add button is hidden during loading, and hideLoading restores it only for an editable
    // entry.
    fab.setVisibility(View.GONE);
  }

  @Override
  public void showToast(String message) {
    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Opens the subscription screen. Its result is handled by the callback registered in onCreate,
   * which may continue the validation.
   */
  @Override
  public void startSubscriptionActivity() {
    Intent i = new Intent(getContext(),SubscriptionActivity.class);
    launchSunscriptionActivity.launch(i);
  }
}
