/*
 * Binds a list section: an indication text, a RecyclerView and a SwipeRefreshLayout, under a
 * RelativeLayout root. bind looks each up by id, stops at the first one that is absent, and
 * otherwise passes all three with the cast root to the private constructor.
 */
package com.callavel.facture.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.callavel.facta.R;

public final class ContentSubscriptionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView indication;

  @NonNull
  public final RecyclerView subscriptionRecycler;

  @NonNull
  public final SwipeRefreshLayout subscriptionRecyclerSwipe;

  private ContentSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView indication, @NonNull RecyclerView subscriptionRecycler,
      @NonNull SwipeRefreshLayout subscriptionRecyclerSwipe) {
    this.rootView = rootView;
    this.indication = indication;
    this.subscriptionRecycler = subscriptionRecycler;
    this.subscriptionRecyclerSwipe = subscriptionRecyclerSwipe;
  }

  @NonNull
  public static ContentSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indication;
      TextView indication = ViewBindings.findChildViewById(rootView, id);
      if (indication == null) {
        break missingId;
      }

      id = R.id.subscriptionRecycler;
      // The recycler and the swipe layout are looked up separately, both starting from rootView.
      // The recycler can therefore be nested inside the swipe layout and still be found.
      RecyclerView subscriptionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRecycler == null) {
        break missingId;
      }

      id = R.id.subscriptionRecyclerSwipe;
      // If only this last view is missing, the two earlier lookups have already run. The error
      // still names subscriptionRecyclerSwipe, because id was updated just before this call.
      SwipeRefreshLayout subscriptionRecyclerSwipe = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRecyclerSwipe == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after all three required views are
      // confirmed.
      return new ContentSubscriptionBinding((RelativeLayout) rootView, indication,
          subscriptionRecycler, subscriptionRecyclerSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
