/*
 * Binds the item_live_header layout, exposing a profile image, a tag image, a RecyclerView and
 * three TextViews found by id under a ConstraintLayout root. inflate builds the tree and passes it
 * to bind. bind looks up the six children in a fixed order and throws with the resource name of
 * the first one missing. The root is also exposed under a second name, consLiveBroadcastReminder,
 * which is never looked up.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvavel.sixninexiu.R;

public final class ItemLiveHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through it, such as visibility or padding,
   * apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout consLiveBroadcastReminder;

  @NonNull
  public final ShapeableImageView ivProfile;

  @NonNull
  public final ImageView ivTagRecommend;

  @NonNull
  public final RecyclerView rvAvatars;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemLiveHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLiveBroadcastReminder, @NonNull ShapeableImageView ivProfile,
      @NonNull ImageView ivTagRecommend, @NonNull RecyclerView rvAvatars,
      @NonNull TextView tvHotNum, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consLiveBroadcastReminder = consLiveBroadcastReminder;
    this.ivProfile = ivProfile;
    this.ivTagRecommend = ivTagRecommend;
    this.rvAvatars = rvAvatars;
    this.tvHotNum = tvHotNum;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attachment happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is taken as this view with no lookup or null check, so no id for it can be
      // reported as missing. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any lookup.
      ConstraintLayout consLiveBroadcastReminder = (ConstraintLayout) rootView;

      id = R.id.iv_profile;
      ShapeableImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_tag_recommend;
      ImageView ivTagRecommend = rootView.findViewById(id);
      if (ivTagRecommend == null) {
        break missingId;
      }

      id = R.id.rv_avatars;
      RecyclerView rvAvatars = rootView.findViewById(id);
      if (rvAvatars == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView tvHotNum = rootView.findViewById(id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is effectively passed twice, once as the root and once as
      // consLiveBroadcastReminder, both casts of the same view.
      return new ItemLiveHeaderBinding((ConstraintLayout) rootView, consLiveBroadcastReminder,
          ivProfile, ivTagRecommend, rvAvatars, tvHotNum, tvSubtitle, tvTitle);
    }
    // Reached only after one of the six lookups broke out, with id still set to that lookup's
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
