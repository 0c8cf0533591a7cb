/*
 * Binds a CardView item holding a delete ImageButton and two text views, nom and qte, starting
 * from a root that has already been inflated. bind looks the three up in order and throws, naming
 * the first absent ID.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

public final class LigneEntreeItemBinding {
  /**
   * Root view, kept as the CardView that bind casts it to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final AppCompatTextView nom;

  @NonNull
  public final AppCompatTextView qte;

  private LigneEntreeItemBinding(@NonNull CardView rootView, @NonNull ImageButton btnDelete,
      @NonNull AppCompatTextView nom, @NonNull AppCompatTextView qte) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.nom = nom;
    this.qte = qte;
  }

  /**
   * The root must be a CardView, but it is cast only after all three lookups succeed, so a missing
   * child is reported before a wrong root type.
   */
  @NonNull
  public static LigneEntreeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each null breaks to the throw with id left at the ID just tried; for example, if btnDelete
    // and nom are found but qte is not, the message names qte.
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

      return new LigneEntreeItemBinding((CardView) rootView, btnDelete, nom, qte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
