/*
 * Gathers the article row's root RelativeLayout and its eight child views (one ImageButton and
 * seven TextViews) into final fields, so callers reach them without repeated lookups. bind() is
 * the only way to get an instance: it looks up each child by resource ID in a fixed order and
 * either returns a binding with every field set or throws naming the first ID that was not found.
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
 * Holds the views of an article item (layout article_item).
 */
public final class ArticleItemBinding {
  /**
   * The view handed to bind, kept as its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView nom;

  @NonNull
  public final TextView pu;

  @NonNull
  public final TextView qte;

  @NonNull
  public final TextView qtealerte;

  @NonNull
  public final TextView remarque;

  @NonNull
  public final TextView remise;

  @NonNull
  public final TextView taxe;

  /**
   * Private so that every instance comes from bind, which has already checked that no view is
   * null.
   */
  private ArticleItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull TextView nom, @NonNull TextView pu, @NonNull TextView qte,
      @NonNull TextView qtealerte, @NonNull TextView remarque, @NonNull TextView remise,
      @NonNull TextView taxe) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.nom = nom;
    this.pu = pu;
    this.qte = qte;
    this.qtealerte = qtealerte;
    this.remarque = remarque;
    this.remise = remise;
    this.taxe = taxe;
  }

  @NonNull
  public static ArticleItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the view
    // that was not found, which the error message then names.
    int id;
    // Any null lookup breaks out of this block, so the return inside it is reached only when all
    // eight children exist; for example a layout without qte stops here with id still equal to
    // R.id.qte.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.nom;
      TextView nom = ViewBindings.findChildViewById(rootView, id);
      if (nom == null) {
        break missingId;
      }

      id = R.id.pu;
      TextView pu = ViewBindings.findChildViewById(rootView, id);
      if (pu == null) {
        break missingId;
      }

      id = R.id.qte;
      TextView qte = ViewBindings.findChildViewById(rootView, id);
      if (qte == null) {
        break missingId;
      }

      id = R.id.qtealerte;
      TextView qtealerte = ViewBindings.findChildViewById(rootView, id);
      if (qtealerte == null) {
        break missingId;
      }

      id = R.id.remarque;
      TextView remarque = ViewBindings.findChildViewById(rootView, id);
      if (remarque == null) {
        break missingId;
      }

      id = R.id.remise;
      TextView remise = ViewBindings.findChildViewById(rootView, id);
      if (remise == null) {
        break missingId;
      }

      id = R.id.taxe;
      TextView taxe = ViewBindings.findChildViewById(rootView, id);
      if (taxe == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root of another type fails here with
      // a ClassCastException, not with the missing-view error.
      return new ArticleItemBinding((RelativeLayout) rootView, btnDelete, nom, pu, qte, qtealerte,
          remarque, remise, taxe);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
