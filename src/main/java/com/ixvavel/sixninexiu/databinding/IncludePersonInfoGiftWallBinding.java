/*
 * Wraps the include_person_info_gift_wall tree and exposes only its ConstraintLayout root through
 * getRoot, with no child views bound; inflate creates the tree and bind wraps it.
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

public final class IncludePersonInfoGiftWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private IncludePersonInfoGiftWallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonInfoGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePersonInfoGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here and done by addView below only when attachToParent is true.
    View root = inflater.inflate(R.layout.include_person_info_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePersonInfoGiftWallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no ids to find, binding cannot fail on a missing view; the cast is the remaining
    // failure, for a root of another type.
    return new IncludePersonInfoGiftWallBinding((ConstraintLayout) rootView);
  }
}
