/*
 * Binds a filter form with a client card, start and end date fields, and an invoice type field,
 * under a ConstraintLayout root. bind looks up eleven views by id in a fixed order and throws on
 * the first one that is absent. Otherwise it casts the root and gives all eleven to the private
 * constructor. Each text field comes as a pair: the TextInputEditText and the TextInputLayout
 * around it, each bound under its own id.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.callavel.facta.R;

public final class ContentFactureFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout client;

  @NonNull
  public final TextInputEditText dateend;

  @NonNull
  public final TextInputLayout dateendLay;

  @NonNull
  public final TextInputEditText datestart;

  @NonNull
  public final TextInputLayout datestartLay;

  @NonNull
  public final AppCompatTextView nom;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final AppCompatTextView tel;

  @NonNull
  public final AppCompatTextView titreTel;

  @NonNull
  public final TextInputEditText typeFacture;

  @NonNull
  public final TextInputLayout typeFactureLay;

  private ContentFactureFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout client, @NonNull TextInputEditText dateend,
      @NonNull TextInputLayout dateendLay, @NonNull TextInputEditText datestart,
      @NonNull TextInputLayout datestartLay, @NonNull AppCompatTextView nom,
      @NonNull ShapeableImageView photo, @NonNull AppCompatTextView tel,
      @NonNull AppCompatTextView titreTel, @NonNull TextInputEditText typeFacture,
      @NonNull TextInputLayout typeFactureLay) {
    this.rootView = rootView;
    this.client = client;
    this.dateend = dateend;
    this.dateendLay = dateendLay;
    this.datestart = datestart;
    this.datestartLay = datestartLay;
    this.nom = nom;
    this.photo = photo;
    this.tel = tel;
    this.titreTel = titreTel;
    this.typeFacture = typeFacture;
    this.typeFactureLay = typeFactureLay;
  }

  @NonNull
  public static ContentFactureFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is client, dateend, dateendLay, datestart, datestartLay, nom, photo, tel,
    // titreTel, typeFacture, typeFactureLay. If both datestart and typeFacture are absent, the
    // exception names only datestart.
    missingId: {
      id = R.id.client;
      // Every lookup searches the whole tree under rootView, not just the client layout. So nom,
      // photo, tel and titreTel may sit inside client or elsewhere, as long as each id resolves
      // somewhere below the root.
      RelativeLayout client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      id = R.id.dateend;
      TextInputEditText dateend = ViewBindings.findChildViewById(rootView, id);
      if (dateend == null) {
        break missingId;
      }

      id = R.id.dateendLay;
      // The wrapping layout needs its own id. A TextInputLayout with no id fails here even when
      // the edit text inside it was already found.
      TextInputLayout dateendLay = ViewBindings.findChildViewById(rootView, id);
      if (dateendLay == null) {
        break missingId;
      }

      id = R.id.datestart;
      TextInputEditText datestart = ViewBindings.findChildViewById(rootView, id);
      if (datestart == null) {
        break missingId;
      }

      id = R.id.datestartLay;
      TextInputLayout datestartLay = ViewBindings.findChildViewById(rootView, id);
      if (datestartLay == null) {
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

      id = R.id.typeFacture;
      TextInputEditText typeFacture = ViewBindings.findChildViewById(rootView, id);
      if (typeFacture == null) {
        break missingId;
      }

      id = R.id.typeFactureLay;
      // This is the last check, so reaching the return means all eleven fields are non-null, which
      // matches the NonNull annotations on them.
      TextInputLayout typeFactureLay = ViewBindings.findChildViewById(rootView, id);
      if (typeFactureLay == null) {
        break missingId;
      }

      return new ContentFactureFilterBinding((ConstraintLayout) rootView, client, dateend,
          dateendLay, datestart, datestartLay, nom, photo, tel, titreTel, typeFacture,
          typeFactureLay);
    }
    // Reached only through a break. id still holds the identifier of the lookup that returned
    // null, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
