/*
 * Wraps the views of the fragment_new_abstract_facture layout in one object, so callers reach each
 * widget through a typed final field instead of searching by ID. A caller either inflates the
 * layout through inflate, which then calls bind, or hands bind a root it has already inflated.
 * bind resolves all twenty-three child views in a fixed order and stops at the first one it cannot
 * find, so every binding it returns has all fields set. The fields are final and set once in the
 * private constructor, so a binding stays tied to the view tree it was built from.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.callavel.facta.R;
import com.callavel.facture.main.view.fragment.compose.NewFactureComposeFragmentView;

public final class FragmentNewAbstractFactureBinding {
  /**
   * Root of the bound tree, cast to CoordinatorLayout in bind and handed back unchanged by
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button ajouterActicle;

  @NonNull
  public final LinearLayoutCompat articlesView;

  @NonNull
  public final TextInputEditText codeConsultation;

  /**
   * Typed as the project's NewFactureComposeFragmentView; because the lookup in bind is generic, a
   * view of another type under R.id.composeContent makes the assignment there fail with
   * ClassCastException rather than return null.
   */
  @NonNull
  public final NewFactureComposeFragmentView composeContent;

  /**
   * Typed as ScrollView even though its ID is constraintLayout; the lookup in bind uses
   * R.id.constraintLayout, so the layout must put a ScrollView under that ID.
   */
  @NonNull
  public final ScrollView constraintLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextInputEditText nomSignataire;

  @NonNull
  public final TextInputEditText remarque;

  @NonNull
  public final RelativeLayout remiseBtn;

  @NonNull
  public final SwitchCompat signer;

  @NonNull
  public final RelativeLayout taxeBtn;

  @NonNull
  public final AppCompatTextView textIntegrerSignature;

  @NonNull
  public final AppCompatTextView textTypeFacture;

  @NonNull
  public final AppCompatTextView textTypeRemise;

  @NonNull
  public final AppCompatTextView textTypeTaxe;

  @NonNull
  public final TextInputEditText titreSignataire;

  @NonNull
  public final AppCompatTextView typeFacture;

  @NonNull
  public final SwitchCompat typeRemise;

  @NonNull
  public final SwitchCompat typetaxe;

  @NonNull
  public final AppCompatTextView valeurRemise;

  @NonNull
  public final AppCompatTextView valeurSolde;

  @NonNull
  public final AppCompatTextView valeurTaxe;

  /**
   * Spelled with a lower-case t, matching the ID R.id.valeurtotal that bind looks up; typetaxe
   * follows the same pattern with R.id.typetaxe.
   */
  @NonNull
  public final AppCompatTextView valeurtotal;

  private FragmentNewAbstractFactureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button ajouterActicle, @NonNull LinearLayoutCompat articlesView,
      @NonNull TextInputEditText codeConsultation,
      @NonNull NewFactureComposeFragmentView composeContent, @NonNull ScrollView constraintLayout,
      @NonNull FloatingActionButton fab, @NonNull TextInputEditText nomSignataire,
      @NonNull TextInputEditText remarque, @NonNull RelativeLayout remiseBtn,
      @NonNull SwitchCompat signer, @NonNull RelativeLayout taxeBtn,
      @NonNull AppCompatTextView textIntegrerSignature, @NonNull AppCompatTextView textTypeFacture,
      @NonNull AppCompatTextView textTypeRemise, @NonNull AppCompatTextView textTypeTaxe,
      @NonNull TextInputEditText titreSignataire, @NonNull AppCompatTextView typeFacture,
      @NonNull SwitchCompat typeRemise, @NonNull SwitchCompat typetaxe,
      @NonNull AppCompatTextView valeurRemise, @NonNull AppCompatTextView valeurSolde,
      @NonNull AppCompatTextView valeurTaxe, @NonNull AppCompatTextView valeurtotal) {
    this.rootView = rootView;
    this.ajouterActicle = ajouterActicle;
    this.articlesView = articlesView;
    this.codeConsultation = codeConsultation;
    this.composeContent = composeContent;
    this.constraintLayout = constraintLayout;
    this.fab = fab;
    this.nomSignataire = nomSignataire;
    this.remarque = remarque;
    this.remiseBtn = remiseBtn;
    this.signer = signer;
    this.taxeBtn = taxeBtn;
    this.textIntegrerSignature = textIntegrerSignature;
    this.textTypeFacture = textTypeFacture;
    this.textTypeRemise = textTypeRemise;
    this.textTypeTaxe = textTypeTaxe;
    this.titreSignataire = titreSignataire;
    this.typeFacture = typeFacture;
    this.typeRemise = typeRemise;
    this.typetaxe = typetaxe;
    this.valeurRemise = valeurRemise;
    this.valeurSolde = valeurSolde;
    this.valeurTaxe = valeurTaxe;
    this.valeurtotal = valeurtotal;
  }

  /**
   * No lookup happens here; it returns the same root object that bind received, already cast.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static FragmentNewAbstractFactureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentNewAbstractFactureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent without attaching it; with true the inflater would return parent instead,
    // and bind would then search and cast the wrong view, so attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_new_abstract_facture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere; it must be a CoordinatorLayout containing every ID looked up
   * below, or this method throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentNewAbstractFactureBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Labeled block: a failed lookup breaks out past the return, so control reaches the throw only
    // with id still holding the ID that was just tried.
    missingId: {
      // The lookups run in this order, so when several views are missing only the earliest one is
      // named; for example, if both fab and remarque are absent, the five lookups before fab
      // succeed, the one for fab breaks out, and remarque is never checked.
      id = R.id.ajouterActicle;
      Button ajouterActicle = ViewBindings.findChildViewById(rootView, id);
      if (ajouterActicle == null) {
        break missingId;
      }

      id = R.id.articlesView;
      LinearLayoutCompat articlesView = ViewBindings.findChildViewById(rootView, id);
      if (articlesView == null) {
        break missingId;
      }

      id = R.id.codeConsultation;
      TextInputEditText codeConsultation = ViewBindings.findChildViewById(rootView, id);
      if (codeConsultation == null) {
        break missingId;
      }

      id = R.id.composeContent;
      NewFactureComposeFragmentView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ScrollView constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.nomSignataire;
      TextInputEditText nomSignataire = ViewBindings.findChildViewById(rootView, id);
      if (nomSignataire == null) {
        break missingId;
      }

      id = R.id.remarque;
      TextInputEditText remarque = ViewBindings.findChildViewById(rootView, id);
      if (remarque == null) {
        break missingId;
      }

      id = R.id.remiseBtn;
      RelativeLayout remiseBtn = ViewBindings.findChildViewById(rootView, id);
      if (remiseBtn == null) {
        break missingId;
      }

      id = R.id.signer;
      SwitchCompat signer = ViewBindings.findChildViewById(rootView, id);
      if (signer == null) {
        break missingId;
      }

      id = R.id.taxeBtn;
      RelativeLayout taxeBtn = ViewBindings.findChildViewById(rootView, id);
      if (taxeBtn == null) {
        break missingId;
      }

      id = R.id.textIntegrerSignature;
      AppCompatTextView textIntegrerSignature = ViewBindings.findChildViewById(rootView, id);
      if (textIntegrerSignature == null) {
        break missingId;
      }

      id = R.id.textTypeFacture;
      AppCompatTextView textTypeFacture = ViewBindings.findChildViewById(rootView, id);
      if (textTypeFacture == null) {
        break missingId;
      }

      id = R.id.textTypeRemise;
      AppCompatTextView textTypeRemise = ViewBindings.findChildViewById(rootView, id);
      if (textTypeRemise == null) {
        break missingId;
      }

      id = R.id.textTypeTaxe;
      AppCompatTextView textTypeTaxe = ViewBindings.findChildViewById(rootView, id);
      if (textTypeTaxe == null) {
        break missingId;
      }

      id = R.id.titreSignataire;
      TextInputEditText titreSignataire = ViewBindings.findChildViewById(rootView, id);
      if (titreSignataire == null) {
        break missingId;
      }

      id = R.id.typeFacture;
      AppCompatTextView typeFacture = ViewBindings.findChildViewById(rootView, id);
      if (typeFacture == null) {
        break missingId;
      }

      id = R.id.typeRemise;
      SwitchCompat typeRemise = ViewBindings.findChildViewById(rootView, id);
      if (typeRemise == null) {
        break missingId;
      }

      id = R.id.typetaxe;
      SwitchCompat typetaxe = ViewBindings.findChildViewById(rootView, id);
      if (typetaxe == null) {
        break missingId;
      }

      id = R.id.valeurRemise;
      AppCompatTextView valeurRemise = ViewBindings.findChildViewById(rootView, id);
      if (valeurRemise == null) {
        break missingId;
      }

      id = R.id.valeurSolde;
      AppCompatTextView valeurSolde = ViewBindings.findChildViewById(rootView, id);
      if (valeurSolde == null) {
        break missingId;
      }

      id = R.id.valeurTaxe;
      AppCompatTextView valeurTaxe = ViewBindings.findChildViewById(rootView, id);
      if (valeurTaxe == null) {
        break missingId;
      }

      id = R.id.valeurtotal;
      AppCompatTextView valeurtotal = ViewBindings.findChildViewById(rootView, id);
      if (valeurtotal == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view; the cast can still throw
      // ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentNewAbstractFactureBinding((CoordinatorLayout) rootView, ajouterActicle,
          articlesView, codeConsultation, composeContent, constraintLayout, fab, nomSignataire,
          remarque, remiseBtn, signer, taxeBtn, textIntegrerSignature, textTypeFacture,
          textTypeRemise, textTypeTaxe, titreSignataire, typeFacture, typeRemise, typetaxe,
          valeurRemise, valeurSolde, valeurTaxe, valeurtotal);
    }
    // Turns the numeric ID into its full resource name in the package:type/entry form, for
    // instance ending in id/fab, so the message names the view the way the layout writes it.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that resource name; being unchecked, the exception
    // needs no throws clause on bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
