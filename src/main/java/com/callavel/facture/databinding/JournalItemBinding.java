/*
 * Binds a RelativeLayout item view holding four text views and an ImageView named type; the class
 * has only bind, so the caller supplies a root it has already inflated. bind finds the five
 * children in order and returns a binding only when all of them exist; otherwise it throws, naming
 * the first missing ID.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

public final class JournalItemBinding {
  /**
   * Root view, kept as the RelativeLayout that bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView article;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView nombreArticle;

  @NonNull
  public final AppCompatTextView numero;

  @NonNull
  public final ImageView type;

  private JournalItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView article,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView nombreArticle,
      @NonNull AppCompatTextView numero, @NonNull ImageView type) {
    this.rootView = rootView;
    this.article = article;
    this.date = date;
    this.nombreArticle = nombreArticle;
    this.numero = numero;
    this.type = type;
  }

  /**
   * The caller must pass a RelativeLayout containing article, date, nombreArticle, numero and
   * type; a root of another class fails the cast at the constructor call even when all five
   * children are found.
   */
  @NonNull
  public static JournalItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each null breaks past the return to the throw, with id left at the ID just tried.
    missingId: {
      id = R.id.article;
      AppCompatTextView article = ViewBindings.findChildViewById(rootView, id);
      if (article == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.nombreArticle;
      AppCompatTextView nombreArticle = ViewBindings.findChildViewById(rootView, id);
      if (nombreArticle == null) {
        break missingId;
      }

      id = R.id.numero;
      AppCompatTextView numero = ViewBindings.findChildViewById(rootView, id);
      if (numero == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new JournalItemBinding((RelativeLayout) rootView, article, date, nombreArticle, numero,
          type);
    }
    // For example, if article, date and nombreArticle are found but numero is not, id is
    // R.id.numero and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
