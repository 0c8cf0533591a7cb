/*
 * Binds the main content area: a bottom navigation bar and a FrameLayout host, inside a
 * ConstraintLayout root. bind fails on the first absent view and otherwise builds the holder.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.callavel.facta.R;

public final class ContentMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout dynamicFragmentFrameLayout;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull FrameLayout dynamicFragmentFrameLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.dynamicFragmentFrameLayout = dynamicFragmentFrameLayout;
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids written with underscores map to camel-case fields here: bottom_navigation
      // becomes bottomNavigation and dynamic_fragment_frame_layout becomes
      // dynamicFragmentFrameLayout.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.dynamic_fragment_frame_layout;
      FrameLayout dynamicFragmentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFragmentFrameLayout == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a ConstraintLayout
      // therefore throws ClassCastException, not the missing-view error.
      return new ContentMainBinding((ConstraintLayout) rootView, bottomNavigation,
          dynamicFragmentFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
