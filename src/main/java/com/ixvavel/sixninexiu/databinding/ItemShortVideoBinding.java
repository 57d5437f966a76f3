/*
 * Binds item_short_video, whose root is a KPSwitchRootRelativeLayout, to a cover ImageView and a
 * FrameLayout found by id. bind first finds cover_image, then casts the root for
 * homeVideoRootLayout, then finds video_texture_view. The first missing child ends the block and
 * is reported by name in a NullPointerException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kpswitch.widget.KPSwitchRootRelativeLayout;
import com.ixvavel.sixninexiu.R;

public final class ItemShortVideoBinding implements ViewBinding {
  @NonNull
  private final KPSwitchRootRelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  /**
   * This is the same object as rootView, exposed under a public name.
   */
  @NonNull
  public final KPSwitchRootRelativeLayout homeVideoRootLayout;

  /**
   * Declared as a FrameLayout, so the view with this id in the layout must be a FrameLayout or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout videoTextureView;

  private ItemShortVideoBinding(@NonNull KPSwitchRootRelativeLayout rootView,
      @NonNull ImageView coverImage,
      @NonNull KPSwitchRootRelativeLayout homeVideoRootLayout,
      @NonNull FrameLayout videoTextureView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.homeVideoRootLayout = homeVideoRootLayout;
    this.videoTextureView = videoTextureView;
  }

  @Override
  @NonNull
  public KPSwitchRootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done below.
    View root = inflater.inflate(R.layout.item_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(R.id.cover_image);
      if (coverImage == null) {
        break missingId;
      }

      // The cast sits between the two lookups. If cover_image is missing, the NullPointerException
      // comes first; otherwise a wrong root type throws ClassCastException before
      // video_texture_view is checked.
      KPSwitchRootRelativeLayout homeVideoRootLayout = (KPSwitchRootRelativeLayout) rootView;

      id = R.id.video_texture_view;
      FrameLayout videoTextureView = rootView.findViewById(R.id.video_texture_view);
      if (videoTextureView == null) {
        break missingId;
      }

      return new ItemShortVideoBinding((KPSwitchRootRelativeLayout) rootView, coverImage,
          homeVideoRootLayout, videoTextureView);
    }
    // Reached only by a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
