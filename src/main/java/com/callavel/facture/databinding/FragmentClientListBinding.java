/*
 * Binds a FrameLayout screen that holds a RecyclerView and a floating action button, and exposes
 * both as final typed fields. Callers can inflate the layout through inflate or wrap an existing
 * tree through bind. Either way, bind looks up the two ids and throws a NullPointerException that
 * names the first id it could not find.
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
import com.callavel.facta.R;

public final class FragmentClientListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView clientRecyclerView;

  @NonNull
  public final FloatingActionButton fab;

  private FragmentClientListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView clientRecyclerView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.clientRecyclerView = clientRecyclerView;
    this.fab = fab;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching is done manually so that bind
    // always receives the list root. A null parent combined with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_client_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientListBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is looked up first and the button second. The labeled break leaves id on
    // whichever lookup returned null, so the message names that view.
    missingId: {
      id = R.id.clientRecyclerView;
      RecyclerView clientRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clientRecyclerView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a tree with a different root type throws
      // ClassCastException.
      return new FragmentClientListBinding((FrameLayout) rootView, clientRecyclerView, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
