/*
 * Binds the fragment_sortie_list layout: a FrameLayout root holding three FabOption buttons from
 * the efab library and a RecyclerView. inflate builds the tree and delegates to bind, which
 * resolves the four views in order and throws, naming the first missing ID.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nambimobile.widgets.efab.FabOption;
import com.callavel.facta.R;

public final class FragmentSortieListBinding {
  /**
   * Root view, cast to FrameLayout in bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FabOption fabSortieAutre;

  @NonNull
  public final FabOption fabSortieAvarie;

  @NonNull
  public final FabOption fabSortieVente;

  @NonNull
  public final RecyclerView sortieRecyclerView;

  /**
   * Private, so bind, which calls it only after all four lookups succeed, is the sole way to get
   * an instance.
   */
  private FragmentSortieListBinding(@NonNull FrameLayout rootView,
      @NonNull FabOption fabSortieAutre, @NonNull FabOption fabSortieAvarie,
      @NonNull FabOption fabSortieVente, @NonNull RecyclerView sortieRecyclerView) {
    this.rootView = rootView;
    this.fabSortieAutre = fabSortieAutre;
    this.fabSortieAvarie = fabSortieAvarie;
    this.fabSortieVente = fabSortieVente;
    this.sortieRecyclerView = sortieRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentSortieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind expects; parent
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_sortie_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortieListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The IDs use snake_case, such as fab_sortie_autre, while the fields are camelCase; any null
    // result breaks to the throw with id still set to the failing ID.
    missingId: {
      id = R.id.fab_sortie_autre;
      FabOption fabSortieAutre = ViewBindings.findChildViewById(rootView, id);
      if (fabSortieAutre == null) {
        break missingId;
      }

      id = R.id.fab_sortie_avarie;
      FabOption fabSortieAvarie = ViewBindings.findChildViewById(rootView, id);
      if (fabSortieAvarie == null) {
        break missingId;
      }

      id = R.id.fab_sortie_vente;
      FabOption fabSortieVente = ViewBindings.findChildViewById(rootView, id);
      if (fabSortieVente == null) {
        break missingId;
      }

      id = R.id.sortieRecyclerView;
      RecyclerView sortieRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortieRecyclerView == null) {
        break missingId;
      }

      // Reached only after all four views were found; the cast fails if the root is not a
      // FrameLayout.
      return new FragmentSortieListBinding((FrameLayout) rootView, fabSortieAutre, fabSortieAvarie,
          fabSortieVente, sortieRecyclerView);
    }
    // Example: if only sortieRecyclerView is absent, the three FabOption lookups succeed, id is
    // R.id.sortieRecyclerView, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
