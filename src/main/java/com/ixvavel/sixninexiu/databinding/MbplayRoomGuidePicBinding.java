/*
 * Holds typed references to the four image views of one inflated layout and to its root. The root
 * must be a RelativeLayout, and it is exposed as rlGuideTouch as well as through getRoot. inflate
 * creates the tree and passes it to bind. bind finds the four images by id in order and throws an
 * exception naming the first absent one, so a returned binding always has every field set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbplayRoomGuidePicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final ImageView ivMbLiveroomPk;

  @NonNull
  public final ImageView ivMbPlayroomMore;

  @NonNull
  public final RelativeLayout rlGuideTouch;

  private MbplayRoomGuidePicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGuide1,
      @NonNull ImageView ivGuide2, @NonNull ImageView ivMbLiveroomPk,
      @NonNull ImageView ivMbPlayroomMore, @NonNull RelativeLayout rlGuideTouch) {
    this.rootView = rootView;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.ivMbLiveroomPk = ivMbLiveroomPk;
    this.ivMbPlayroomMore = ivMbPlayroomMore;
    this.rlGuideTouch = rlGuideTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbplayRoomGuidePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbplayRoomGuidePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately below. With
    // attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.mbplay_room_guide_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbplayRoomGuidePicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break here skips the return and falls through to the throw, carrying the id of the view
    // that was not found.
    missingId: {
      id = R.id.iv_guide_1;
      ImageView ivGuide1 = rootView.findViewById(id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_2;
      ImageView ivGuide2 = rootView.findViewById(id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.iv_mb_liveroom_pk;
      ImageView ivMbLiveroomPk = rootView.findViewById(id);
      if (ivMbLiveroomPk == null) {
        break missingId;
      }

      id = R.id.iv_mb_playroom_more;
      ImageView ivMbPlayroomMore = rootView.findViewById(id);
      if (ivMbPlayroomMore == null) {
        break missingId;
      }

      // This field is the root cast, not a looked-up child, so it cannot trigger the missing-view
      // path. It throws a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlGuideTouch = (RelativeLayout) rootView;

      return new MbplayRoomGuidePicBinding((RelativeLayout) rootView, ivGuide1, ivGuide2,
          ivMbLiveroomPk, ivMbPlayroomMore, rlGuideTouch);
    }
    // For example, if iv_guide_1 and iv_guide_2 are found but iv_mb_liveroom_pk is not, id holds
    // the third id, and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
