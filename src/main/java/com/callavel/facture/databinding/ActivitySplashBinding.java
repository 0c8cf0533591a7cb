/*
 * Binds a FrameLayout-rooted layout holding one required SplashScreenActivityComposeView with id
 * content. With a single lookup, bind needs no labeled block: it throws NullPointerException
 * naming the id at once, or casts the root and stores both views. inflate has only the
 * one-argument form and always inflates with no parent.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;
import com.callavel.facture.app.view.activity.compose.SplashScreenActivityComposeView;

/**
 * Binds the consent view of activity_splash.
 */
public final class ActivitySplashBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SplashScreenActivityComposeView content;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull SplashScreenActivityComposeView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id = R.id.content;
    SplashScreenActivityComposeView content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout fails here with ClassCastException, after the content check
    // has passed.
    return new ActivitySplashBinding((FrameLayout) rootView, content);
  }
}
