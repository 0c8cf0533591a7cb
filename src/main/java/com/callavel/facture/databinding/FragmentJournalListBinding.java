/*
 * Exposes a FrameLayout list screen made of a RecyclerView and an AppCompatSpinner as final typed
 * fields. Both inflate overloads build the tree and pass it to bind, which can also wrap an
 * existing tree. bind looks up the two ids in turn and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

public final class FragmentJournalListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView journalRecyclerView;

  @NonNull
  public final AppCompatSpinner journalType;

  private FragmentJournalListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView journalRecyclerView, @NonNull AppCompatSpinner journalType) {
    this.rootView = rootView;
    this.journalRecyclerView = journalRecyclerView;
    this.journalType = journalType;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJournalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJournalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the list root is returned. Attaching is done by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_journal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJournalListBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is checked first and the spinner second, and id is set before each lookup. The
    // break leaves id on the view that was not found, so if both are absent, the message names
    // journalRecyclerView.
    missingId: {
      id = R.id.journalRecyclerView;
      RecyclerView journalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (journalRecyclerView == null) {
        break missingId;
      }

      id = R.id.journal_type;
      AppCompatSpinner journalType = ViewBindings.findChildViewById(rootView, id);
      if (journalType == null) {
        break missingId;
      }

      // Runs only when both views exist. The root must be a FrameLayout or the cast throws.
      return new FragmentJournalListBinding((FrameLayout) rootView, journalRecyclerView,
          journalType);
    }
    // id holds the view that failed, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
