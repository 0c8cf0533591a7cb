/*
 * Binds a CoordinatorLayout screen that holds a custom DashboardComposeFragmentView, a
 * LinearLayout content area, and two FabOption entries. Both inflate methods build the tree and
 * end in bind, and bind also works on a tree that was inflated elsewhere. bind resolves the four
 * ids in order and throws a NullPointerException naming the first one missing, so a returned
 * instance has every field set.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.nambimobile.widgets.efab.FabOption;
import com.callavel.facta.R;
import com.callavel.facture.main.view.fragment.compose.DashboardComposeFragmentView;

public final class FragmentDashboardBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DashboardComposeFragmentView composeContent;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FabOption fabAddFacture;

  @NonNull
  public final FabOption fabHelp;

  private FragmentDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DashboardComposeFragmentView composeContent, @NonNull LinearLayout content,
      @NonNull FabOption fabAddFacture, @NonNull FabOption fabHelp) {
    this.rootView = rootView;
    this.composeContent = composeContent;
    this.content = content;
    this.fabAddFacture = fabAddFacture;
    this.fabHelp = fabHelp;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached and without a parent's layout parameters, so the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view returned here is the coordinator root, and the optional
    // attach is done by hand. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order composeContent, content, fab_add_facture, fab_help, and id is set
    // before each one. A null result breaks out with id on that view, so if both FabOption views
    // are missing, only fab_add_facture is reported.
    missingId: {
      id = R.id.composeContent;
      // The found view is cast to the custom DashboardComposeFragmentView type, so a view with
      // this id of another class throws ClassCastException here.
      DashboardComposeFragmentView composeContent = ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fab_add_facture;
      FabOption fabAddFacture = ViewBindings.findChildViewById(rootView, id);
      if (fabAddFacture == null) {
        break missingId;
      }

      id = R.id.fab_help;
      FabOption fabHelp = ViewBindings.findChildViewById(rootView, id);
      if (fabHelp == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws.
      return new FragmentDashboardBinding((CoordinatorLayout) rootView, composeContent, content,
          fabAddFacture, fabHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
