/*
 * Binds a CardView item with two ImageViews, cocher and image, a TextView nom and a RelativeLayout
 * selector, starting from an already inflated root. bind finds the four children in order and
 * either returns a complete binding or throws with the resource name of the first one missing.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

public final class ModelItemBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as ImageView; because the lookup in bind is generic, a view of another type under
   * R.id.cocher fails with ClassCastException at the assignment rather than returning null.
   */
  @NonNull
  public final ImageView cocher;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nom;

  @NonNull
  public final RelativeLayout selector;

  private ModelItemBinding(@NonNull CardView rootView, @NonNull ImageView cocher,
      @NonNull ImageView image, @NonNull TextView nom, @NonNull RelativeLayout selector) {
    this.rootView = rootView;
    this.cocher = cocher;
    this.image = image;
    this.nom = nom;
    this.selector = selector;
  }

  /**
   * The root must be a CardView; that is checked only by the cast in the constructor call, after
   * all four lookups.
   */
  @NonNull
  public static ModelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks to the throw with id unchanged; for example, if only selector is
    // absent, the first three succeed and the message names selector.
    missingId: {
      id = R.id.cocher;
      ImageView cocher = ViewBindings.findChildViewById(rootView, id);
      if (cocher == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nom;
      TextView nom = ViewBindings.findChildViewById(rootView, id);
      if (nom == null) {
        break missingId;
      }

      id = R.id.selector;
      RelativeLayout selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      return new ModelItemBinding((CardView) rootView, cocher, image, nom, selector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
