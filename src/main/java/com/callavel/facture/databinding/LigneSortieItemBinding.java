/*
 * Binds a CardView item with a delete ImageButton and the text views nom and qte, from a root the
 * caller has already inflated. bind resolves the three children in order and throws with the
 * resource name of the first one it cannot find.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

public final class LigneSortieItemBinding {
  /**
   * Root view, cast to CardView in bind once all children are found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final AppCompatTextView nom;

  @NonNull
  public final AppCompatTextView qte;

  private LigneSortieItemBinding(@NonNull CardView rootView, @NonNull ImageButton btnDelete,
      @NonNull AppCompatTextView nom, @NonNull AppCompatTextView qte) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.nom = nom;
    this.qte = qte;
  }

  /**
   * The children are checked before the root's type, so a root missing btnDelete throws
   * NullPointerException even if it is not a CardView.
   */
  @NonNull
  public static LigneSortieItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A null result jumps past the constructor call to the throw; id still holds that lookup's ID,
    // e.g. R.id.nom when only btnDelete was found.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.nom;
      AppCompatTextView nom = ViewBindings.findChildViewById(rootView, id);
      if (nom == null) {
        break missingId;
      }

      id = R.id.qte;
      AppCompatTextView qte = ViewBindings.findChildViewById(rootView, id);
      if (qte == null) {
        break missingId;
      }

      return new LigneSortieItemBinding((CardView) rootView, btnDelete, nom, qte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
