/*
 * Holds typed references to the three text input fields (article, quantity, unit) of one inflated
 * row whose root is a LinearLayout. Both inflate methods create the view tree and pass it to bind,
 * and bind can also be called on a tree that is already inflated. bind finds every field by id and
 * throws at the first one that is absent, so an instance always holds all three fields. The fields
 * are final, so an instance stays tied to the single tree it was bound to.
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

public final class FormLigneEntreeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText formLigneEntreeArticle;

  @NonNull
  public final TextInputEditText formLigneEntreeQuantite;

  @NonNull
  public final TextInputEditText formLigneEntreeUnite;

  private FormLigneEntreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText formLigneEntreeArticle,
      @NonNull TextInputEditText formLigneEntreeQuantite,
      @NonNull TextInputEditText formLigneEntreeUnite) {
    this.rootView = rootView;
    this.formLigneEntreeArticle = formLigneEntreeArticle;
    this.formLigneEntreeQuantite = formLigneEntreeQuantite;
    this.formLigneEntreeUnite = formLigneEntreeUnite;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLigneEntreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new row is not attached and gets no container layout parameters, so the
    // caller has to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLigneEntreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: the parent only supplies layout parameters, and attaching is
    // done by hand below so that bind gets the row root and not the parent. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.form_ligne_entree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLigneEntreeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup and breaks out of this labeled block on null, so
    // afterwards id names the first missing view. For example, if article and quantity are found
    // but unit is not, the message gives the unit id.
    missingId: {
      id = R.id.form_ligne_entree_article;
      TextInputEditText formLigneEntreeArticle = ViewBindings.findChildViewById(rootView, id);
      if (formLigneEntreeArticle == null) {
        break missingId;
      }

      id = R.id.form_ligne_entree_quantite;
      TextInputEditText formLigneEntreeQuantite = ViewBindings.findChildViewById(rootView, id);
      if (formLigneEntreeQuantite == null) {
        break missingId;
      }

      id = R.id.form_ligne_entree_unite;
      TextInputEditText formLigneEntreeUnite = ViewBindings.findChildViewById(rootView, id);
      if (formLigneEntreeUnite == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException even
      // when all three fields were found.
      return new FormLigneEntreeBinding((LinearLayout) rootView, formLigneEntreeArticle,
          formLigneEntreeQuantite, formLigneEntreeUnite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
