/*
 * Turns an inflated row view, rooted at a RelativeLayout, into a holder of final references to its
 * ImageButton and six TextViews. bind looks up each child by id in a fixed order, btnDelete first
 * and typeFacture last, and stops at the first one it cannot find by throwing NullPointerException
 * with that id's resource name. The root is cast only after all seven lookups succeed, so a caller
 * never gets a partly filled binding.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

/**
 * Binds one row of abstract_facture_item: six texts and the delete button, all required.
 */
public final class AbstractFactureItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView clientFacture;

  @NonNull
  public final TextView dateFacture;

  @NonNull
  public final TextView montant;

  @NonNull
  public final TextView numeroFacture;

  @NonNull
  public final TextView titreFacture;

  @NonNull
  public final TextView typeFacture;

  private AbstractFactureItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull TextView clientFacture,
      @NonNull TextView dateFacture, @NonNull TextView montant, @NonNull TextView numeroFacture,
      @NonNull TextView titreFacture, @NonNull TextView typeFacture) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clientFacture = clientFacture;
    this.dateFacture = dateFacture;
    this.montant = montant;
    this.numeroFacture = numeroFacture;
    this.titreFacture = titreFacture;
    this.typeFacture = typeFacture;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbstractFactureItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first view not found, id names it for the message.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.clientFacture;
      TextView clientFacture = ViewBindings.findChildViewById(rootView, id);
      if (clientFacture == null) {
        // If clientFacture and montant are both absent, this break fires first, so the message
        // names clientFacture and montant is never looked up.
        break missingId;
      }

      id = R.id.dateFacture;
      TextView dateFacture = ViewBindings.findChildViewById(rootView, id);
      if (dateFacture == null) {
        break missingId;
      }

      id = R.id.montant;
      TextView montant = ViewBindings.findChildViewById(rootView, id);
      if (montant == null) {
        break missingId;
      }

      id = R.id.numeroFacture;
      TextView numeroFacture = ViewBindings.findChildViewById(rootView, id);
      if (numeroFacture == null) {
        break missingId;
      }

      id = R.id.titreFacture;
      TextView titreFacture = ViewBindings.findChildViewById(rootView, id);
      if (titreFacture == null) {
        break missingId;
      }

      id = R.id.typeFacture;
      TextView typeFacture = ViewBindings.findChildViewById(rootView, id);
      if (typeFacture == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout; it runs after
      // the lookups, so a missing child is reported before a wrong root type.
      return new AbstractFactureItemBinding((RelativeLayout) rootView, btnDelete, clientFacture,
          dateFacture, montant, numeroFacture, titreFacture, typeFacture);
    }
    // getResourceName gives the full name in package:type/entry form, one ending in :id/montant
    // for example, rather than the bare int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
