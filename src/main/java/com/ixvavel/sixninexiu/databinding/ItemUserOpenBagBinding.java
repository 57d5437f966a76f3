/*
 * Inflates the item_user_open_bag layout and keeps its root plus one image view as fields. bind
 * performs a single lookup and throws when that view is absent, so a built holder always carries
 * both references.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemUserOpenBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name this holds an ImageView; any other view type under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView constraintContainer;

  private ItemUserOpenBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView constraintContainer) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserOpenBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserOpenBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; if attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.item_user_open_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserOpenBagBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a miss reports the view that was not found.
    int id;
    missingId: {
      id = R.id.constraintContainer;
      ImageView constraintContainer = rootView.findViewById(id);
      if (constraintContainer == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds; a root of another type fails here.
      return new ItemUserOpenBagBinding((ConstraintLayout) rootView, constraintContainer);
    }
    // Only one ID can reach this point, so the message always names constraintContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
