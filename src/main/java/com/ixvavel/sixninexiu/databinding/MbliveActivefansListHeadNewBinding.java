/*
 * Binds the mblive_activefans_list_head_new layout to thirteen typed final fields: a LinearLayout
 * root with image views, text views and two inner LinearLayouts. It is used on its own through
 * inflate. It is also the nested binding for an included subtree in MbliveActivefansLayoutBinding,
 * which calls bind directly on the include's root. In both paths bind resolves every id in order
 * and constructs the binding only when all are present.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbliveActivefansListHeadNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEditGroupTitle;

  @NonNull
  public final ImageView ivFansRankList;

  /**
   * bind assigns this lookup to a TextView, so the view with this id must be a TextView or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final TextView ivLoveLevel;

  @NonNull
  public final LinearLayout llHeadMid;

  @NonNull
  public final ImageView mbLovefansIcon;

  @NonNull
  public final TextView myLoveValue;

  /**
   * myTrueloveInfo and llHeadMid are LinearLayout containers inside the root, not the root itself.
   */
  @NonNull
  public final LinearLayout myTrueloveInfo;

  @NonNull
  public final ImageView rankList;

  @NonNull
  public final TextView tvFasNum;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvValue;

  private MbliveActivefansListHeadNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEditGroupTitle, @NonNull ImageView ivFansRankList,
      @NonNull TextView ivLoveLevel, @NonNull LinearLayout llHeadMid,
      @NonNull ImageView mbLovefansIcon, @NonNull TextView myLoveValue,
      @NonNull LinearLayout myTrueloveInfo, @NonNull ImageView rankList, @NonNull TextView tvFasNum,
      @NonNull TextView tvRank, @NonNull TextView tvRenew, @NonNull TextView tvUsername,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivEditGroupTitle = ivEditGroupTitle;
    this.ivFansRankList = ivFansRankList;
    this.ivLoveLevel = ivLoveLevel;
    this.llHeadMid = llHeadMid;
    this.mbLovefansIcon = mbLovefansIcon;
    this.myLoveValue = myLoveValue;
    this.myTrueloveInfo = myTrueloveInfo;
    this.rankList = rankList;
    this.tvFasNum = tvFasNum;
    this.tvRank = tvRank;
    this.tvRenew = tvRenew;
    this.tvUsername = tvUsername;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbliveActivefansListHeadNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbliveActivefansListHeadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and calling addView by hand keeps the returned root equal to the
    // inflated view. Attaching in the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.mblive_activefans_list_head_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Called by MbliveActivefansLayoutBinding.bind on the included subtree's root, so a missing
   * child here surfaces as an exception from the outer bind.
   */
  @NonNull
  public static MbliveActivefansListHeadNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path with id
    // already set to the missing view's id.
    missingId: {
      id = R.id.iv_edit_group_title;
      ImageView ivEditGroupTitle = rootView.findViewById(id);
      if (ivEditGroupTitle == null) {
        break missingId;
      }

      id = R.id.iv_fans_rank_list;
      ImageView ivFansRankList = rootView.findViewById(id);
      if (ivFansRankList == null) {
        break missingId;
      }

      id = R.id.iv_love_level;
      TextView ivLoveLevel = rootView.findViewById(id);
      if (ivLoveLevel == null) {
        break missingId;
      }

      id = R.id.ll_head_mid;
      LinearLayout llHeadMid = rootView.findViewById(id);
      if (llHeadMid == null) {
        break missingId;
      }

      id = R.id.mb_lovefans_icon;
      ImageView mbLovefansIcon = rootView.findViewById(id);
      if (mbLovefansIcon == null) {
        break missingId;
      }

      id = R.id.my_love_value;
      TextView myLoveValue = rootView.findViewById(id);
      if (myLoveValue == null) {
        break missingId;
      }

      id = R.id.my_truelove_info;
      LinearLayout myTrueloveInfo = rootView.findViewById(id);
      if (myTrueloveInfo == null) {
        break missingId;
      }

      id = R.id.rank_list;
      ImageView rankList = rootView.findViewById(id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.tv_fas_num;
      TextView tvFasNum = rootView.findViewById(id);
      if (tvFasNum == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Casts the root; a root of any other type throws ClassCastException rather than the
      // missing-view exception.
      return new MbliveActivefansListHeadNewBinding((LinearLayout) rootView, ivEditGroupTitle,
          ivFansRankList, ivLoveLevel, llHeadMid, mbLovefansIcon, myLoveValue, myTrueloveInfo,
          rankList, tvFasNum, tvRank, tvRenew, tvUsername, tvValue);
    }
    // getResourceName returns the qualified package:type/entry name, so a missing tv_value is
    // reported by that full name instead of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
