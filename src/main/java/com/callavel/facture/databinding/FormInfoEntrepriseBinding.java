/*
 * Binds the company information layout, whose root is a ViewFlipper, to one object. Its final
 * fields expose an ImageButton, nine text inputs, a CropSquareImageView, a Button, a
 * BottomNavigationView, a SquareLayout and the flipper itself. Both inflate overloads inflate
 * R.layout.form_info_entreprise and pass the root to bind. bind looks up the fourteen children in
 * a fixed order and breaks out on the first missing one. It takes the flipper from the root itself
 * instead of a lookup, so getRoot and formInfoEntrepriseFlipper return the same object.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.callavel.facta.R;
import com.callavel.facture.main.view.widget.CropSquareImageView;
import com.callavel.facture.main.view.widget.SquareLayout;

public final class FormInfoEntrepriseBinding {
  /**
   * Top-level ViewFlipper returned by getRoot. bind casts the supplied root to it, so other root
   * types fail with ClassCastException.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ImageButton clear;

  @NonNull
  public final TextInputEditText formAdresseEntreprise;

  @NonNull
  public final TextInputEditText formEmailEntreprise;

  @NonNull
  public final TextInputEditText formFaxEntreprise;

  @NonNull
  public final TextInputEditText formFixeEntreprise;

  @NonNull
  public final TextInputEditText formIfuEntreprise;

  @NonNull
  public final CropSquareImageView formImageEntreprise;

  /**
   * Holds the same ViewFlipper as rootView, not a separate child; it is exposed publicly, while
   * rootView stays private behind getRoot.
   */
  @NonNull
  public final ViewFlipper formInfoEntrepriseFlipper;

  @NonNull
  public final TextInputEditText formMobileEntreprise;

  @NonNull
  public final TextInputEditText formNomEntreprise;

  @NonNull
  public final TextInputEditText formRcEntreprise;

  @NonNull
  public final TextInputEditText formSiteWebEntreprise;

  @NonNull
  public final Button logoBtn;

  @NonNull
  public final BottomNavigationView logoShape;

  @NonNull
  public final SquareLayout squareLayout;

  /**
   * Private; bind is its only caller and passes the root twice, as rootView and as
   * formInfoEntrepriseFlipper.
   */
  private FormInfoEntrepriseBinding(@NonNull ViewFlipper rootView, @NonNull ImageButton clear,
      @NonNull TextInputEditText formAdresseEntreprise,
      @NonNull TextInputEditText formEmailEntreprise,
      @NonNull TextInputEditText formFaxEntreprise,
      @NonNull TextInputEditText formFixeEntreprise,
      @NonNull TextInputEditText formIfuEntreprise,
      @NonNull CropSquareImageView formImageEntreprise,
      @NonNull ViewFlipper formInfoEntrepriseFlipper,
      @NonNull TextInputEditText formMobileEntreprise,
      @NonNull TextInputEditText formNomEntreprise, @NonNull TextInputEditText formRcEntreprise,
      @NonNull TextInputEditText formSiteWebEntreprise, @NonNull Button logoBtn,
      @NonNull BottomNavigationView logoShape, @NonNull SquareLayout squareLayout) {
    this.rootView = rootView;
    this.clear = clear;
    this.formAdresseEntreprise = formAdresseEntreprise;
    this.formEmailEntreprise = formEmailEntreprise;
    this.formFaxEntreprise = formFaxEntreprise;
    this.formFixeEntreprise = formFixeEntreprise;
    this.formIfuEntreprise = formIfuEntreprise;
    this.formImageEntreprise = formImageEntreprise;
    this.formInfoEntrepriseFlipper = formInfoEntrepriseFlipper;
    this.formMobileEntreprise = formMobileEntreprise;
    this.formNomEntreprise = formNomEntreprise;
    this.formRcEntreprise = formRcEntreprise;
    this.formSiteWebEntreprise = formSiteWebEntreprise;
    this.logoBtn = logoBtn;
    this.logoShape = logoShape;
    this.squareLayout = squareLayout;
  }

  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInfoEntrepriseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent container is given, so the root gets no layout params from one and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInfoEntrepriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the same bind path follows in both cases; addView does the
    // attaching, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.form_info_entreprise, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInfoEntrepriseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Every lookup records its id before searching, so the error path below reports the view that
    // failed. For example, a layout lacking only logo_shape passes clear through logoBtn and
    // breaks with id at R.id.logo_shape.
    missingId: {
      id = R.id.clear;
      // The generic lookup returns whatever view carries the id; if it is not an ImageButton, the
      // assignment throws ClassCastException instead of taking the missing-view path.
      ImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.form_adresseEntreprise;
      TextInputEditText formAdresseEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (formAdresseEntreprise == null) {
        break missingId;
      }

      id = R.id.form_emailEntreprise;
      TextInputEditText formEmailEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (formEmailEntreprise == null) {
        break missingId;
      }

      id = R.id.form_faxEntreprise;
      TextInputEditText formFaxEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (formFaxEntreprise == null) {
        break missingId;
      }

      id = R.id.form_fixeEntreprise;
      TextInputEditText formFixeEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (formFixeEntreprise == null) {
        break missingId;
      }

      id = R.id.form_ifuEntreprise;
      TextInputEditText formIfuEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (formIfuEntreprise == null) {
        break missingId;
      }

      id = R.id.form_imageEntreprise;
      CropSquareImageView formImageEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (formImageEntreprise == null) {
        break missingId;
      }

      // The root view itself is the flipper.
      ViewFlipper formInfoEntrepriseFlipper = (ViewFlipper) rootView;

      // The flipper is cast rather than looked up because findChildViewById searches only below
      // the root and could not return the root itself. That cast leaves id untouched and runs
      // after the first seven lookups, so a root that is not a ViewFlipper passes those checks and
      // then throws ClassCastException, not the missing-view exception.
      id = R.id.form_mobileEntreprise;
      TextInputEditText formMobileEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (formMobileEntreprise == null) {
        break missingId;
      }

      id = R.id.form_nomEntreprise;
      TextInputEditText formNomEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (formNomEntreprise == null) {
        break missingId;
      }

      id = R.id.form_rcEntreprise;
      TextInputEditText formRcEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (formRcEntreprise == null) {
        break missingId;
      }

      id = R.id.form_siteWebEntreprise;
      TextInputEditText formSiteWebEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (formSiteWebEntreprise == null) {
        break missingId;
      }

      id = R.id.logoBtn;
      Button logoBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoBtn == null) {
        break missingId;
      }

      id = R.id.logo_shape;
      BottomNavigationView logoShape = ViewBindings.findChildViewById(rootView, id);
      if (logoShape == null) {
        break missingId;
      }

      id = R.id.squareLayout;
      SquareLayout squareLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareLayout == null) {
        break missingId;
      }

      // The first and ninth arguments are both the root cast to ViewFlipper, so the constructor
      // receives one object in two roles.
      return new FormInfoEntrepriseBinding((ViewFlipper) rootView, clear, formAdresseEntreprise,
          formEmailEntreprise, formFaxEntreprise, formFixeEntreprise, formIfuEntreprise,
          formImageEntreprise, formInfoEntrepriseFlipper, formMobileEntreprise, formNomEntreprise,
          formRcEntreprise, formSiteWebEntreprise, logoBtn, logoShape, squareLayout);
    }
    // getResourceName gives the full package:type/name of the failed id, so the message identifies
    // the view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
