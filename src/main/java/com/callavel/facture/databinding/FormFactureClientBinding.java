/*
 * Wraps an inflated client form layout, a LinearLayout holding one button and five text inputs, so
 * that each view can be reached as a final field. Both inflate overloads end in bind, which can
 * also take a root that is already inflated. bind looks up the children by id in a fixed order and
 * stops at the first one it cannot find, so a constructed instance holds non-null references for
 * all six.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.callavel.facta.R;

public final class FormFactureClientBinding {
  /**
   * Top-level view returned by getRoot. bind casts the supplied root to LinearLayout only after
   * every child lookup has succeeded, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contactBtn;

  @NonNull
  public final TextInputEditText formEmailClientFacture;

  @NonNull
  public final TextInputEditText formFaxClientFacture;

  @NonNull
  public final TextInputEditText formFixeClientFacture;

  @NonNull
  public final TextInputEditText formNomClientFacture;

  @NonNull
  public final TextInputEditText formPortableClientFacture;

  private FormFactureClientBinding(@NonNull LinearLayout rootView, @NonNull Button contactBtn,
      @NonNull TextInputEditText formEmailClientFacture,
      @NonNull TextInputEditText formFaxClientFacture,
      @NonNull TextInputEditText formFixeClientFacture,
      @NonNull TextInputEditText formNomClientFacture,
      @NonNull TextInputEditText formPortableClientFacture) {
    this.rootView = rootView;
    this.contactBtn = contactBtn;
    this.formEmailClientFacture = formEmailClientFacture;
    this.formFaxClientFacture = formFaxClientFacture;
    this.formFixeClientFacture = formFixeClientFacture;
    this.formNomClientFacture = formNomClientFacture;
    this.formPortableClientFacture = formPortableClientFacture;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFactureClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFactureClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.form_facture_client, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFactureClientBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor and reaching the
    // error path with id still naming that view; if every lookup succeeds, the method returns from
    // inside the block.
    missingId: {
      id = R.id.contact_btn;
      Button contactBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactBtn == null) {
        break missingId;
      }

      id = R.id.form_email_client_facture;
      TextInputEditText formEmailClientFacture = ViewBindings.findChildViewById(rootView, id);
      if (formEmailClientFacture == null) {
        break missingId;
      }

      id = R.id.form_fax_client_facture;
      TextInputEditText formFaxClientFacture = ViewBindings.findChildViewById(rootView, id);
      if (formFaxClientFacture == null) {
        break missingId;
      }

      id = R.id.form_fixe_client_facture;
      TextInputEditText formFixeClientFacture = ViewBindings.findChildViewById(rootView, id);
      if (formFixeClientFacture == null) {
        break missingId;
      }

      id = R.id.form_nom_client_facture;
      TextInputEditText formNomClientFacture = ViewBindings.findChildViewById(rootView, id);
      if (formNomClientFacture == null) {
        break missingId;
      }

      id = R.id.form_portable_client_facture;
      TextInputEditText formPortableClientFacture = ViewBindings.findChildViewById(rootView, id);
      if (formPortableClientFacture == null) {
        break missingId;
      }

      return new FormFactureClientBinding((LinearLayout) rootView, contactBtn,
          formEmailClientFacture, formFaxClientFacture, formFixeClientFacture, formNomClientFacture,
          formPortableClientFacture);
    }
    // Only the first missing view in lookup order is named: if both the fax and name fields are
    // absent, the checks stop at form_fax_client_facture and the message names that resource
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
