/*
 * Gives typed access to the article, quantity and unit text inputs of one row laid out in a
 * LinearLayout. Both inflate overloads lead into bind, which can also wrap a view tree that is
 * already inflated. bind resolves the three ids in a fixed order and stops with an exception at
 * the first one it cannot find, so a returned instance never holds a null field. getRoot returns
 * the same view that was passed to bind.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.callavel.facta.R;

public final class FormLigneSortieBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText formLigneSortieArticle;

  @NonNull
  public final TextInputEditText formLigneSortieQuantite;

  @NonNull
  public final TextInputEditText formLigneSortieUnite;

  private FormLigneSortieBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText formLigneSortieArticle,
      @NonNull TextInputEditText formLigneSortieQuantite,
      @NonNull TextInputEditText formLigneSortieUnite) {
    this.rootView = rootView;
    this.formLigneSortieArticle = formLigneSortieArticle;
    this.formLigneSortieQuantite = formLigneSortieQuantite;
    this.formLigneSortieUnite = formLigneSortieUnite;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLigneSortieBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is left detached, and no parent is available to provide layout parameters for its
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLigneSortieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the row itself. When
    // attachToParent is set, the row is appended as the last child of parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.form_ligne_sortie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLigneSortieBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is article, quantity, unit. Because id is overwritten before each lookup,
    // the break leaves id on the view that failed. If two views are missing, only the first in
    // this order is reported.
    missingId: {
      id = R.id.form_ligne_sortie_article;
      TextInputEditText formLigneSortieArticle = ViewBindings.findChildViewById(rootView, id);
      if (formLigneSortieArticle == null) {
        break missingId;
      }

      id = R.id.form_ligne_sortie_quantite;
      TextInputEditText formLigneSortieQuantite = ViewBindings.findChildViewById(rootView, id);
      if (formLigneSortieQuantite == null) {
        break missingId;
      }

      id = R.id.form_ligne_sortie_unite;
      TextInputEditText formLigneSortieUnite = ViewBindings.findChildViewById(rootView, id);
      if (formLigneSortieUnite == null) {
        break missingId;
      }

      return new FormLigneSortieBinding((LinearLayout) rootView, formLigneSortieArticle,
          formLigneSortieQuantite, formLigneSortieUnite);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message shows a
    // readable id, for example one ending in id/form_ligne_sortie_unite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
