/*
 * Binds the fragment_new_abstract_facture_visualisation layout, whose FrameLayout root holds eight
 * required views, among them a PDFView, a WebView, a ProgressBar and the project's SelectColorView
 * and SelectModelView. inflate builds the tree and passes its root to bind. bind resolves the
 * eight views in order and either returns a fully populated binding or throws, naming the first
 * missing ID.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.callavel.facta.R;
import com.callavel.facture.main.view.widget.SelectColorView;
import com.callavel.facture.main.view.widget.SelectModelView;

public final class FragmentNewAbstractFactureVisualisationBinding {
  /**
   * Root view, cast to FrameLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnModel;

  @NonNull
  public final SelectColorView colorRecycler;

  @NonNull
  public final RelativeLayout modelColor;

  @NonNull
  public final SelectModelView modelRecycler;

  /**
   * The field and its ID keep the spelling pdfViwer; bind looks it up under R.id.pdfViwer.
   */
  @NonNull
  public final PDFView pdfViwer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout visualisation;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentNewAbstractFactureVisualisationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnModel, @NonNull SelectColorView colorRecycler,
      @NonNull RelativeLayout modelColor, @NonNull SelectModelView modelRecycler,
      @NonNull PDFView pdfViwer, @NonNull ProgressBar progress,
      @NonNull RelativeLayout visualisation, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnModel = btnModel;
    this.colorRecycler = colorRecycler;
    this.modelColor = modelColor;
    this.modelRecycler = modelRecycler;
    this.pdfViwer = pdfViwer;
    this.progress = progress;
    this.visualisation = visualisation;
    this.webview = webview;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentNewAbstractFactureVisualisationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is then used to add the
   * root.
   */
  @NonNull
  public static FragmentNewAbstractFactureVisualisationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; with true the
    // inflater would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_new_abstract_facture_visualisation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAbstractFactureVisualisationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out of this block and skips the constructor call; id then still holds
    // the ID just tried, which the throw below reports.
    missingId: {
      id = R.id.btnModel;
      TextView btnModel = ViewBindings.findChildViewById(rootView, id);
      if (btnModel == null) {
        break missingId;
      }

      id = R.id.colorRecycler;
      SelectColorView colorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colorRecycler == null) {
        break missingId;
      }

      id = R.id.modelColor;
      RelativeLayout modelColor = ViewBindings.findChildViewById(rootView, id);
      if (modelColor == null) {
        break missingId;
      }

      id = R.id.modelRecycler;
      SelectModelView modelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (modelRecycler == null) {
        break missingId;
      }

      id = R.id.pdfViwer;
      PDFView pdfViwer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViwer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.visualisation;
      RelativeLayout visualisation = ViewBindings.findChildViewById(rootView, id);
      if (visualisation == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Only reached with all eight views found; throws ClassCastException if the root is not a
      // FrameLayout.
      return new FragmentNewAbstractFactureVisualisationBinding((FrameLayout) rootView, btnModel,
          colorRecycler, modelColor, modelRecycler, pdfViwer, progress, visualisation, webview);
    }
    // For example, a layout without the webview ID passes the first seven lookups, breaks with id
    // set to R.id.webview, and the message ends in that view's resource name, id/webview, after
    // its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
