/*
 * Exposes nine typed views from a layout rooted in a RelativeLayout: three LinearLayout
 * containers, an image button, four text views of two kinds, and a Button. The inflate overloads
 * create the tree and delegate to bind, which can also be used alone on a tree that already
 * exists. bind checks all nine ids one after another and throws at the first one it cannot find,
 * so callers never see a partly filled instance. Every reference is final and points into the
 * single tree given to bind.
 */
package com.callavel.facture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

public final class FragmentCompteBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnActualiser;

  @NonNull
  public final AppCompatImageButton btnRefresh;

  @NonNull
  public final LinearLayout commandProgress;

  @NonNull
  public final AppCompatTextView compte;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView nbExpiration;

  @NonNull
  public final AppCompatTextView plan;

  @NonNull
  public final Button subscription;

  private FragmentCompteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnActualiser, @NonNull AppCompatImageButton btnRefresh,
      @NonNull LinearLayout commandProgress, @NonNull AppCompatTextView compte,
      @NonNull LinearLayout content, @NonNull TextView date, @NonNull TextView nbExpiration,
      @NonNull AppCompatTextView plan, @NonNull Button subscription) {
    this.rootView = rootView;
    this.btnActualiser = btnActualiser;
    this.btnRefresh = btnRefresh;
    this.commandProgress = commandProgress;
    this.compte = compte;
    this.content = content;
    this.date = date;
    this.nbExpiration = nbExpiration;
    this.plan = plan;
    this.subscription = subscription;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompteBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and is not attached, so the caller must place getRoot into a
    // hierarchy before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attaching is done
    // separately below, which keeps the returned binding built on this layout's own root.
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_compte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompteBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order, and each one assigns id before searching. The first
    // null breaks out, so id then holds that view's id. For example, if date and plan are both
    // absent, the search stops at date, the sixth lookup, and plan is never checked.
    missingId: {
      id = R.id.btnActualiser;
      LinearLayout btnActualiser = ViewBindings.findChildViewById(rootView, id);
      if (btnActualiser == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      AppCompatImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.command_progress;
      LinearLayout commandProgress = ViewBindings.findChildViewById(rootView, id);
      if (commandProgress == null) {
        break missingId;
      }

      id = R.id.compte;
      // The generic return type of findChildViewById is inferred from this variable, so a view
      // with this id that is not an AppCompatTextView makes the assignment throw
      // ClassCastException.
      AppCompatTextView compte = ViewBindings.findChildViewById(rootView, id);
      if (compte == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.nbExpiration;
      TextView nbExpiration = ViewBindings.findChildViewById(rootView, id);
      if (nbExpiration == null) {
        break missingId;
      }

      id = R.id.plan;
      AppCompatTextView plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      id = R.id.subscription;
      Button subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      // The constructor runs only after all nine lookups succeed. The root must be a
      // RelativeLayout, or the cast throws.
      return new FragmentCompteBinding((RelativeLayout) rootView, btnActualiser, btnRefresh,
          commandProgress, compte, content, date, nbExpiration, plan, subscription);
    }
    // Only reached through a break, so id is the view that was not found. getResourceName gives
    // its readable package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
