/*
 * Gives typed access to thirteen children of the layout_mv_play_user_info layout under a
 * ConstraintLayout root. The children are plain ImageViews and TextViews together with an
 * AnchorHeadView, a FrameLayout, a RelativeLayout and an SVGA player view. Both inflate overloads
 * end in bind, which looks up every child by ID in declaration order. It either builds the binding
 * or throws naming the first absent ID. Once built, the binding holds only final references and
 * registers nothing on the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.AnchorHeadView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutMvPlayUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnchorHeadView anchorHeadView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivCommentBt;

  @NonNull
  public final ImageView ivLike;

  /**
   * ivMusicRecordSvga is the svgaplayer library's SVGAImageView, so the layout must declare that
   * class or a subclass under this ID.
   */
  @NonNull
  public final SVGAImageView ivMusicRecordSvga;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout layoutAttention;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvVideoComments;

  @NonNull
  public final TextView tvVideoHearts;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found and is non-null.
   */
  private LayoutMvPlayUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorHeadView anchorHeadView, @NonNull ImageView deleteIv,
      @NonNull FrameLayout flAvatar, @NonNull ImageView ivCommentBt, @NonNull ImageView ivLike,
      @NonNull SVGAImageView ivMusicRecordSvga, @NonNull ImageView ivShare,
      @NonNull RelativeLayout layoutAttention, @NonNull TextView tvAdd, @NonNull TextView tvAttention,
      @NonNull TextView tvShareNum, @NonNull TextView tvVideoComments,
      @NonNull TextView tvVideoHearts) {
    this.rootView = rootView;
    this.anchorHeadView = anchorHeadView;
    this.deleteIv = deleteIv;
    this.flAvatar = flAvatar;
    this.ivCommentBt = ivCommentBt;
    this.ivLike = ivLike;
    this.ivMusicRecordSvga = ivMusicRecordSvga;
    this.ivShare = ivShare;
    this.layoutAttention = layoutAttention;
    this.tvAdd = tvAdd;
    this.tvAttention = tvAttention;
    this.tvShareNum = tvShareNum;
    this.tvVideoComments = tvVideoComments;
    this.tvVideoHearts = tvVideoHearts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMvPlayUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMvPlayUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets the ConstraintLayout root get the parent's
    // layout params. The explicit addView then attaches it, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mv_play_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMvPlayUserInfoBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the thirteen lookups, so on a break it still names the
    // failing one. For example, if only tv_share_num is missing, the first ten lookups pass and
    // the message ends in id/tv_share_num.
    int id;
    missingId: {
      // The assignment casts whatever findViewById returns to AnchorHeadView, so a view of a
      // different class under this ID throws ClassCastException instead of the missing-view error.
      id = R.id.anchorHeadView;
      AnchorHeadView anchorHeadView = rootView.findViewById(id);
      if (anchorHeadView == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = rootView.findViewById(id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = rootView.findViewById(id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment_bt;
      ImageView ivCommentBt = rootView.findViewById(id);
      if (ivCommentBt == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_music_record_svga;
      SVGAImageView ivMusicRecordSvga = rootView.findViewById(id);
      if (ivMusicRecordSvga == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_attention;
      RelativeLayout layoutAttention = rootView.findViewById(id);
      if (layoutAttention == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = rootView.findViewById(id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.tv_video_comments;
      TextView tvVideoComments = rootView.findViewById(id);
      if (tvVideoComments == null) {
        break missingId;
      }

      id = R.id.tv_video_hearts;
      TextView tvVideoHearts = rootView.findViewById(id);
      if (tvVideoHearts == null) {
        break missingId;
      }

      return new LayoutMvPlayUserInfoBinding((ConstraintLayout) rootView, anchorHeadView,
          deleteIv, flAvatar, ivCommentBt, ivLike, ivMusicRecordSvga, ivShare, layoutAttention,
          tvAdd, tvAttention, tvShareNum, tvVideoComments, tvVideoHearts);
    }
    // Only reached after a break, this converts the int ID to its package:type/entry name so the
    // exception identifies the view by its layout name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
