/*
 * Binds the item_liveroom_user_rank_head layout: a ConstraintLayout root and sixteen child views.
 * Most of these fall into sets whose names end in One, Two and Three, beside one head background.
 * inflate builds the tree and passes it to bind. bind resolves all sixteen ids in a fixed order
 * and stops at the first absent one, throwing with its resource name. On success the binding holds
 * final references that never change.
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

public final class ItemLiveroomUserRankHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The One, Two and Three views are separate fields, not an array. Code that handles each slot
   * has to choose the field by name.
   */
  @NonNull
  public final ImageView contributionStatusOne;

  @NonNull
  public final ImageView contributionStatusThree;

  @NonNull
  public final ImageView contributionStatusTwo;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivRankOne;

  @NonNull
  public final ImageView ivRankOneBg;

  @NonNull
  public final ImageView ivRankThree;

  @NonNull
  public final ImageView ivRankThreeBg;

  @NonNull
  public final ImageView ivRankTwo;

  @NonNull
  public final ImageView ivRankTwoBg;

  @NonNull
  public final TextView tvContributionCountOne;

  @NonNull
  public final TextView tvContributionCountThree;

  @NonNull
  public final TextView tvContributionCountTwo;

  @NonNull
  public final TextView tvNicknameOne;

  @NonNull
  public final TextView tvNicknameThree;

  @NonNull
  public final TextView tvNicknameTwo;

  /**
   * Parameters follow the alphabetical order of the field names, so Three comes before Two.
   * Swapping two arguments of the same type would still compile but bind the wrong view.
   */
  private ItemLiveroomUserRankHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contributionStatusOne, @NonNull ImageView contributionStatusThree,
      @NonNull ImageView contributionStatusTwo, @NonNull ImageView ivHeadBg,
      @NonNull ImageView ivRankOne, @NonNull ImageView ivRankOneBg,
      @NonNull ImageView ivRankThree, @NonNull ImageView ivRankThreeBg,
      @NonNull ImageView ivRankTwo, @NonNull ImageView ivRankTwoBg,
      @NonNull TextView tvContributionCountOne, @NonNull TextView tvContributionCountThree,
      @NonNull TextView tvContributionCountTwo, @NonNull TextView tvNicknameOne,
      @NonNull TextView tvNicknameThree, @NonNull TextView tvNicknameTwo) {
    this.rootView = rootView;
    this.contributionStatusOne = contributionStatusOne;
    this.contributionStatusThree = contributionStatusThree;
    this.contributionStatusTwo = contributionStatusTwo;
    this.ivHeadBg = ivHeadBg;
    this.ivRankOne = ivRankOne;
    this.ivRankOneBg = ivRankOneBg;
    this.ivRankThree = ivRankThree;
    this.ivRankThreeBg = ivRankThreeBg;
    this.ivRankTwo = ivRankTwo;
    this.ivRankTwoBg = ivRankTwoBg;
    this.tvContributionCountOne = tvContributionCountOne;
    this.tvContributionCountThree = tvContributionCountThree;
    this.tvContributionCountTwo = tvContributionCountTwo;
    this.tvNicknameOne = tvNicknameOne;
    this.tvNicknameThree = tvNicknameThree;
    this.tvNicknameTwo = tvNicknameTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveroomUserRankHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with a null parent. The root gets no layout params until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveroomUserRankHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_liveroom_user_rank_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened by this call, so a missing view throws while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemLiveroomUserRankHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the view that was not found.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the fields. For example, with both ivRankTwo and
      // tvNicknameOne absent, ivRankTwo is checked first and is the one reported.
      id = R.id.contributionStatusOne;
      ImageView contributionStatusOne = rootView.findViewById(id);
      if (contributionStatusOne == null) {
        break missingId;
      }

      id = R.id.contributionStatusThree;
      ImageView contributionStatusThree = rootView.findViewById(id);
      if (contributionStatusThree == null) {
        break missingId;
      }

      id = R.id.contributionStatusTwo;
      ImageView contributionStatusTwo = rootView.findViewById(id);
      if (contributionStatusTwo == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = rootView.findViewById(id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_rank_one;
      ImageView ivRankOne = rootView.findViewById(id);
      if (ivRankOne == null) {
        break missingId;
      }

      id = R.id.iv_rank_one_bg;
      ImageView ivRankOneBg = rootView.findViewById(id);
      if (ivRankOneBg == null) {
        break missingId;
      }

      id = R.id.iv_rank_three;
      ImageView ivRankThree = rootView.findViewById(id);
      if (ivRankThree == null) {
        break missingId;
      }

      id = R.id.iv_rank_three_bg;
      ImageView ivRankThreeBg = rootView.findViewById(id);
      if (ivRankThreeBg == null) {
        break missingId;
      }

      id = R.id.iv_rank_two;
      ImageView ivRankTwo = rootView.findViewById(id);
      if (ivRankTwo == null) {
        break missingId;
      }

      id = R.id.iv_rank_two_bg;
      ImageView ivRankTwoBg = rootView.findViewById(id);
      if (ivRankTwoBg == null) {
        break missingId;
      }

      id = R.id.tvContributionCountOne;
      // The generic findViewById result is cast to TextView on assignment. An id that lands on a
      // view of another class throws ClassCastException here rather than the missing-view
      // exception.
      TextView tvContributionCountOne = rootView.findViewById(id);
      if (tvContributionCountOne == null) {
        break missingId;
      }

      id = R.id.tvContributionCountThree;
      TextView tvContributionCountThree = rootView.findViewById(id);
      if (tvContributionCountThree == null) {
        break missingId;
      }

      id = R.id.tvContributionCountTwo;
      TextView tvContributionCountTwo = rootView.findViewById(id);
      if (tvContributionCountTwo == null) {
        break missingId;
      }

      id = R.id.tvNicknameOne;
      TextView tvNicknameOne = rootView.findViewById(id);
      if (tvNicknameOne == null) {
        break missingId;
      }

      id = R.id.tvNicknameThree;
      TextView tvNicknameThree = rootView.findViewById(id);
      if (tvNicknameThree == null) {
        break missingId;
      }

      id = R.id.tvNicknameTwo;
      TextView tvNicknameTwo = rootView.findViewById(id);
      if (tvNicknameTwo == null) {
        break missingId;
      }

      // The root cast runs only after all sixteen lookups succeed. A root that is not a
      // ConstraintLayout therefore surfaces as ClassCastException only when every child is
      // present.
      return new ItemLiveroomUserRankHeadBinding((ConstraintLayout) rootView,
          contributionStatusOne, contributionStatusThree, contributionStatusTwo, ivHeadBg,
          ivRankOne, ivRankOneBg, ivRankThree, ivRankThreeBg, ivRankTwo, ivRankTwoBg,
          tvContributionCountOne, tvContributionCountThree, tvContributionCountTwo, tvNicknameOne,
          tvNicknameThree, tvNicknameTwo);
    }
    // id holds the first id that was not found. getResourceName yields the package:type/entry
    // form, for example com.ixvavel.sixninexiu:id/iv_rank_two when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly filled binding. Any
    // field they read is guaranteed to reference a real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
