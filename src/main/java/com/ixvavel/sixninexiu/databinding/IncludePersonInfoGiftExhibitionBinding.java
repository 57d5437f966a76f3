/*
 * Wraps the include_person_info_gift_exhibition tree, whose ConstraintLayout root is the only view
 * it holds, since no child ids are bound. inflate builds the tree and passes it to bind.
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

public final class IncludePersonInfoGiftExhibitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private IncludePersonInfoGiftExhibitionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonInfoGiftExhibitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePersonInfoGiftExhibitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_person_info_gift_exhibition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePersonInfoGiftExhibitionBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child lookups; a null root fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view is accepted, but one that is not a ConstraintLayout throws
    // ClassCastException here.
    return new IncludePersonInfoGiftExhibitionBinding((ConstraintLayout) rootView);
  }
}
