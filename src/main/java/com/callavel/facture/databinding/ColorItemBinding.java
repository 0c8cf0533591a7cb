/*
 * Wraps a color-choice card. bind finds the check image, the color container and the label under
 * the given root, in that order. It then casts the root to CardView and passes everything to the
 * private constructor.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

public final class ColorItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final LinearLayout color;

  @NonNull
  public final TextView text;

  private ColorItemBinding(@NonNull CardView rootView, @NonNull ImageView checked,
      @NonNull LinearLayout color, @NonNull TextView text) {
    this.rootView = rootView;
    this.checked = checked;
    this.color = color;
    this.text = text;
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    int id;
    // If checked is absent, the break skips the two later lookups and the throw below names
    // R.id.checked. getResourceName gives the name in its package:type/entry form. The exception
    // is a NullPointerException even though nothing null is dereferenced.
    missingId: {
      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.color;
      LinearLayout color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ColorItemBinding((CardView) rootView, checked, color, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
