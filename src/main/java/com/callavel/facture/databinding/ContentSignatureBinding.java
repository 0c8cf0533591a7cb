/*
 * Binds a signature panel: two buttons and an app-specific signature view inside a
 * ConstraintLayout root. bind resolves them by id, fails on the first one that is absent, and
 * otherwise builds the holder.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;
import com.callavel.facture.main.view.widget.FactaSignatureView;

public final class ContentSignatureBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btneff;

  @NonNull
  public final Button btnok;

  @NonNull
  public final FactaSignatureView signatureView;

  private ContentSignatureBinding(@NonNull ConstraintLayout rootView, @NonNull Button btneff,
      @NonNull Button btnok, @NonNull FactaSignatureView signatureView) {
    this.rootView = rootView;
    this.btneff = btneff;
    this.btnok = btnok;
    this.signatureView = signatureView;
  }

  @NonNull
  public static ContentSignatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two buttons are found first, so a layout missing both btneff and the signature view
      // reports btneff.
      id = R.id.btneff;
      Button btneff = ViewBindings.findChildViewById(rootView, id);
      if (btneff == null) {
        break missingId;
      }

      id = R.id.btnok;
      Button btnok = ViewBindings.findChildViewById(rootView, id);
      if (btnok == null) {
        break missingId;
      }

      id = R.id.signature_view;
      // The id is signature_view, but the field is signatureView. The view must be the app's
      // FactaSignatureView, or this assignment throws ClassCastException.
      FactaSignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      return new ContentSignatureBinding((ConstraintLayout) rootView, btneff, btnok, signatureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
