/*
 * Binds item_account_lock, whose root is a RoundConstraintLayout, to typed fields for a completion
 * image and a name text. The root is exposed twice, as getRoot and as constraintContainer. The
 * inflate overloads feed into bind, which fails with a NullPointerException naming the first
 * required child that cannot be found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ItemAccountLockBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Holds the very same object as rootView, because bind casts the root itself into this field
   * instead of searching for a child.
   */
  @NonNull
  public final RoundConstraintLayout constraintContainer;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final TextView tvName;

  private ItemAccountLockBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout constraintContainer, @NonNull ImageView ivComplete,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
    this.ivComplete = ivComplete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. The addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountLockBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    RoundConstraintLayout constraintContainer = (RoundConstraintLayout) rootView;

    int id;
    // The root cast above runs before any lookup, so a root of another type fails with
    // ClassCastException even if both children exist. Only ivComplete and tvName are searched for,
    // in that order, and the first one missing stops the search.
    missingId: {
      id = R.id.ivComplete;
      ImageView ivComplete = rootView.findViewById(id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Root and constraintContainer are passed as two arguments that refer to the same layout.
      return new ItemAccountLockBinding((RoundConstraintLayout) rootView, constraintContainer,
          ivComplete, tvName);
    }
    // id still holds the ID of the lookup that failed, and it is reported by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
