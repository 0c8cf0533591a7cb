/*
 * Binds a CoordinatorLayout screen that holds a ViewPager, a floating action button, a
 * RelativeLayout and a TabLayout. Callers get an instance by inflating the layout or by calling
 * bind on a tree they already have, and both paths end in bind's id lookups. bind resolves the
 * four ids one after another and throws a NullPointerException naming the first absent id, so
 * every field of a returned instance is set. getRoot returns the exact view handed to bind.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.callavel.facta.R;

public final class FragmentFactureDevisBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager factureDevisViewPager;

  @NonNull
  public final FloatingActionButton floatAdd;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentFactureDevisBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager factureDevisViewPager, @NonNull FloatingActionButton floatAdd,
      @NonNull RelativeLayout relative, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.factureDevisViewPager = factureDevisViewPager;
    this.floatAdd = floatAdd;
    this.relative = relative;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFactureDevisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFactureDevisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The manual addView below does the attaching,
    // which keeps bind working on the coordinator root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_facture_devis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFactureDevisBinding bind(@NonNull View rootView) {
    int id;
    // Searches run pager, floatAdd, relative, tab_layout, with id assigned before each one. The
    // first null breaks out with id on that view. For example, a layout missing only tab_layout
    // passes three checks and then fails naming tab_layout.
    missingId: {
      id = R.id.facture_devis_view_pager;
      ViewPager factureDevisViewPager = ViewBindings.findChildViewById(rootView, id);
      if (factureDevisViewPager == null) {
        break missingId;
      }

      id = R.id.floatAdd;
      FloatingActionButton floatAdd = ViewBindings.findChildViewById(rootView, id);
      if (floatAdd == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The view with this id must be a TabLayout, or the implicit cast from the generic lookup
      // throws ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a tree with another root type fails here after
      // every lookup has succeeded.
      return new FragmentFactureDevisBinding((CoordinatorLayout) rootView, factureDevisViewPager,
          floatAdd, relative, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
