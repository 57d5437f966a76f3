/*
 * Binds the item_live_banner_type_web layout to a single CardView field found by id under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind throws with the id's
 * resource name if the CardView is absent, and otherwise constructs the immutable binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemLiveBannerTypeWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView webContainer;

  private ItemLiveBannerTypeWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView webContainer) {
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBannerTypeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBannerTypeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout parameters. The manual
    // addView follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_banner_type_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBannerTypeWebBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the break always means webContainer was missing, so id holds
    // R.id.webContainer when the message is built.
    missingId: {
      id = R.id.webContainer;
      CardView webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws.
      return new ItemLiveBannerTypeWebBinding((ConstraintLayout) rootView, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
