/*
 * Binds the item_liveroom_anchor_hot_rank layout to typed references: a RoundConstraintLayout root
 * and eight children found by id. inflate builds the view tree and hands it to bind. bind resolves
 * the children in a fixed order and stops at the first one that is missing, throwing with that
 * id's resource name. rootView and itemLayout hold the same object, so either one reaches the
 * whole item.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

public final class ItemLiveroomAnchorHotRankBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView diffTextTv;

  @NonNull
  public final TextView hotValueTv;

  /**
   * Same object as rootView. bind assigns the root itself here rather than looking up a child.
   */
  @NonNull
  public final RoundConstraintLayout itemLayout;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView livingIv;

  @NonNull
  public final RoundFrameLayout livingLayout;

  @NonNull
  public final LinearLayout medalListLayout;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView rankNumTv;

  private ItemLiveroomAnchorHotRankBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView diffTextTv, @NonNull TextView hotValueTv,
      @NonNull RoundConstraintLayout itemLayout, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView livingIv, @NonNull RoundFrameLayout livingLayout,
      @NonNull LinearLayout medalListLayout, @NonNull TextView nickNameTv,
      @NonNull TextView rankNumTv) {
    this.rootView = rootView;
    this.diffTextTv = diffTextTv;
    this.hotValueTv = hotValueTv;
    this.itemLayout = itemLayout;
    this.ivAvatar = ivAvatar;
    this.livingIv = livingIv;
    this.livingLayout = livingLayout;
    this.medalListLayout = medalListLayout;
    this.nickNameTv = nickNameTv;
    this.rankNumTv = rankNumTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveroomAnchorHotRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the returned root carries no layout params
    // from a container and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveroomAnchorHotRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater only uses parent to build layout params.
    // Adding is done by hand below, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_liveroom_anchor_hot_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveroomAnchorHotRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the view that was not found.
    int id;
    missingId: {
      id = R.id.diffTextTv;
      TextView diffTextTv = rootView.findViewById(id);
      if (diffTextTv == null) {
        break missingId;
      }

      id = R.id.hotValueTv;
      TextView hotValueTv = rootView.findViewById(id);
      if (hotValueTv == null) {
        break missingId;
      }

      // The root itself serves as itemLayout, so there is no lookup. The cast runs mid-sequence,
      // so a root that is not a RoundConstraintLayout throws ClassCastException before iv_avatar
      // and the later ids are checked.
      RoundConstraintLayout itemLayout = (RoundConstraintLayout) rootView;

      id = R.id.iv_avatar;
      // findViewById is generic, so its result is cast to the declared type on assignment. An id
      // on a view of another class throws ClassCastException here, not the missing-view exception.
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.livingIv;
      ImageView livingIv = rootView.findViewById(id);
      if (livingIv == null) {
        break missingId;
      }

      id = R.id.livingLayout;
      RoundFrameLayout livingLayout = rootView.findViewById(id);
      if (livingLayout == null) {
        break missingId;
      }

      id = R.id.medalListLayout;
      LinearLayout medalListLayout = rootView.findViewById(id);
      if (medalListLayout == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.rankNumTv;
      TextView rankNumTv = rootView.findViewById(id);
      if (rankNumTv == null) {
        break missingId;
      }

      // All eight lookups passed and the root cast succeeded. The fields are final, so the binding
      // keeps exactly these references for its lifetime.
      return new ItemLiveroomAnchorHotRankBinding((RoundConstraintLayout) rootView, diffTextTv,
          hotValueTv, itemLayout, ivAvatar, livingIv, livingLayout, medalListLayout, nickNameTv,
          rankNumTv);
    }
    // Reached only through a break, with id left at the failed lookup. For example, if both
    // hotValueTv and rankNumTv are absent, hotValueTv is checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
