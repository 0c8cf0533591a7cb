/*
 * Binds a list-row layout whose root is a RelativeLayout. bind looks up six required child views
 * by ID and passes them to a private constructor, which stores them in final fields. Callers then
 * read the public fields; no view is looked up again after the single bind call.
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

public final class SortieItemBinding {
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
  public final ImageView typeSortie;

  @NonNull
  public final ImageView validate;

  private SortieItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView nombreArticle,
      @NonNull AppCompatTextView numero, @NonNull ImageView typeSortie,
      @NonNull ImageView validate) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.date = date;
    this.nombreArticle = nombreArticle;
    this.numero = numero;
    this.typeSortie = typeSortie;
    this.validate = validate;
  }

  @NonNull
  public static SortieItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, it still holds the ID
    // whose lookup returned null.
    int id;
    // Lookups run in field order and stop at the first missing view: if date is absent, numero and
    // the IDs after it are never searched.
    missingId: {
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

      id = R.id.typeSortie;
      ImageView typeSortie = ViewBindings.findChildViewById(rootView, id);
      if (typeSortie == null) {
        break missingId;
      }

      id = R.id.validate;
      ImageView validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      // The root passed in must itself be a RelativeLayout; any other view type fails here with a
      // ClassCastException, even when all six children exist.
      return new SortieItemBinding((RelativeLayout) rootView, btnDelete, date, nombreArticle,
          numero, typeSortie, validate);
    }
    // Reached only through a break; the exception message carries the resource name of the missing
    // ID rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
