/*
 * Holds typed references to the details anchor layout's LinearLayout root, its cover image and a
 * plain view with the ID view_left. Both inflate overloads route into bind, which looks up the two
 * children in a fixed order. bind stops at the first missing child and reports it by resource
 * name. A returned instance always has both children set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;

public final class LayoutForDetailsAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView ivCover;

  @NonNull
  public final View viewLeft;

  private LayoutForDetailsAnchorBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView ivCover, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForDetailsAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForDetailsAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout parameters on the root. The
    // later addView means passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_for_details_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForDetailsAnchorBinding bind(@NonNull View rootView) {
    int id;
    // The cover is looked up before view_left. If both are missing, only iv_cover is named,
    // because the block is left at the first failure.
    missingId: {
      id = R.id.iv_cover;
      RatioImageView ivCover = (RatioImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.view_left;
      // view_left is fetched as a plain View with no cast, so any widget type with that ID is
      // accepted.
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      return new LayoutForDetailsAnchorBinding((LinearLayout) rootView, ivCover, viewLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
