/*
 * Holds typed references to a RelativeLayout item with a delete image and a selected image.
 * Callers reach bind either through the inflate overloads, which inflate detached and attach on
 * request, or directly with an existing root. bind looks up the delete image first and the
 * selected image second. It throws at the first missing one, naming its resource.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;

public final class LayoutForEditDynamicPublicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RatioImageView ivSelect;

  private LayoutForEditDynamicPublicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RatioImageView ivSelect) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForEditDynamicPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForEditDynamicPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the root gets the parent's layout parameters but is not added. When
    // attachToParent is true, the addView below adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_for_edit_dynamic_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForEditDynamicPublicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters only for the error message. If iv_delete and iv_select are both
      // absent, the exception names iv_delete.
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_select;
      RatioImageView ivSelect = (RatioImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of another type throws
      // ClassCastException.
      return new LayoutForEditDynamicPublicBinding((RelativeLayout) rootView, ivDelete, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
