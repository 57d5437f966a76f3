/*
 * Holds typed references to the upload image layout's RelativeLayout root, its selected image and
 * a RoundTextView with the ID tv_head. The inflate overloads inflate the layout detached, add it
 * to the parent when asked, and pass the root to bind. bind resolves both children by ID in order
 * and throws with the first missing one's resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutForEditUploadImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioImageView ivSelect;

  @NonNull
  public final RoundTextView tvHead;

  private LayoutForEditUploadImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioImageView ivSelect, @NonNull RoundTextView tvHead) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForEditUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForEditUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent requires a non-null parent, since the root is added here
    // with addView rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_for_edit_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForEditUploadImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      RatioImageView ivSelect = (RatioImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_head;
      // The cast requires tv_head to be a RoundTextView. A different widget type with that ID
      // throws ClassCastException instead of the missing-view exception.
      RoundTextView tvHead = (RoundTextView) rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws.
      return new LayoutForEditUploadImageBinding((RelativeLayout) rootView, ivSelect, tvHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
