/*
 * Binds a restore panel with app text, two buttons, a progress bar and a text container, under a
 * LinearLayout root. bind finds five views by id in order and throws on the first one that is
 * absent. Two unrelated Button classes appear in this file. The simple name refers to the imported
 * one, and the Android widget is written out in full.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.callavel.base.main.view.compose.common.Button;
import com.callavel.facta.R;

public final class ContentRestoreBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView appText;

  /**
   * ignore is the Button class imported from com.callavel.base. The Android Button is written out
   * in full below because the two simple names clash in this file.
   */
  @NonNull
  public final Button ignore;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout restaoText;

  @NonNull
  public final android.widget.Button restaurer;

  private ContentRestoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView appText, @NonNull Button ignore, @NonNull ProgressBar loading,
      @NonNull LinearLayout restaoText, @NonNull android.widget.Button restaurer) {
    this.rootView = rootView;
    this.appText = appText;
    this.ignore = ignore;
    this.loading = loading;
    this.restaoText = restaoText;
    this.restaurer = restaurer;
  }

  @NonNull
  public static ContentRestoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_text;
      AppCompatTextView appText = ViewBindings.findChildViewById(rootView, id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.ignore;
      // The view under R.id.ignore must be an instance of the imported Button class. A plain
      // Android Button there would fail this assignment with ClassCastException.
      Button ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The id restao_text maps to the field name restaoText as it stands.
      id = R.id.restao_text;
      LinearLayout restaoText = ViewBindings.findChildViewById(rootView, id);
      if (restaoText == null) {
        break missingId;
      }

      id = R.id.restaurer;
      // Unlike ignore, this lookup expects the Android framework Button. So the two button ids in
      // the layout must use different view classes.
      android.widget.Button restaurer = ViewBindings.findChildViewById(rootView, id);
      if (restaurer == null) {
        break missingId;
      }

      return new ContentRestoreBinding((LinearLayout) rootView, appText, ignore, loading,
          restaoText, restaurer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
