/*
 * Holds typed references to the views of the ns_attentandrecomment_item layout, whose root is a
 * SwipeMenuLayout. Callers either inflate the layout through one of the inflate overloads, which
 * both end in bind, or pass an existing root straight to bind. bind looks up each child by id in a
 * fixed order and stops at the first one that is absent, throwing with that id's resource name. A
 * binding object therefore exists only when all thirteen looked-up views were found. Every field
 * is final and set once in the private constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ixvavel.sixninexiu.R;

/**
 * 推荐关注item
 */
public final class NsAttentandrecommentItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as the public swipeMenuLayout
   * field, because bind passes the cast root for both.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView cacelAttention;

  @NonNull
  public final LinearLayout contextLayout;

  @NonNull
  public final ImageView ivBeging;

  @NonNull
  public final ImageView ivNobeging;

  @NonNull
  public final LinearLayout llRecommendAnthorName;

  @NonNull
  public final TextView llSubscribeBtn;

  @NonNull
  public final ImageView nsLiveSubscribeAvatar;

  @NonNull
  public final TextView recommendAnthorDescribe;

  @NonNull
  public final TextView recommendAnthorOnline;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvIsdbsing;

  @NonNull
  public final ImageView userLevelIcon;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private NsAttentandrecommentItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull TextView anchorName, @NonNull Button btnDelete, @NonNull TextView cacelAttention,
      @NonNull LinearLayout contextLayout, @NonNull ImageView ivBeging, @NonNull ImageView ivNobeging,
      @NonNull LinearLayout llRecommendAnthorName, @NonNull TextView llSubscribeBtn,
      @NonNull ImageView nsLiveSubscribeAvatar, @NonNull TextView recommendAnthorDescribe,
      @NonNull TextView recommendAnthorOnline, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvIsdbsing, @NonNull ImageView userLevelIcon) {
    this.rootView = rootView;
    this.anchorName = anchorName;
    this.btnDelete = btnDelete;
    this.cacelAttention = cacelAttention;
    this.contextLayout = contextLayout;
    this.ivBeging = ivBeging;
    this.ivNobeging = ivNobeging;
    this.llRecommendAnthorName = llRecommendAnthorName;
    this.llSubscribeBtn = llSubscribeBtn;
    this.nsLiveSubscribeAvatar = nsLiveSubscribeAvatar;
    this.recommendAnthorDescribe = recommendAnthorDescribe;
    this.recommendAnthorOnline = recommendAnthorOnline;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvIsdbsing = tvIsdbsing;
    this.userLevelIcon = userLevelIcon;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAttentandrecommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAttentandrecommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and honoured by hand below. That way bind always
    // receives the layout's own root, not the parent that inflate returns when it attaches. A
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.ns_attentandrecomment_item, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsAttentandrecommentItemBinding bind(@NonNull View rootView) {
    // Holds the id being checked. After a break it still names the view that was missing, and the
    // exception message reports it.
    int id;
    // Each lookup breaks out of this labelled block on null, so reaching its end means every
    // lookup succeeded. For example, if btnDelete is absent, the sequence stops at the second
    // step, the later ids are not checked, and the message names btnDelete.
    missingId: {
      id = R.id.anchor_name;
      TextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cacel_attention;
      TextView cacelAttention = rootView.findViewById(id);
      if (cacelAttention == null) {
        break missingId;
      }

      id = R.id.context_layout;
      LinearLayout contextLayout = rootView.findViewById(id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.iv_beging;
      ImageView ivBeging = rootView.findViewById(id);
      if (ivBeging == null) {
        break missingId;
      }

      id = R.id.iv_nobeging;
      ImageView ivNobeging = rootView.findViewById(id);
      if (ivNobeging == null) {
        break missingId;
      }

      id = R.id.ll_recommend_anthor_name;
      LinearLayout llRecommendAnthorName = rootView.findViewById(id);
      if (llRecommendAnthorName == null) {
        break missingId;
      }

      id = R.id.ll_subscribe_btn;
      TextView llSubscribeBtn = rootView.findViewById(id);
      if (llSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.ns_live_subscribe_avatar;
      ImageView nsLiveSubscribeAvatar = rootView.findViewById(id);
      if (nsLiveSubscribeAvatar == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_describe;
      TextView recommendAnthorDescribe = rootView.findViewById(id);
      if (recommendAnthorDescribe == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_online;
      TextView recommendAnthorOnline = rootView.findViewById(id);
      if (recommendAnthorOnline == null) {
        break missingId;
      }

      // The root itself is the swipe layout, so it is cast rather than searched for. A root of
      // another type throws ClassCastException here, before tv_isdbsing is checked.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      id = R.id.tv_isdbsing;
      TextView tvIsdbsing = rootView.findViewById(id);
      if (tvIsdbsing == null) {
        break missingId;
      }

      id = R.id.user_level_icon;
      ImageView userLevelIcon = rootView.findViewById(id);
      if (userLevelIcon == null) {
        break missingId;
      }

      return new NsAttentandrecommentItemBinding((SwipeMenuLayout) rootView, anchorName, btnDelete,
          cacelAttention, contextLayout, ivBeging, ivNobeging, llRecommendAnthorName, llSubscribeBtn,
          nsLiveSubscribeAvatar, recommendAnthorDescribe, recommendAnthorOnline, swipeMenuLayout,
          tvIsdbsing, userLevelIcon);
    }
    // Turns the numeric id kept from the failed step into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
