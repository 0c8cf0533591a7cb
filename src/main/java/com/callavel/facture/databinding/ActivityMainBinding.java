/*
 * Turns the activity_main tree, whose root is a DrawerLayout, into a holder for the NavigationView
 * and an AppBarMainBinding built from the child with id content. bind first binds that child,
 * which in turn binds its own content_main through AppBarMainBinding.bind, and only then looks up
 * nav_view. The drawer is not looked up but taken from the root by a cast, so drawerLayout and
 * rootView are the same object. A missing child leads to a NullPointerException naming its
 * resource id.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.callavel.facta.R;

/**
 * Binds activity_main: the DrawerLayout root, the app_bar_main include (id content) and the
 * NavigationView, all required.
 */
public final class ActivityMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding content;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding content,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The whole nested chain, ActivityMainBinding to AppBarMainBinding to ContentMainBinding, is
      // built here, before nav_view is checked.
      AppBarMainBinding bindingContent = AppBarMainBinding.bind(content);

      // The root itself is the drawer (id drawer_layout).
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as drawerLayout, so getRoot() and drawerLayout
      // return the same view.
      return new ActivityMainBinding((DrawerLayout) rootView, bindingContent, drawerLayout, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
