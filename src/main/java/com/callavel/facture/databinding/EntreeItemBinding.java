/*
 * Binds one entry row: a delete button, date, article count and number texts, and two image views,
 * under a RelativeLayout root. bind looks up the six by id and throws a NullPointerException
 * naming the first one that is absent. If all six are found, it casts the root and hands them to
 * the private constructor.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

public final class EntreeItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView nombreArticle;

  @NonNull
  public final AppCompatTextView numero;

  @NonNull
  public final ImageView typeEntree;

  @NonNull
  public final ImageView validate;

  private EntreeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView nombreArticle,
      @NonNull AppCompatTextView numero, @NonNull ImageView typeEntree,
      @NonNull ImageView validate) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.date = date;
    this.nombreArticle = nombreArticle;
    this.numero = numero;
    this.typeEntree = typeEntree;
    this.validate = validate;
  }

  @NonNull
  public static EntreeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is btnDelete, date, nombreArticle, numero, typeEntree, validate. With
      // nombreArticle and validate both absent, the message names nombreArticle.
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.nombreArticle;
      AppCompatTextView nombreArticle = ViewBindings.findChildViewById(rootView, id);
      if (nombreArticle == null) {
        break missingId;
      }

      id = R.id.numero;
      AppCompatTextView numero = ViewBindings.findChildViewById(rootView, id);
      if (numero == null) {
        break missingId;
      }

      id = R.id.typeEntree;
      // Lookup by id ignores visibility, so both typeEntree and validate must be declared in the
      // layout even when one is GONE.
      ImageView typeEntree = ViewBindings.findChildViewById(rootView, id);
      if (typeEntree == null) {
        break missingId;
      }

      id = R.id.validate;
      ImageView validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      // Reaching this return means all six lookups returned non-null views.
      return new EntreeItemBinding((RelativeLayout) rootView, btnDelete, date, nombreArticle,
          numero, typeEntree, validate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
