/*
 * Binds the invoice discount layout, a LinearLayout holding an amount input and a type spinner, to
 * an object that exposes both as final fields. The inflate overloads inflate
 * R.layout.form_facture_remise and delegate to bind, which looks up the amount before the type and
 * throws naming the first one that is absent.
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

public final class FormFactureRemiseBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText formMontantRemiseFacture;

  @NonNull
  public final AppCompatSpinner formTypeRemiseFacture;

  /**
   * Private; only bind calls it, once both lookups have returned non-null views.
   */
  private FormFactureRemiseBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText formMontantRemiseFacture,
      @NonNull AppCompatSpinner formTypeRemiseFacture) {
    this.rootView = rootView;
    this.formMontantRemiseFacture = formMontantRemiseFacture;
    this.formTypeRemiseFacture = formTypeRemiseFacture;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFactureRemiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFactureRemiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_facture_remise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFactureRemiseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // If both children are missing, the break happens at the amount lookup, so only
    // form_montant_remise_facture is named.
    missingId: {
      id = R.id.form_montant_remise_facture;
      TextInputEditText formMontantRemiseFacture = ViewBindings.findChildViewById(rootView, id);
      if (formMontantRemiseFacture == null) {
        break missingId;
      }

      id = R.id.form_type_remise_facture;
      AppCompatSpinner formTypeRemiseFacture = ViewBindings.findChildViewById(rootView, id);
      if (formTypeRemiseFacture == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast is checked only here, after both lookups.
      return new FormFactureRemiseBinding((LinearLayout) rootView, formMontantRemiseFacture,
          formTypeRemiseFacture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
