/*
 * Binds one client row: bind searches the inflated root for five child views by resource id and
 * stops at the first one that is absent. If all five are found, it casts the root and hands
 * everything to the private constructor. The object only holds these references, so callers reach
 * the delete button, the name, the photo and the two phone text views through its final fields.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.callavel.facta.R;

public final class ClientItemBinding {
  /**
   * Typed as RelativeLayout because bind casts the given View to it; a root of any other class
   * throws ClassCastException, but only after all five lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final AppCompatTextView nom;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final AppCompatTextView tel;

  @NonNull
  public final AppCompatTextView titreTel;

  private ClientItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull AppCompatTextView nom, @NonNull ShapeableImageView photo,
      @NonNull AppCompatTextView tel, @NonNull AppCompatTextView titreTel) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.nom = nom;
    this.photo = photo;
    this.tel = tel;
    this.titreTel = titreTel;
  }

  @NonNull
  public static ClientItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Because id is set
    // just before every lookup, the error path names the first view that was missing.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.nom;
      AppCompatTextView nom = ViewBindings.findChildViewById(rootView, id);
      if (nom == null) {
        break missingId;
      }

      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.tel;
      AppCompatTextView tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.titreTel;
      AppCompatTextView titreTel = ViewBindings.findChildViewById(rootView, id);
      if (titreTel == null) {
        break missingId;
      }

      return new ClientItemBinding((RelativeLayout) rootView, btnDelete, nom, photo, tel, titreTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
