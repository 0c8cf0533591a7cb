/*
 * Turns an activity_facture_filter tree rooted at a LinearLayout into a holder for its Toolbar,
 * its two Buttons and a ContentFactureFilterBinding built from the include with id content.
 * inflate inflates without attaching, adds the root to parent only when attachToParent is true,
 * and passes it to bind. bind checks content, effacerFilter, toolbar and validateFilter in that
 * order and throws NullPointerException naming the first id it cannot find.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

/**
 * Binds activity_facture_filter: the toolbar, the included content_facture_filter (include id
 * content) and the two buttons, all required.
 */
public final class ActivityFactureFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentFactureFilterBinding content;

  @NonNull
  public final Button effacerFilter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button validateFilter;

  private ActivityFactureFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ContentFactureFilterBinding content, @NonNull Button effacerFilter,
      @NonNull Toolbar toolbar, @NonNull Button validateFilter) {
    this.rootView = rootView;
    this.content = content;
    this.effacerFilter = effacerFilter;
    this.toolbar = toolbar;
    this.validateFilter = validateFilter;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFactureFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFactureFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_facture_filter, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of through inflate, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFactureFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentFactureFilterBinding binding_content = ContentFactureFilterBinding.bind(content);

      // With both buttons absent, the break below fires first, so the message names effacerFilter
      // and validateFilter is never looked up.
      id = R.id.effacerFilter;
      // This Button is android.widget.Button from the imports, not the Button subclass in
      // view.compose.common.
      Button effacerFilter = ViewBindings.findChildViewById(rootView, id);
      if (effacerFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validateFilter;
      Button validateFilter = ViewBindings.findChildViewById(rootView, id);
      if (validateFilter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed; any other root type
      // throws ClassCastException here.
      return new ActivityFactureFilterBinding((LinearLayout) rootView, binding_content,
          effacerFilter, toolbar, validateFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
