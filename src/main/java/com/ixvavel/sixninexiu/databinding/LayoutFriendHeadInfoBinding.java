/*
 * Gives typed access to nine children of R.layout.layout_friend_head_info under a ConstraintLayout
 * root: three ImageViews, five TextViews and one plain View. The two inflate overloads differ only
 * in whether a parent is supplied, and both finish in bind. bind performs every lookup once and
 * fails fast on the first absent id. Code that already holds an inflated tree from this layout can
 * call bind directly.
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

public final class LayoutFriendHeadInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the ConstraintLayout cast that bind makes from the view it
   * receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFriendHeadInfoAvatar;

  @NonNull
  public final ImageView ivFriendHeadInfoRight;

  @NonNull
  public final ImageView ivFriendHeadInfoWealth;

  @NonNull
  public final TextView tvFriendHeadInfoAttention;

  @NonNull
  public final TextView tvFriendHeadInfoFan;

  @NonNull
  public final TextView tvFriendHeadInfoLiang;

  @NonNull
  public final TextView tvFriendHeadInfoNickname;

  @NonNull
  public final TextView tvFriendHeadInfoRemarkName;

  /**
   * Typed as plain View, so any widget class carrying v_friend_head_info_line satisfies the lookup
   * without a cast.
   */
  @NonNull
  public final View vFriendHeadInfoLine;

  private LayoutFriendHeadInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFriendHeadInfoAvatar, @NonNull ImageView ivFriendHeadInfoRight,
      @NonNull ImageView ivFriendHeadInfoWealth, @NonNull TextView tvFriendHeadInfoAttention,
      @NonNull TextView tvFriendHeadInfoFan, @NonNull TextView tvFriendHeadInfoLiang,
      @NonNull TextView tvFriendHeadInfoNickname, @NonNull TextView tvFriendHeadInfoRemarkName,
      @NonNull View vFriendHeadInfoLine) {
    this.rootView = rootView;
    this.ivFriendHeadInfoAvatar = ivFriendHeadInfoAvatar;
    this.ivFriendHeadInfoRight = ivFriendHeadInfoRight;
    this.ivFriendHeadInfoWealth = ivFriendHeadInfoWealth;
    this.tvFriendHeadInfoAttention = tvFriendHeadInfoAttention;
    this.tvFriendHeadInfoFan = tvFriendHeadInfoFan;
    this.tvFriendHeadInfoLiang = tvFriendHeadInfoLiang;
    this.tvFriendHeadInfoNickname = tvFriendHeadInfoNickname;
    this.tvFriendHeadInfoRemarkName = tvFriendHeadInfoRemarkName;
    this.vFriendHeadInfoLine = vFriendHeadInfoLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With a null parent, the inflated root gets no layout
   * params derived from a parent, and nothing is attached.
   */
  @NonNull
  public static LayoutFriendHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView.
   */
  @NonNull
  public static LayoutFriendHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_friend_head_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendHeadInfoBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the same order as the constructor parameters, and whichever fails
    // first decides the id in the exception. For example, a tree lacking both the fan and nickname
    // views reports tv_friend_head_info_fan, because that one is checked earlier.
    missingId: {
      id = R.id.iv_friend_head_info_avatar;
      ImageView ivFriendHeadInfoAvatar = rootView.findViewById(id);
      if (ivFriendHeadInfoAvatar == null) {
        break missingId;
      }

      id = R.id.iv_friend_head_info_right;
      ImageView ivFriendHeadInfoRight = rootView.findViewById(id);
      if (ivFriendHeadInfoRight == null) {
        break missingId;
      }

      id = R.id.iv_friend_head_info_wealth;
      ImageView ivFriendHeadInfoWealth = rootView.findViewById(id);
      if (ivFriendHeadInfoWealth == null) {
        break missingId;
      }

      id = R.id.tv_friend_head_info_attention;
      TextView tvFriendHeadInfoAttention = rootView.findViewById(id);
      if (tvFriendHeadInfoAttention == null) {
        break missingId;
      }

      id = R.id.tv_friend_head_info_fan;
      TextView tvFriendHeadInfoFan = rootView.findViewById(id);
      if (tvFriendHeadInfoFan == null) {
        break missingId;
      }

      id = R.id.tv_friend_head_info_liang;
      TextView tvFriendHeadInfoLiang = rootView.findViewById(id);
      if (tvFriendHeadInfoLiang == null) {
        break missingId;
      }

      id = R.id.tv_friend_head_info_nickname;
      TextView tvFriendHeadInfoNickname = rootView.findViewById(id);
      if (tvFriendHeadInfoNickname == null) {
        break missingId;
      }

      id = R.id.tv_friend_head_info_remark_name;
      TextView tvFriendHeadInfoRemarkName = rootView.findViewById(id);
      if (tvFriendHeadInfoRemarkName == null) {
        break missingId;
      }

      id = R.id.v_friend_head_info_line;
      View vFriendHeadInfoLine = rootView.findViewById(id);
      if (vFriendHeadInfoLine == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned non-null. The root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new LayoutFriendHeadInfoBinding((ConstraintLayout) rootView, ivFriendHeadInfoAvatar,
          ivFriendHeadInfoRight, ivFriendHeadInfoWealth, tvFriendHeadInfoAttention,
          tvFriendHeadInfoFan, tvFriendHeadInfoLiang, tvFriendHeadInfoNickname,
          tvFriendHeadInfoRemarkName, vFriendHeadInfoLine);
    }
    // id still holds the value set just before the failing lookup, so the reported name matches
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
