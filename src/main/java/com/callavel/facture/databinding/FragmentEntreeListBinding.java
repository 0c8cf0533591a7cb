/*
 * Holds typed references to a FrameLayout list screen: a RecyclerView, two FabOption entries and a
 * plain FloatingActionButton. The inflate overloads create the tree and hand it to bind, which
 * callers can also use on an existing tree. bind resolves the four ids in a fixed order and throws
 * at the first one it cannot find, so no returned field is ever null. All fields are final and
 * refer to views inside the tree given to bind.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nambimobile.widgets.efab.FabOption;
import com.callavel.facta.R;

public final class FragmentEntreeListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView entreeRecyclerView;

  @NonNull
  public final FabOption fabEntree;

  @NonNull
  public final FabOption fabEntreeRetour;

  @NonNull
  public final FloatingActionButton fabEntreeSimple;

  private FragmentEntreeListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView entreeRecyclerView, @NonNull FabOption fabEntree,
      @NonNull FabOption fabEntreeRetour, @NonNull FloatingActionButton fabEntreeSimple) {
    this.rootView = rootView;
    this.entreeRecyclerView = entreeRecyclerView;
    this.fabEntree = fabEntree;
    this.fabEntreeRetour = fabEntreeRetour;
    this.fabEntreeSimple = fabEntreeSimple;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntreeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the list root detached and without parent layout parameters, so the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching happens separately so
    // that bind gets the FrameLayout root. Passing attachToParent true with no parent causes
    // addView to throw.
    View root = inflater.inflate(R.layout.fragment_entree_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntreeListBinding bind(@NonNull View rootView) {
    int id;
    // Order is entreeRecyclerView, fab_entree, fab_entree_retour, fab_entree_simple. Each step
    // sets id before searching, and a null result breaks to the error path with id still on that
    // view. For example, if the recycler and fab_entree are found but fab_entree_retour is not,
    // the message names fab_entree_retour.
    missingId: {
      id = R.id.entreeRecyclerView;
      RecyclerView entreeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (entreeRecyclerView == null) {
        break missingId;
      }

      id = R.id.fab_entree;
      FabOption fabEntree = ViewBindings.findChildViewById(rootView, id);
      if (fabEntree == null) {
        break missingId;
      }

      id = R.id.fab_entree_retour;
      FabOption fabEntreeRetour = ViewBindings.findChildViewById(rootView, id);
      if (fabEntreeRetour == null) {
        break missingId;
      }

      id = R.id.fab_entree_simple;
      // The variable's type decides the cast inside findChildViewById, so this id must belong to a
      // FloatingActionButton and not a FabOption.
      FloatingActionButton fabEntreeSimple = ViewBindings.findChildViewById(rootView, id);
      if (fabEntreeSimple == null) {
        break missingId;
      }

      // Built only when all four lookups succeeded. The root has to be a FrameLayout or the cast
      // throws.
      return new FragmentEntreeListBinding((FrameLayout) rootView, entreeRecyclerView, fabEntree,
          fabEntreeRetour, fabEntreeSimple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
