/*
 * Turns an app_bar_main tree rooted at a LinearLayout into a holder for its Toolbar and a
 * ContentMainBinding built from the child with id content. It has no inflate method;
 * ActivityMainBinding.bind calls bind on the included view it found. Lookups run content first,
 * then toolbar, and the first missing one throws NullPointerException naming its resource id.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

/**
 * Binds app_bar_main: the toolbar and the content_main include (id content), both required.
 */
public final class AppBarMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentMainBinding content;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull ContentMainBinding content,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView and skips rootView itself, so although
      // ActivityMainBinding finds this layout's root under id content, this lookup reaches the
      // inner content view, not the app bar root.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentMainBinding bindingContent = ContentMainBinding.bind(content);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarMainBinding((LinearLayout) rootView, bindingContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
