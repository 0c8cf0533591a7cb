/*
 * Binds the invoice information layout, a LinearLayout with three text inputs, to an object that
 * exposes them as final fields. The inflate overloads inflate R.layout.form_facture_information
 * and hand the root to bind, which checks the three children in order and throws before
 * construction if any of them is absent.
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

public final class FormFactureInformationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText formDateFacture;

  @NonNull
  public final TextInputEditText formNumFacture;

  @NonNull
  public final TextInputEditText formTitreFacture;

  /**
   * Private; it is reached only from bind, after all three lookups have returned non-null views.
   */
  private FormFactureInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText formDateFacture, @NonNull TextInputEditText formNumFacture,
      @NonNull TextInputEditText formTitreFacture) {
    this.rootView = rootView;
    this.formDateFacture = formDateFacture;
    this.formNumFacture = formNumFacture;
    this.formTitreFacture = formTitreFacture;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFactureInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFactureInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the view is attached only by the
    // explicit addView, and only when asked.
    View root = inflater.inflate(R.layout.form_facture_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFactureInformationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run date, then number, then title; in a layout lacking both number and title, id is
    // left at R.id.form_num_facture and only that name appears in the message.
    missingId: {
      id = R.id.form_date_facture;
      TextInputEditText formDateFacture = ViewBindings.findChildViewById(rootView, id);
      if (formDateFacture == null) {
        break missingId;
      }

      id = R.id.form_num_facture;
      TextInputEditText formNumFacture = ViewBindings.findChildViewById(rootView, id);
      if (formNumFacture == null) {
        break missingId;
      }

      id = R.id.form_titre_facture;
      TextInputEditText formTitreFacture = ViewBindings.findChildViewById(rootView, id);
      if (formTitreFacture == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a root of another type passes all the child checks
      // before it fails.
      return new FormFactureInformationBinding((LinearLayout) rootView, formDateFacture,
          formNumFacture, formTitreFacture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
