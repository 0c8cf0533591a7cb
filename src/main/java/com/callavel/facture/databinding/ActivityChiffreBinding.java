/*
 * Turns an activity_chiffre view tree rooted at a LinearLayout into a holder for its Toolbar and
 * for a nested ContentChiffreBinding built from the content_chiffre include. inflate always
 * inflates unattached, adds the root to parent itself when attachToParent is true, and then hands
 * it to bind. bind checks content_chiffre before toolbar and throws NullPointerException naming
 * the first id it cannot find.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

/**
 * Binds activity_chiffre: the toolbar and the content_chiffre include, both required.
 */
public final class ActivityChiffreBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentChiffreBinding contentChiffre;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChiffreBinding(@NonNull LinearLayout rootView,
      @NonNull ContentChiffreBinding contentChiffre, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentChiffre = contentChiffre;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChiffreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChiffreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chiffre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChiffreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content_chiffre is checked first, so if both views are absent the message names
      // content_chiffre.
      id = R.id.content_chiffre;
      View contentChiffre = ViewBindings.findChildViewById(rootView, id);
      if (contentChiffre == null) {
        break missingId;
      }
      // The include is bound as soon as it is found and before the toolbar is checked, so this
      // nested binding is built even when the toolbar then turns out to be missing.
      ContentChiffreBinding bindingContentChiffre = ContentChiffreBinding.bind(contentChiffre);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChiffreBinding((LinearLayout) rootView, bindingContentChiffre, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
