/*
 * Wraps the layout_astrology layout, whose root is a ConstraintLayout, and holds its single image
 * view with id iv_astrology; both inflate overloads end in bind.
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

public final class LayoutAstrologyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAstrology;

  private LayoutAstrologyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAstrology) {
    this.rootView = rootView;
    this.ivAstrology = ivAstrology;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAstrologyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAstrologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the returned view the inflated root, not the parent, so bind gets
    // the right view.
    View root = inflater.inflate(R.layout.layout_astrology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAstrologyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Only one view is required; if iv_astrology is absent, id keeps this value and the
      // exception below names it.
      id = R.id.iv_astrology;
      ImageView ivAstrology = rootView.findViewById(id);
      if (ivAstrology == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after the lookup succeeds.
      return new LayoutAstrologyBinding((ConstraintLayout) rootView, ivAstrology);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
