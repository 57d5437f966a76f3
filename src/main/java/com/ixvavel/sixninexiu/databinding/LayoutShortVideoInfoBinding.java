/*
 * Holds typed references to the views of the layout_short_video_info layout. inflate builds the
 * tree and passes its root to bind, which looks up two FrameLayout children by id and throws
 * naming the first one absent. One of the three public fields refers to the root itself rather
 * than a child.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutShortVideoInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flShowFrag;

  /**
   * Refers to the same object as rootView, so it and getRoot() give the same view.
   */
  @NonNull
  public final ConstraintLayout shortVideoLayout;

  @NonNull
  public final FrameLayout videoTextureView;

  private LayoutShortVideoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flShowFrag, @NonNull ConstraintLayout shortVideoLayout,
      @NonNull FrameLayout videoTextureView) {
    this.rootView = rootView;
    this.flShowFrag = flShowFrag;
    this.shortVideoLayout = shortVideoLayout;
    this.videoTextureView = videoTextureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own root, with parent only supplying
    // layout params.
    View root = inflater.inflate(R.layout.layout_short_video_info, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortVideoInfoBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    missingId: {
      // Checked before the root is cast, so a missing fl_show_frag is reported even when the root
      // is not a ConstraintLayout.
      id = R.id.fl_show_frag;
      FrameLayout flShowFrag = (FrameLayout) rootView.findViewById(id);
      if (flShowFrag == null) {
        break missingId;
      }

      // The root view itself is the short video layout.
      ConstraintLayout shortVideoLayout = (ConstraintLayout) rootView;

      id = R.id.video_texture_view;
      FrameLayout videoTextureView = (FrameLayout) rootView.findViewById(id);
      if (videoTextureView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout again here; it is the same reference as
      // shortVideoLayout, so a root of another class would already have thrown ClassCastException
      // above.
      return new LayoutShortVideoInfoBinding((ConstraintLayout) rootView, flShowFrag,
          shortVideoLayout, videoTextureView);
    }
    // For example, a missing video view yields a message ending in ":id/video_texture_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
