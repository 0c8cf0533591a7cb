/*
 * Holds the views of a screen section: a line chart, a WebView and a period spinner, under a
 * ConstraintLayout root. bind resolves the three by id and fails on the first one that is absent.
 * A view of the wrong class under one of these ids throws ClassCastException at the assignment,
 * because findChildViewById returns the generic type the caller asks for.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.callavel.facta.R;

public final class ContentChiffreBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chiffreAffaireCurve;

  @NonNull
  public final WebView details;

  @NonNull
  public final AppCompatSpinner periode;

  private ContentChiffreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chiffreAffaireCurve, @NonNull WebView details,
      @NonNull AppCompatSpinner periode) {
    this.rootView = rootView;
    this.chiffreAffaireCurve = chiffreAffaireCurve;
    this.details = details;
    this.periode = periode;
  }

  @NonNull
  public static ContentChiffreBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run chart, details, then periode. If the chart and the spinner were both
    // missing, only the chart id would be reported, because the first break ends the block.
    missingId: {
      id = R.id.chiffreAffaireCurve;
      LineChart chiffreAffaireCurve = ViewBindings.findChildViewById(rootView, id);
      if (chiffreAffaireCurve == null) {
        break missingId;
      }

      id = R.id.details;
      WebView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.periode;
      AppCompatSpinner periode = ViewBindings.findChildViewById(rootView, id);
      if (periode == null) {
        break missingId;
      }

      return new ContentChiffreBinding((ConstraintLayout) rootView, chiffreAffaireCurve, details,
          periode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
