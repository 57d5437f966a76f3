/*
 * Binds the fragment_personal_video_list_common layout, whose only referenced view is its root
 * ConstraintLayout, so bind just checks and casts the view it is given.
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

public final class FragmentPersonalVideoListCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentPersonalVideoListCommonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalVideoListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalVideoListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_video_list_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalVideoListCommonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument is rejected explicitly with a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen; a root that is not a ConstraintLayout throws ClassCastException
    // here.
    return new FragmentPersonalVideoListCommonBinding((ConstraintLayout) rootView);
  }
}
