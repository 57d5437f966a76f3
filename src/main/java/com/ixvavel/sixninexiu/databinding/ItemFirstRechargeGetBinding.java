/*
 * Holds a typed reference to the single icon view of the item_first_recharge_get layout, plus its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * either finds the icon and builds the holder or throws.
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

public final class ItemFirstRechargeGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconItem;

  private ItemFirstRechargeGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconItem) {
    this.rootView = rootView;
    this.ivIconItem = ivIconItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstRechargeGetBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.ivIconItem;
      ImageView ivIconItem = rootView.findViewById(id);
      if (ivIconItem == null) {
        break missingId;
      }

      return new ItemFirstRechargeGetBinding((ConstraintLayout) rootView, ivIconItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFirstRechargeGetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstRechargeGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so inflate returns the item root for bind. Parent supplies layout
    // params, and addView attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.item_first_recharge_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
