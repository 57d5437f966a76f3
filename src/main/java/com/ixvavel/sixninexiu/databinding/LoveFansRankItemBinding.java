/*
 * Binds the love_fans_rank_item layout, a RelativeLayout row with an avatar frame, two images and
 * four text views. inflate creates the row, and bind looks up each child by ID in a fixed order.
 * Seven children are required, while ivTempBage is optional, so it may stay null and callers must
 * check it before use. All references are kept in final fields, reached through getRoot and the
 * public fields.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LoveFansRankItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivCrwon;

  /**
   * Unlike the other fields this one is nullable: bind stores whatever findViewById returns for
   * this ID, including null when the layout has no such view.
   */
  @Nullable
  public final ImageView ivTempBage;

  @NonNull
  public final TextView loveLevelBt;

  @NonNull
  public final ImageView mbRankAvatar;

  @NonNull
  public final TextView mbRankCoin;

  @NonNull
  public final TextView mbRankCount;

  @NonNull
  public final TextView mbRankNickname;

  private LoveFansRankItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAvatar,
      @NonNull ImageView ivCrwon, @Nullable ImageView ivTempBage, @NonNull TextView loveLevelBt,
      @NonNull ImageView mbRankAvatar, @NonNull TextView mbRankCoin,
      @NonNull TextView mbRankCount, @NonNull TextView mbRankNickname) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.ivCrwon = ivCrwon;
    this.ivTempBage = ivTempBage;
    this.loveLevelBt = loveLevelBt;
    this.mbRankAvatar = mbRankAvatar;
    this.mbRankCoin = mbRankCoin;
    this.mbRankCount = mbRankCount;
    this.mbRankNickname = mbRankNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveFansRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveFansRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the RelativeLayout root is returned; parent only supplies layout params
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.love_fans_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveFansRankItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A failed required lookup breaks past the return to the throw. Example: if fl_avatar,
    // iv_crwon and love_level_bt are found but mb_rank_avatar is not, id is R.id.mb_rank_avatar
    // and the message names it. An absent ivTempBage never reaches the throw.
    missingId: {
      id = R.id.fl_avatar;
      FrameLayout flAvatar = rootView.findViewById(id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_crwon;
      ImageView ivCrwon = rootView.findViewById(id);
      if (ivCrwon == null) {
        break missingId;
      }

      // Optional view: may be null, so it is not checked.
      id = R.id.ivTempBage;
      ImageView ivTempBage = rootView.findViewById(id);

      // id is overwritten here before any check, so a missing ivTempBage can never end up as the
      // ID reported in the exception.
      id = R.id.love_level_bt;
      TextView loveLevelBt = rootView.findViewById(id);
      if (loveLevelBt == null) {
        break missingId;
      }

      id = R.id.mb_rank_avatar;
      ImageView mbRankAvatar = rootView.findViewById(id);
      if (mbRankAvatar == null) {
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

      id = R.id.mb_rank_nickname;
      TextView mbRankNickname = rootView.findViewById(id);
      if (mbRankNickname == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; ivTempBage is passed through as found, possibly
      // null.
      return new LoveFansRankItemBinding((RelativeLayout) rootView, flAvatar, ivCrwon, ivTempBage,
          loveLevelBt, mbRankAvatar, mbRankCoin, mbRankCount, mbRankNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
