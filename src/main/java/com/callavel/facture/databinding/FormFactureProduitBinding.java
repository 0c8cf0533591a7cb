/*
 * Binds the invoice line-item layout, a LinearLayout with two buttons, a check box, six text
 * views, a spinner and six text inputs, to one object whose final fields reference each of them.
 * Both inflate overloads inflate R.layout.form_facture_produit and pass its root to bind. bind
 * checks the sixteen children one after another in a fixed order, so a constructed instance never
 * holds a null view. Any absent child aborts the bind with the name of the first one found
 * missing.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.callavel.facta.R;

public final class FormFactureProduitBinding {
  /**
   * Root returned by getRoot; it is the same object bind received, cast to LinearLayout at
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button articleBtn;

  @NonNull
  public final AppCompatCheckBox articleSauv;

  /**
   * The six AppCompatTextView fields are only located by bind; no text is set on them here.
   */
  @NonNull
  public final AppCompatTextView formArticleMontant;

  @NonNull
  public final AppCompatTextView formArticleMontantTaxe;

  @NonNull
  public final AppCompatTextView formArticleMontantTtc;

  @NonNull
  public final AppCompatTextView formArticleTitreMontant;

  @NonNull
  public final AppCompatTextView formArticleTitreMontantTtc;

  @NonNull
  public final AppCompatTextView formArticleTitreTaxe;

  /**
   * Spinner reference only; bind attaches no adapter and sets no selection.
   */
  @NonNull
  public final AppCompatSpinner formArticleUnite;

  @NonNull
  public final TextInputEditText formCoutArticle;

  @NonNull
  public final TextInputEditText formNomArticle;

  @NonNull
  public final TextInputEditText formQuantiteArticle;

  @NonNull
  public final TextInputEditText formRemarqueArticle;

  @NonNull
  public final TextInputEditText formRemiseArticle;

  @NonNull
  public final TextInputEditText formTaxeArticle;

  @NonNull
  public final Button suppBtn;

  /**
   * Private; every argument arrives from bind already checked for null, in the same order as the
   * fields.
   */
  private FormFactureProduitBinding(@NonNull LinearLayout rootView, @NonNull Button articleBtn,
      @NonNull AppCompatCheckBox articleSauv, @NonNull AppCompatTextView formArticleMontant,
      @NonNull AppCompatTextView formArticleMontantTaxe,
      @NonNull AppCompatTextView formArticleMontantTtc,
      @NonNull AppCompatTextView formArticleTitreMontant,
      @NonNull AppCompatTextView formArticleTitreMontantTtc,
      @NonNull AppCompatTextView formArticleTitreTaxe,
      @NonNull AppCompatSpinner formArticleUnite,
      @NonNull TextInputEditText formCoutArticle,
      @NonNull TextInputEditText formNomArticle,
      @NonNull TextInputEditText formQuantiteArticle,
      @NonNull TextInputEditText formRemarqueArticle,
      @NonNull TextInputEditText formRemiseArticle,
      @NonNull TextInputEditText formTaxeArticle,
      @NonNull Button suppBtn) {
    this.rootView = rootView;
    this.articleBtn = articleBtn;
    this.articleSauv = articleSauv;
    this.formArticleMontant = formArticleMontant;
    this.formArticleMontantTaxe = formArticleMontantTaxe;
    this.formArticleMontantTtc = formArticleMontantTtc;
    this.formArticleTitreMontant = formArticleTitreMontant;
    this.formArticleTitreMontantTtc = formArticleTitreMontantTtc;
    this.formArticleTitreTaxe = formArticleTitreTaxe;
    this.formArticleUnite = formArticleUnite;
    this.formCoutArticle = formCoutArticle;
    this.formNomArticle = formNomArticle;
    this.formQuantiteArticle = formQuantiteArticle;
    this.formRemarqueArticle = formRemarqueArticle;
    this.formRemiseArticle = formRemiseArticle;
    this.formTaxeArticle = formTaxeArticle;
    this.suppBtn = suppBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFactureProduitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root gets no layout params from one and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFactureProduitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. The inflater never attaches the view,
    // which leaves that to addView, so the same bind call follows in both cases.
    View root = inflater.inflate(R.layout.form_facture_produit, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFactureProduitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each of the sixteen lookups stores its id before searching, so a null result breaks out of
    // this block with id naming exactly that view. For example, a layout missing only supp_btn
    // passes the first fifteen checks and reports R.id.supp_btn.
    missingId: {
      id = R.id.article_btn;
      // The generic lookup returns whatever view carries the id, so a view of a different class at
      // that id throws ClassCastException on assignment instead of taking the missing-view path.
      Button articleBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleBtn == null) {
        break missingId;
      }

      id = R.id.article_sauv;
      AppCompatCheckBox articleSauv = ViewBindings.findChildViewById(rootView, id);
      if (articleSauv == null) {
        break missingId;
      }

      id = R.id.form_article_montant;
      AppCompatTextView formArticleMontant = ViewBindings.findChildViewById(rootView, id);
      if (formArticleMontant == null) {
        break missingId;
      }

      id = R.id.form_article_montant_taxe;
      AppCompatTextView formArticleMontantTaxe = ViewBindings.findChildViewById(rootView, id);
      if (formArticleMontantTaxe == null) {
        break missingId;
      }

      id = R.id.form_article_montant_ttc;
      AppCompatTextView formArticleMontantTtc = ViewBindings.findChildViewById(rootView, id);
      if (formArticleMontantTtc == null) {
        break missingId;
      }

      id = R.id.form_article_titre_Montant;
      AppCompatTextView formArticleTitreMontant = ViewBindings.findChildViewById(rootView, id);
      if (formArticleTitreMontant == null) {
        break missingId;
      }

      id = R.id.form_article_titre_Montant_ttc;
      AppCompatTextView formArticleTitreMontantTtc = ViewBindings.findChildViewById(rootView, id);
      if (formArticleTitreMontantTtc == null) {
        break missingId;
      }

      id = R.id.form_article_titre_taxe;
      AppCompatTextView formArticleTitreTaxe = ViewBindings.findChildViewById(rootView, id);
      if (formArticleTitreTaxe == null) {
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

      id = R.id.form_nom_article;
      TextInputEditText formNomArticle = ViewBindings.findChildViewById(rootView, id);
      if (formNomArticle == null) {
        break missingId;
      }

      id = R.id.form_quantite_article;
      TextInputEditText formQuantiteArticle = ViewBindings.findChildViewById(rootView, id);
      if (formQuantiteArticle == null) {
        break missingId;
      }

      id = R.id.form_remarque_article;
      TextInputEditText formRemarqueArticle = ViewBindings.findChildViewById(rootView, id);
      if (formRemarqueArticle == null) {
        break missingId;
      }

      id = R.id.form_remise_article;
      TextInputEditText formRemiseArticle = ViewBindings.findChildViewById(rootView, id);
      if (formRemiseArticle == null) {
        break missingId;
      }

      id = R.id.form_taxe_article;
      TextInputEditText formTaxeArticle = ViewBindings.findChildViewById(rootView, id);
      if (formTaxeArticle == null) {
        break missingId;
      }

      id = R.id.supp_btn;
      Button suppBtn = ViewBindings.findChildViewById(rootView, id);
      if (suppBtn == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have returned views. The LinearLayout cast happens
      // here, after the lookups, so a root of a different type fails with ClassCastException
      // rather than the missing-view message.
      return new FormFactureProduitBinding((LinearLayout) rootView, articleBtn, articleSauv,
          formArticleMontant, formArticleMontantTaxe, formArticleMontantTtc,
          formArticleTitreMontant, formArticleTitreMontantTtc, formArticleTitreTaxe,
          formArticleUnite, formCoutArticle, formNomArticle, formQuantiteArticle,
          formRemarqueArticle, formRemiseArticle, formTaxeArticle, suppBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message carries a readable view name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
