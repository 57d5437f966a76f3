/*
 * Holds direct references to the six child views of the item_gift_wall_rank_other layout, so a
 * caller can fill one rank row without repeating lookups. Both inflate methods build the view tree
 * and pass its root to bind. bind finds every child by ID and only then calls the private
 * constructor, so a returned instance always has every field set. The object keeps no state beyond
 * these final references, and it stays tied to the one tree it was bound to.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class ItemGiftWallRankOtherBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftWallRankIv;

  @NonNull
  public final TextView itemGiftRankCountTv;

  @NonNull
  public final TextView itemGiftRankNicknameTv;

  @NonNull
  public final TextView itemGiftRankTv;

  @NonNull
  public final CircleImageFrameView itemGiftRankUserIv;

  @NonNull
  public final TextView itemGiftRoomRankCountTv;

  private ItemGiftWallRankOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftWallRankIv, @NonNull TextView itemGiftRankCountTv,
      @NonNull TextView itemGiftRankNicknameTv, @NonNull TextView itemGiftRankTv,
      @NonNull CircleImageFrameView itemGiftRankUserIv,
      @NonNull TextView itemGiftRoomRankCountTv) {
    this.rootView = rootView;
    this.giftWallRankIv = giftWallRankIv;
    this.itemGiftRankCountTv = itemGiftRankCountTv;
    this.itemGiftRankNicknameTv = itemGiftRankNicknameTv;
    this.itemGiftRankTv = itemGiftRankTv;
    this.itemGiftRankUserIv = itemGiftRankUserIv;
    this.itemGiftRoomRankCountTv = itemGiftRoomRankCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWallRankOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params. The root's
    // layout attributes are therefore not applied until the view is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWallRankOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater uses parent only to build layout params and returns
    // the inflated root itself. Attaching is done separately by addView, which throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_gift_wall_rank_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWallRankOtherBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup. When a view is absent, the break leaves id holding the
    // ID that failed, and the code after the block reports it.
    missingId: {
      id = R.id.gift_wall_rank_iv;
      ImageView giftWallRankIv = rootView.findViewById(id);
      if (giftWallRankIv == null) {
        break missingId;
      }

      id = R.id.item_gift_rank_count_tv;
      TextView itemGiftRankCountTv = rootView.findViewById(id);
      if (itemGiftRankCountTv == null) {
        break missingId;
      }

      id = R.id.item_gift_rank_nickname_tv;
      TextView itemGiftRankNicknameTv = rootView.findViewById(id);
      if (itemGiftRankNicknameTv == null) {
        break missingId;
      }

      id = R.id.item_gift_rank_tv;
      TextView itemGiftRankTv = rootView.findViewById(id);
      if (itemGiftRankTv == null) {
        break missingId;
      }

      id = R.id.item_gift_rank_user_iv;
      CircleImageFrameView itemGiftRankUserIv = rootView.findViewById(id);
      if (itemGiftRankUserIv == null) {
        break missingId;
      }

      id = R.id.item_gift_room_rank_count_tv;
      TextView itemGiftRoomRankCountTv = rootView.findViewById(id);
      if (itemGiftRoomRankCountTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemGiftWallRankOtherBinding((ConstraintLayout) rootView, giftWallRankIv,
          itemGiftRankCountTv, itemGiftRankNicknameTv, itemGiftRankTv, itemGiftRankUserIv,
          itemGiftRoomRankCountTv);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if the
    // item_gift_rank_tv view is absent, the first three lookups succeed, the fourth breaks, and
    // the message ends with id/item_gift_rank_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
