/*
 * Binds item_home_short_video: a KPSwitchRootRelativeLayout root, a cover image and a FrameLayout.
 * bind looks up only the cover image and the FrameLayout. homeVideoRootLayout is the root view
 * itself, so it needs no lookup and cannot be missing. Every inflate path ends in bind, which
 * returns an instance only when both lookups succeed and otherwise throws, naming the ID that
 * failed.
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

public final class ItemHomeShortVideoBinding implements ViewBinding {
  @NonNull
  private final KPSwitchRootRelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  /**
   * This is the same object as the private root returned by getRoot.
   */
  @NonNull
  public final KPSwitchRootRelativeLayout homeVideoRootLayout;

  @NonNull
  public final FrameLayout videoTextureView;

  private ItemHomeShortVideoBinding(@NonNull KPSwitchRootRelativeLayout rootView,
      @NonNull ImageView coverImage, @NonNull KPSwitchRootRelativeLayout homeVideoRootLayout,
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
  public static ItemHomeShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent adds the root through addView, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_home_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeShortVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      // No ID is assigned for this step, because nothing is looked up. The cast throws
      // ClassCastException if the root is not a KPSwitchRootRelativeLayout, and this happens
      // before video_texture_view is checked.
      KPSwitchRootRelativeLayout homeVideoRootLayout = (KPSwitchRootRelativeLayout) rootView;

      id = R.id.video_texture_view;
      FrameLayout videoTextureView = rootView.findViewById(id);
      if (videoTextureView == null) {
        break missingId;
      }

      return new ItemHomeShortVideoBinding((KPSwitchRootRelativeLayout) rootView, coverImage,
          homeVideoRootLayout, videoTextureView);
    }
    // For example, if cover_image resolves but video_texture_view does not, id was last set to
    // video_texture_view, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
