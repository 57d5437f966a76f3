/*
 * Wraps the item_gift_wall_user_rank layout, whose root is itself the only bound view, a
 * CircleImageFrameView, so bind does no child lookup. Both inflate methods pass the inflated root
 * to bind. bind casts the root and stores the same object twice: as the private root and as the
 * public field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class ItemGiftWallUserRankBinding implements ViewBinding {
  @NonNull
  private final CircleImageFrameView rootView;

  @NonNull
  public final CircleImageFrameView itemGiftWallUserRankIv;

  private ItemGiftWallUserRankBinding(@NonNull CircleImageFrameView rootView,
      @NonNull CircleImageFrameView itemGiftWallUserRankIv) {
    this.rootView = rootView;
    this.itemGiftWallUserRankIv = itemGiftWallUserRankIv;
  }

  @Override
  @NonNull
  public CircleImageFrameView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWallUserRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWallUserRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_wall_user_rank, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWallUserRankBinding bind(@NonNull View rootView) {
    // The null check is explicit because no ID lookup runs here that would otherwise fail. A null
    // root stops at this point with an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The public view and the root are the same object. The cast throws ClassCastException if the
    // root is any other view type.
    CircleImageFrameView itemGiftWallUserRankIv = (CircleImageFrameView) rootView;

    return new ItemGiftWallUserRankBinding((CircleImageFrameView) rootView,
        itemGiftWallUserRankIv);
  }
}
