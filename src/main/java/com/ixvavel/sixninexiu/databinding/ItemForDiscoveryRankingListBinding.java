/*
 * Binds the ranking list row, the largest of these layouts. inflate builds a RelativeLayout tree,
 * and bind finds fifteen child views by id and also uses the root itself, giving sixteen public
 * fields in all. Because rlTotle is the root, rlTotle and getRoot return the same object. The
 * lookups run in a fixed order, and the first missing id ends the bind with a NullPointerException
 * naming it, so the message shows only one absent view even if several are gone.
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

public final class ItemForDiscoveryRankingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout frHead;

  @NonNull
  public final ImageView ivAttHead;

  @NonNull
  public final ImageView ivAttHeadFrame;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llBtnPk;

  @NonNull
  public final RelativeLayout rlBtnGz;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Refers to the same object as rootView; bind sets it by casting the root, not by a lookup, so
   * it can never be the reason bind fails.
   */
  @NonNull
  public final RelativeLayout rlTotle;

  @NonNull
  public final TextView tvGxzItem;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameSign;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvWinItem;

  private ItemForDiscoveryRankingListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout frHead, @NonNull ImageView ivAttHead,
      @NonNull ImageView ivAttHeadFrame, @NonNull ImageView ivAttention,
      @NonNull ImageView ivLevel, @NonNull LinearLayout llBtnPk, @NonNull RelativeLayout rlBtnGz,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlTotle, @NonNull TextView tvGxzItem,
      @NonNull TextView tvNickname, @NonNull TextView tvNicknameSign, @NonNull TextView tvRankNum,
      @NonNull TextView tvRoomId, @NonNull TextView tvSubscribe, @NonNull TextView tvWinItem) {
    this.rootView = rootView;
    this.frHead = frHead;
    this.ivAttHead = ivAttHead;
    this.ivAttHeadFrame = ivAttHeadFrame;
    this.ivAttention = ivAttention;
    this.ivLevel = ivLevel;
    this.llBtnPk = llBtnPk;
    this.rlBtnGz = rlBtnGz;
    this.rlTop = rlTop;
    this.rlTotle = rlTotle;
    this.tvGxzItem = tvGxzItem;
    this.tvNickname = tvNickname;
    this.tvNicknameSign = tvNicknameSign;
    this.tvRankNum = tvRankNum;
    this.tvRoomId = tvRoomId;
    this.tvSubscribe = tvSubscribe;
    this.tvWinItem = tvWinItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForDiscoveryRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForDiscoveryRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row's own root for bind; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_for_discovery_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForDiscoveryRankingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup exits to the exception with id naming that view. For example, if fr_head and
    // iv_att_head are present but iv_att_head_frame is missing, id equals R.id.iv_att_head_frame
    // when the block ends.
    missingId: {
      id = R.id.fr_head;
      RelativeLayout frHead = rootView.findViewById(R.id.fr_head);
      if (frHead == null) {
        break missingId;
      }

      id = R.id.iv_att_head;
      ImageView ivAttHead = rootView.findViewById(R.id.iv_att_head);
      if (ivAttHead == null) {
        break missingId;
      }

      id = R.id.iv_att_head_frame;
      ImageView ivAttHeadFrame = rootView.findViewById(R.id.iv_att_head_frame);
      if (ivAttHeadFrame == null) {
        break missingId;
      }

      id = R.id.iv_attention;
      ImageView ivAttention = rootView.findViewById(R.id.iv_attention);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(R.id.iv_level);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ll_btn_pk;
      LinearLayout llBtnPk = rootView.findViewById(R.id.ll_btn_pk);
      if (llBtnPk == null) {
        break missingId;
      }

      id = R.id.rl_btn_gz;
      RelativeLayout rlBtnGz = rootView.findViewById(R.id.rl_btn_gz);
      if (rlBtnGz == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(R.id.rl_top);
      if (rlTop == null) {
        break missingId;
      }

      // The root is used directly, with no null check, so this step cannot break out. id still
      // holds R.id.rl_top from the step before, and the next assignment overwrites it, so a
      // failure report is never attributed to rl_top by mistake.
      RelativeLayout rlTotle = (RelativeLayout) rootView;

      id = R.id.tv_gxz_item;
      TextView tvGxzItem = rootView.findViewById(R.id.tv_gxz_item);
      if (tvGxzItem == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_sign;
      TextView tvNicknameSign = rootView.findViewById(R.id.tv_nickname_sign);
      if (tvNicknameSign == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = rootView.findViewById(R.id.tv_rank_num);
      if (tvRankNum == null) {
        break missingId;
      }

      // This id is written in mixed case, tv_roomId, unlike the rest; the layout's id must match
      // that spelling exactly or this lookup fails.
      id = R.id.tv_roomId;
      TextView tvRoomId = rootView.findViewById(R.id.tv_roomId);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = rootView.findViewById(R.id.tv_subscribe);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_win_item;
      TextView tvWinItem = rootView.findViewById(R.id.tv_win_item);
      if (tvWinItem == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the root and once as rlTotle. Both casts
      // require the layout's root element to be a RelativeLayout.
      return new ItemForDiscoveryRankingListBinding((RelativeLayout) rootView, frHead, ivAttHead,
          ivAttHeadFrame, ivAttention, ivLevel, llBtnPk, rlBtnGz, rlTop, rlTotle, tvGxzItem,
          tvNickname, tvNicknameSign, tvRankNum, tvRoomId, tvSubscribe, tvWinItem);
    }
    // id holds the last lookup attempted, which is the one that returned null; getResourceName
    // makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
