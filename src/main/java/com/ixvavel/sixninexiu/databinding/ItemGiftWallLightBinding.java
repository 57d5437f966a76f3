/*
 * Binds the item_gift_wall_light layout, whose root is a RoundConstraintLayout that also serves as
 * the itemGiftWallLightLayout field. bind looks up four child views by ID: two images, a name text
 * and a CircleImageFrameView. It stops at the first one it cannot find and otherwise passes them
 * to the constructor. inflate produces the root and then calls bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ItemGiftWallLightBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView itemGiftWallGiftIv;

  @NonNull
  public final RoundConstraintLayout itemGiftWallLightLayout;

  @NonNull
  public final TextView itemGiftWallNameTv;

  @NonNull
  public final ImageView itemGiftWallNoGiftIv;

  /**
   * bind assigns the found view to CircleImageFrameView. The layout must declare that class, or a
   * subclass, under this ID, or the assignment throws ClassCastException.
   */
  @NonNull
  public final CircleImageFrameView itemGiftWallUserHeadIv;

  private ItemGiftWallLightBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView itemGiftWallGiftIv, @NonNull RoundConstraintLayout itemGiftWallLightLayout,
      @NonNull TextView itemGiftWallNameTv, @NonNull ImageView itemGiftWallNoGiftIv,
      @NonNull CircleImageFrameView itemGiftWallUserHeadIv) {
    this.rootView = rootView;
    this.itemGiftWallGiftIv = itemGiftWallGiftIv;
    this.itemGiftWallLightLayout = itemGiftWallLightLayout;
    this.itemGiftWallNameTv = itemGiftWallNameTv;
    this.itemGiftWallNoGiftIv = itemGiftWallNoGiftIv;
    this.itemGiftWallUserHeadIv = itemGiftWallUserHeadIv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWallLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWallLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root. attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_gift_wall_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWallLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_gift_wall_gift_iv;
      ImageView itemGiftWallGiftIv = rootView.findViewById(id);
      if (itemGiftWallGiftIv == null) {
        break missingId;
      }

      // The root is reused as this field instead of being found by ID. A root of another type
      // throws ClassCastException here, before the name, no-gift and head lookups run.
      RoundConstraintLayout itemGiftWallLightLayout = (RoundConstraintLayout) rootView;

      id = R.id.item_gift_wall_name_tv;
      TextView itemGiftWallNameTv = rootView.findViewById(id);
      if (itemGiftWallNameTv == null) {
        break missingId;
      }

      id = R.id.item_gift_wall_no_gift_iv;
      ImageView itemGiftWallNoGiftIv = rootView.findViewById(id);
      if (itemGiftWallNoGiftIv == null) {
        break missingId;
      }

      id = R.id.item_gift_wall_user_head_iv;
      CircleImageFrameView itemGiftWallUserHeadIv = rootView.findViewById(id);
      if (itemGiftWallUserHeadIv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as itemGiftWallLightLayout. Both
      // fields refer to the same view.
      return new ItemGiftWallLightBinding((RoundConstraintLayout) rootView, itemGiftWallGiftIv,
          itemGiftWallLightLayout, itemGiftWallNameTv, itemGiftWallNoGiftIv, itemGiftWallUserHeadIv);
    }
    // id holds the first child ID whose lookup failed. The root-backed layout field can never be
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
