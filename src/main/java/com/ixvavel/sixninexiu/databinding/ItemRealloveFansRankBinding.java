/*
 * Holds typed references to the item_reallove_fans_rank layout: its ConstraintLayout root, eight
 * children found by id, and the root again under a second field. inflate creates the tree and
 * calls bind. Bind checks the children in order and throws NullPointerException naming the first
 * id that is absent. The root itself is never looked up by id, so it cannot cause the missing-view
 * error.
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
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout;

public final class ItemRealloveFansRankBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot(). It is the same instance as clRealloveFansRank.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. bind fills it from the root itself rather than a
   * lookup, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout clRealloveFansRank;

  @NonNull
  public final ImageView ivRealloveRankAvatar;

  @NonNull
  public final ImageView ivRealloveRankLovelevel;

  @NonNull
  public final ImageView ivTempBage;

  /**
   * bind assigns the lookup to ImageView, so the view under nobleImg must be an ImageView or
   * subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final ImageView nobleImg;

  /**
   * Its type must match the view under trueLoveFans_badge_rank, or the assignment in bind throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TrueLoveFansBadgeLayout trueLoveFansBadgeRank;

  @NonNull
  public final TextView tvRealloveRankCount;

  @NonNull
  public final TextView tvRealloveRankNickname;

  @NonNull
  public final TextView tvRealloveRankNumber;

  /**
   * Private, so instances come only from bind. The first two arguments are always the same root
   * object there.
   */
  private ItemRealloveFansRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRealloveFansRank, @NonNull ImageView ivRealloveRankAvatar,
      @NonNull ImageView ivRealloveRankLovelevel, @NonNull ImageView ivTempBage,
      @NonNull ImageView nobleImg, @NonNull TrueLoveFansBadgeLayout trueLoveFansBadgeRank,
      @NonNull TextView tvRealloveRankCount, @NonNull TextView tvRealloveRankNickname,
      @NonNull TextView tvRealloveRankNumber) {
    this.rootView = rootView;
    this.clRealloveFansRank = clRealloveFansRank;
    this.ivRealloveRankAvatar = ivRealloveRankAvatar;
    this.ivRealloveRankLovelevel = ivRealloveRankLovelevel;
    this.ivTempBage = ivTempBage;
    this.nobleImg = nobleImg;
    this.trueLoveFansBadgeRank = trueLoveFansBadgeRank;
    this.tvRealloveRankCount = tvRealloveRankCount;
    this.tvRealloveRankNickname = tvRealloveRankNickname;
    this.tvRealloveRankNumber = tvRealloveRankNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealloveFansRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the item is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealloveFansRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false keeps root as the inflated ConstraintLayout. Attaching through
    // inflate would return parent instead, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.item_reallove_fans_rank, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealloveFansRankBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out of this labeled block to the throw below, and id names the
    // failing view. Because the root is not searched by id, only the eight children can cause the
    // break.
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails at once with
      // ClassCastException, whatever children are present.
      ConstraintLayout clRealloveFansRank = (ConstraintLayout) rootView;

      id = R.id.iv_reallove_rank_avatar;
      ImageView ivRealloveRankAvatar = rootView.findViewById(R.id.iv_reallove_rank_avatar);
      if (ivRealloveRankAvatar == null) {
        break missingId;
      }

      id = R.id.iv_reallove_rank_lovelevel;
      ImageView ivRealloveRankLovelevel = rootView.findViewById(R.id.iv_reallove_rank_lovelevel);
      if (ivRealloveRankLovelevel == null) {
        break missingId;
      }

      id = R.id.iv_temp_bage;
      ImageView ivTempBage = rootView.findViewById(R.id.iv_temp_bage);
      if (ivTempBage == null) {
        break missingId;
      }

      id = R.id.nobleImg;
      ImageView nobleImg = rootView.findViewById(R.id.nobleImg);
      if (nobleImg == null) {
        break missingId;
      }

      id = R.id.trueLoveFans_badge_rank;
      TrueLoveFansBadgeLayout trueLoveFansBadgeRank = rootView.findViewById(R.id.trueLoveFans_badge_rank);
      if (trueLoveFansBadgeRank == null) {
        break missingId;
      }

      id = R.id.tv_reallove_rank_count;
      TextView tvRealloveRankCount = rootView.findViewById(R.id.tv_reallove_rank_count);
      if (tvRealloveRankCount == null) {
        break missingId;
      }

      id = R.id.tv_reallove_rank_nickname;
      TextView tvRealloveRankNickname = rootView.findViewById(R.id.tv_reallove_rank_nickname);
      if (tvRealloveRankNickname == null) {
        break missingId;
      }

      id = R.id.tv_reallove_rank_number;
      TextView tvRealloveRankNumber = rootView.findViewById(R.id.tv_reallove_rank_number);
      if (tvRealloveRankNumber == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both constructor arguments are the same
      // instance.
      return new ItemRealloveFansRankBinding((ConstraintLayout) rootView, clRealloveFansRank,
          ivRealloveRankAvatar, ivRealloveRankLovelevel, ivTempBage, nobleImg,
          trueLoveFansBadgeRank, tvRealloveRankCount, tvRealloveRankNickname, tvRealloveRankNumber);
    }
    // getResourceName yields the package:type/entry form, so the message shows the full name of
    // the first missing child, for example the nickname view if it alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
