/*
 * Wraps the view tree inflated from include_person_info_medal_wall in a typed handle that exposes
 * only its ConstraintLayout root, without looking up any child views.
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

public final class IncludePersonInfoMedalWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private IncludePersonInfoMedalWallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonInfoMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePersonInfoMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent can still supply layout params, then
    // attaches separately below. When attachToParent is true, parent must be non-null or addView
    // is called on null.
    View root = inflater.inflate(R.layout.include_person_info_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePersonInfoMedalWallBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter. A root that is not a
    // ConstraintLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludePersonInfoMedalWallBinding((ConstraintLayout) rootView);
  }
}
