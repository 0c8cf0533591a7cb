/*
 * Builds the article form holder: a name, a remark, a cost, a discount percent, a stock alert and
 * a tax field, plus a unit spinner, in a LinearLayout. Callers can inflate the layout here or bind
 * a view that already exists. Both inflate paths end in bind, which resolves the seven fields by
 * id and throws on the first one that is absent. getRoot returns the root view that bind cast.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.callavel.facta.R;

public final class FormArticleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText formArticleNom;

  @NonNull
  public final TextInputEditText formArticleRemarque;

  @NonNull
  public final AppCompatSpinner formArticleUnite;

  @NonNull
  public final TextInputEditText formCoutArticle;

  @NonNull
  public final TextInputEditText formRemisePourcentArticle;

  @NonNull
  public final TextInputEditText formStockAlerteArticle;

  @NonNull
  public final TextInputEditText formTaxeArticle;

  private FormArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText formArticleNom, @NonNull TextInputEditText formArticleRemarque,
      @NonNull AppCompatSpinner formArticleUnite, @NonNull TextInputEditText formCoutArticle,
      @NonNull TextInputEditText formRemisePourcentArticle,
      @NonNull TextInputEditText formStockAlerteArticle, @NonNull TextInputEditText formTaxeArticle) {
    this.rootView = rootView;
    this.formArticleNom = formArticleNom;
    this.formArticleRemarque = formArticleRemarque;
    this.formArticleUnite = formArticleUnite;
    this.formCoutArticle = formCoutArticle;
    this.formRemisePourcentArticle = formRemisePourcentArticle;
    this.formStockAlerteArticle = formStockAlerteArticle;
    this.formTaxeArticle = formTaxeArticle;
  }

  /**
   * Returns the LinearLayout that bind received and cast, so a caller can place the inflated form
   * in a dialog or a container.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormArticleBinding bind(@NonNull View rootView) {
    int id;
    // As in the other bind methods, each break carries the last id tried to the throw below. Here
    // the order is name, remark, unit, cost, discount, stock alert, tax.
    missingId: {
      id = R.id.form_article_nom;
      TextInputEditText formArticleNom = ViewBindings.findChildViewById(rootView, id);
      if (formArticleNom == null) {
        break missingId;
      }

      id = R.id.form_article_remarque;
      TextInputEditText formArticleRemarque = ViewBindings.findChildViewById(rootView, id);
      if (formArticleRemarque == null) {
        break missingId;
      }

      id = R.id.form_article_unite;
      AppCompatSpinner formArticleUnite = ViewBindings.findChildViewById(rootView, id);
      if (formArticleUnite == null) {
        break missingId;
      }

      id = R.id.form_cout_article;
      TextInputEditText formCoutArticle = ViewBindings.findChildViewById(rootView, id);
      if (formCoutArticle == null) {
        break missingId;
      }

      // The resource id is form_remisePourcent_article, with mixed case, and it maps to the field
      // formRemisePourcentArticle.
      id = R.id.form_remisePourcent_article;
      TextInputEditText formRemisePourcentArticle = ViewBindings.findChildViewById(rootView, id);
      if (formRemisePourcentArticle == null) {
        break missingId;
      }

      id = R.id.form_stock_alerte_article;
      TextInputEditText formStockAlerteArticle = ViewBindings.findChildViewById(rootView, id);
      if (formStockAlerteArticle == null) {
        break missingId;
      }

      id = R.id.form_taxe_article;
      TextInputEditText formTaxeArticle = ViewBindings.findChildViewById(rootView, id);
      if (formTaxeArticle == null) {
        break missingId;
      }

      return new FormArticleBinding((LinearLayout) rootView, formArticleNom, formArticleRemarque,
          formArticleUnite, formCoutArticle, formRemisePourcentArticle, formStockAlerteArticle,
          formTaxeArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached anywhere. No parent is available
    // to build layout params for it either.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // always false. inflate therefore returns the form's own root, not the parent.
    View root = inflater.inflate(R.layout.form_article, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned root equal to the form itself. It runs before bind,
      // so a form with a missing id has already been added to parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
