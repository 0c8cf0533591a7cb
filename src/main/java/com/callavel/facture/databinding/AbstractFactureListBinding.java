/*
 * Wraps a layout whose root view is the RecyclerView itself, so bind looks up no child: it casts
 * the root once and stores that same object as both rootView and recyclerView. Both inflate
 * overloads inflate abstract_facture_list unattached, add the view to parent themselves when
 * asked, and then bind it.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.callavel.facta.R;

/**
 * Binds abstract_facture_list, whose root is the RecyclerView itself.
 */
public final class AbstractFactureListBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AbstractFactureListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AbstractFactureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractFactureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.abstract_facture_list, parent, false);
    if (attachToParent) {
      // parent is declared Nullable but is dereferenced here, so attachToParent true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbstractFactureListBinding bind(@NonNull View rootView) {
    // A root of any other type fails here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new AbstractFactureListBinding(recyclerView, recyclerView);
  }
}
