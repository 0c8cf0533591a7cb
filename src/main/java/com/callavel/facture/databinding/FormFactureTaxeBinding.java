/*
 * Binds the invoice tax layout, a LinearLayout with a single text input, to an object that exposes
 * that input as a final field. The inflate overloads inflate R.layout.form_facture_taxe and pass
 * the root to bind, which checks for that one child before constructing.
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

public final class FormFactureTaxeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText formTaxeFacture;

  private FormFactureTaxeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText formTaxeFacture) {
    this.rootView = rootView;
    this.formTaxeFacture = formTaxeFacture;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFactureTaxeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFactureTaxeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.form_facture_taxe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFactureTaxeBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: a missing view throws here directly, naming
    // form_taxe_facture.
    int id = R.id.form_taxe_facture;
    TextInputEditText formTaxeFacture = ViewBindings.findChildViewById(rootView, id);
    if (formTaxeFacture == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast comes after the child check, so a root of another type fails here with
    // ClassCastException.
    return new FormFactureTaxeBinding((LinearLayout) rootView, formTaxeFacture);
  }
}
