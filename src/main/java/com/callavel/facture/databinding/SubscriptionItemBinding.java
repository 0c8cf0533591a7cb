/*
 * Binds a CardView-rooted item with the same pattern. bind finds five required children by ID in
 * turn and throws with the resource name of the first missing one. Otherwise it wraps them in a
 * new instance, and the caller uses its public final fields directly.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

public final class SubscriptionItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnActiver;

  @NonNull
  public final AppCompatTextView duree;

  @NonNull
  public final AppCompatTextView exportation;

  @NonNull
  public final AppCompatTextView nom;

  @NonNull
  public final AppCompatTextView prix;

  private SubscriptionItemBinding(@NonNull CardView rootView, @NonNull Button btnActiver,
      @NonNull AppCompatTextView duree, @NonNull AppCompatTextView exportation,
      @NonNull AppCompatTextView nom, @NonNull AppCompatTextView prix) {
    this.rootView = rootView;
    this.btnActiver = btnActiver;
    this.duree = duree;
    this.exportation = exportation;
    this.nom = nom;
    this.prix = prix;
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Exiting this block with break skips the constructor call and leaves id set to the lookup
    // that failed.
    missingId: {
      id = R.id.btnActiver;
      Button btnActiver = ViewBindings.findChildViewById(rootView, id);
      if (btnActiver == null) {
        break missingId;
      }

      id = R.id.duree;
      AppCompatTextView duree = ViewBindings.findChildViewById(rootView, id);
      if (duree == null) {
        break missingId;
      }

      id = R.id.exportation;
      AppCompatTextView exportation = ViewBindings.findChildViewById(rootView, id);
      if (exportation == null) {
        break missingId;
      }

      id = R.id.nom;
      AppCompatTextView nom = ViewBindings.findChildViewById(rootView, id);
      if (nom == null) {
        break missingId;
      }

      id = R.id.prix;
      AppCompatTextView prix = ViewBindings.findChildViewById(rootView, id);
      if (prix == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException even after every
      // lookup succeeded.
      return new SubscriptionItemBinding((CardView) rootView, btnActiver, duree, exportation, nom,
          prix);
    }
    // The NullPointerException names the missing view through its resource name, which is easier
    // to match to the layout than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
