/*
 * Binds the layout_make_friends_header_item layout, whose root is a RelativeLayout holding a
 * CircleImageFrameView and an ImageView. inflate inflates the layout and hands the root to bind,
 * which finds both children or throws an exception naming the missing id.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class LayoutMakeFriendsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageFrameView ivHead;

  @NonNull
  public final ImageView ivHg;

  @NonNull
  public final RelativeLayout rlItem;

  private LayoutMakeFriendsHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageFrameView ivHead, @NonNull ImageView ivHg,
      @NonNull RelativeLayout rlItem) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivHg = ivHg;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeFriendsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeFriendsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while addView does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_make_friends_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeFriendsHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_head;
      CircleImageFrameView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_hg;
      ImageView ivHg = rootView.findViewById(id);
      if (ivHg == null) {
        break missingId;
      }

      // rlItem needs no lookup because it is the root itself cast to RelativeLayout, so rlItem and
      // getRoot() are the same object.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      return new LayoutMakeFriendsHeaderItemBinding((RelativeLayout) rootView, ivHead, ivHg, rlItem
      );
    }
    // Reached only on a break, so id is whichever of iv_head or iv_hg was checked first and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
