/*
 * Holds typed references to the five views of the new friend request list item, so callers need no
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind, which
 * finds each child by id and builds the immutable holder. bind can also be called directly on a
 * view inflated elsewhere. getRoot returns the RelativeLayout that the caller places in a list or
 * parent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemNewFriendRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final ImageView ivFriendAvatar;

  @NonNull
  public final TextView tvFriendInfo;

  @NonNull
  public final TextView tvFriendNickname;

  @NonNull
  public final TextView tvReqStatus;

  private ItemNewFriendRequestBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAgree,
      @NonNull ImageView ivFriendAvatar, @NonNull TextView tvFriendInfo,
      @NonNull TextView tvFriendNickname, @NonNull TextView tvReqStatus) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.ivFriendAvatar = ivFriendAvatar;
    this.tvFriendInfo = tvFriendInfo;
    this.tvFriendNickname = tvFriendNickname;
    this.tvReqStatus = tvReqStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false even when a parent is given, so the parent only supplies
   * layout parameters. The root joins the parent through addView only when attachToParent is true,
   * so that case requires a non-null parent.
   */
  @NonNull
  public static ItemNewFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_friend_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are looked up in a fixed order, btn_agree first and tv_req_status last, so when
   * several are missing only the first one in that order is named in the error.
   */
  @NonNull
  public static ItemNewFriendRequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and ends in the error below.
    int id;
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.iv_friend_avatar;
      ImageView ivFriendAvatar = rootView.findViewById(id);
      if (ivFriendAvatar == null) {
        break missingId;
      }

      id = R.id.tv_friend_info;
      TextView tvFriendInfo = rootView.findViewById(id);
      if (tvFriendInfo == null) {
        break missingId;
      }

      id = R.id.tv_friend_nickname;
      TextView tvFriendNickname = rootView.findViewById(id);
      if (tvFriendNickname == null) {
        break missingId;
      }

      id = R.id.tv_req_status;
      TextView tvReqStatus = rootView.findViewById(id);
      if (tvReqStatus == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five views are found, so a root of
      // another type fails with ClassCastException rather than the missing-view error.
      return new ItemNewFriendRequestBinding((RelativeLayout) rootView, btnAgree, ivFriendAvatar,
          tvFriendInfo, tvFriendNickname, tvReqStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
