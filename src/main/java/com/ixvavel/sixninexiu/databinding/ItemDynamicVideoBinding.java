/*
 * Holds typed references to the item_dynamic_video layout: a ProgressBar, a cover image, a time
 * label, a volume image, a switch image, a FrameLayout and the root ConstraintLayout. The root is
 * exposed twice, as getRoot and as itemDynamicVideoContainer. Both inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the other six views by id in a fixed order and
 * builds the holder only when all six are found. Otherwise it throws, naming the first missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemDynamicVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar itemDynamicIvRoll;

  @NonNull
  public final ImageView itemDynamicIvVideoCover;

  @NonNull
  public final TextView itemDynamicTvVideoTime;

  /**
   * This is the same object as rootView, not a separate child, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout itemDynamicVideoContainer;

  @NonNull
  public final ImageView itemDynamicVolumeIv;

  @NonNull
  public final ImageView ivVideoSwitch;

  @NonNull
  public final FrameLayout rlVideo;

  private ItemDynamicVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar itemDynamicIvRoll, @NonNull ImageView itemDynamicIvVideoCover,
      @NonNull TextView itemDynamicTvVideoTime,
      @NonNull ConstraintLayout itemDynamicVideoContainer, @NonNull ImageView itemDynamicVolumeIv,
      @NonNull ImageView ivVideoSwitch, @NonNull FrameLayout rlVideo) {
    this.rootView = rootView;
    this.itemDynamicIvRoll = itemDynamicIvRoll;
    this.itemDynamicIvVideoCover = itemDynamicIvVideoCover;
    this.itemDynamicTvVideoTime = itemDynamicTvVideoTime;
    this.itemDynamicVideoContainer = itemDynamicVideoContainer;
    this.itemDynamicVolumeIv = itemDynamicVolumeIv;
    this.ivVideoSwitch = ivVideoSwitch;
    this.rlVideo = rlVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicVideoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.item_dynamic_iv_roll;
      ProgressBar itemDynamicIvRoll = rootView.findViewById(id);
      if (itemDynamicIvRoll == null) {
        break missingId;
      }

      id = R.id.item_dynamic_iv_video_cover;
      ImageView itemDynamicIvVideoCover = rootView.findViewById(id);
      if (itemDynamicIvVideoCover == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_video_time;
      TextView itemDynamicTvVideoTime = rootView.findViewById(id);
      if (itemDynamicTvVideoTime == null) {
        break missingId;
      }

      // There is no lookup and no break at this step because the container is the root itself. id
      // keeps the previous value, which is harmless because the next step reassigns it before any
      // check.
      ConstraintLayout itemDynamicVideoContainer = (ConstraintLayout) rootView;

      id = R.id.item_dynamic_volume_iv;
      ImageView itemDynamicVolumeIv = rootView.findViewById(id);
      if (itemDynamicVolumeIv == null) {
        break missingId;
      }

      id = R.id.iv_video_switch;
      ImageView ivVideoSwitch = rootView.findViewById(id);
      if (ivVideoSwitch == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      FrameLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      return new ItemDynamicVideoBinding((ConstraintLayout) rootView, itemDynamicIvRoll,
          itemDynamicIvVideoCover, itemDynamicTvVideoTime, itemDynamicVideoContainer,
          itemDynamicVolumeIv, ivVideoSwitch, rlVideo);
    }
    // Only reachable by a break. For example, if iv_video_switch is absent, the four views before
    // it were found, rlVideo is never searched, and the message names R.id.iv_video_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDynamicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so inflate returns the item root for bind rather than parent. Parent
    // still supplies layout params, and attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.item_dynamic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
