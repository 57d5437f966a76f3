/*
 * Binds the mb_fans_rank_item layout, a RelativeLayout row with a head container, two images, a
 * badge container, a CircleImageFrameView avatar and four text views. inflate creates the row, and
 * bind fetches all nine children by ID in a fixed order, with every one required. The first absent
 * child stops binding with an exception naming its ID. On success the references sit in final
 * public fields, so later code can update these views without further lookups.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class MbFansRankItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flHead;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final LinearLayout llAudienceBadge;

  /**
   * Typed as the custom CircleImageFrameView, so the view with ID mb_rank_avatar must be that
   * class or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageFrameView mbRankAvatar;

  @NonNull
  public final TextView mbRankBadge;

  @NonNull
  public final TextView mbRankCoin;

  @NonNull
  public final TextView mbRankCount;

  @NonNull
  public final ImageView mbRankLevel;

  @NonNull
  public final TextView mbRankNickname;

  private MbFansRankItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout flHead,
      @NonNull ImageView ivCrown, @NonNull LinearLayout llAudienceBadge,
      @NonNull CircleImageFrameView mbRankAvatar, @NonNull TextView mbRankBadge,
      @NonNull TextView mbRankCoin, @NonNull TextView mbRankCount, @NonNull ImageView mbRankLevel,
      @NonNull TextView mbRankNickname) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.ivCrown = ivCrown;
    this.llAudienceBadge = llAudienceBadge;
    this.mbRankAvatar = mbRankAvatar;
    this.mbRankBadge = mbRankBadge;
    this.mbRankCoin = mbRankCoin;
    this.mbRankCount = mbRankCount;
    this.mbRankLevel = mbRankLevel;
    this.mbRankNickname = mbRankNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbFansRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbFansRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the RelativeLayout root is returned rather than parent; parent only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mb_fans_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbFansRankItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A null lookup breaks past the return to the throw, and id keeps the ID just tried. Example:
    // with fl_head, iv_crown and ll_audience_badge present but mb_rank_avatar missing, the message
    // names mb_rank_avatar, and the five later IDs are never looked up.
    missingId: {
      id = R.id.fl_head;
      RelativeLayout flHead = rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = rootView.findViewById(id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ll_audience_badge;
      LinearLayout llAudienceBadge = rootView.findViewById(id);
      if (llAudienceBadge == null) {
        break missingId;
      }

      id = R.id.mb_rank_avatar;
      CircleImageFrameView mbRankAvatar = rootView.findViewById(id);
      if (mbRankAvatar == null) {
        break missingId;
      }

      id = R.id.mb_rank_badge;
      TextView mbRankBadge = rootView.findViewById(id);
      if (mbRankBadge == null) {
        break missingId;
      }

      id = R.id.mb_rank_coin;
      TextView mbRankCoin = rootView.findViewById(id);
      if (mbRankCoin == null) {
        break missingId;
      }

      id = R.id.mb_rank_count;
      TextView mbRankCount = rootView.findViewById(id);
      if (mbRankCount == null) {
        break missingId;
      }

      id = R.id.mb_rank_level;
      ImageView mbRankLevel = rootView.findViewById(id);
      if (mbRankLevel == null) {
        break missingId;
      }

      id = R.id.mb_rank_nickname;
      TextView mbRankNickname = rootView.findViewById(id);
      if (mbRankNickname == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast requires a RelativeLayout
      // root.
      return new MbFansRankItemBinding((RelativeLayout) rootView, flHead, ivCrown,
          llAudienceBadge, mbRankAvatar, mbRankBadge, mbRankCoin, mbRankCount, mbRankLevel,
          mbRankNickname);
    }
    // IDs are plain ints, so getResourceName gives the readable package:type/entry form of the
    // failed ID; otherwise the message could show only a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
