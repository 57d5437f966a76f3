/*
 * Binds the percent grid item, a ConstraintLayout containing one PersonCenterItemView, grideView.
 * The inflate overloads create the layout and hand it to bind. bind looks up that single child and
 * returns the holder, or throws naming grideView when the child is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.PersonCenterItemView;

public final class ItemPercentGrideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonCenterItemView grideView;

  private ItemPercentGrideBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonCenterItemView grideView) {
    this.rootView = rootView;
    this.grideView = grideView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPercentGrideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the root is added through
   * addView rather than by the inflater.
   */
  @NonNull
  public static ItemPercentGrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_percent_gride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPercentGrideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and ends in the error below.
    int id;
    missingId: {
      // Here the id is assigned only in the failure branch. That is enough, because the break
      // after it is the only way to reach the error code that reads id.
      PersonCenterItemView grideView = rootView.findViewById(R.id.grideView);
      if (grideView == null) {
        id = R.id.grideView;
        break missingId;
      }

      return new ItemPercentGrideBinding((ConstraintLayout) rootView, grideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
