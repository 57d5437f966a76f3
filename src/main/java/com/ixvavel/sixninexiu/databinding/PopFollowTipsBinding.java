/*
 * Gives typed access to the pop_follow_tips layout: an avatar frame, an image and two text views
 * under a FrameLayout root. Either inflate overload builds the tree and passes it to bind. bind
 * finds the four children in a fixed order and returns a binding only if every one is present.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class PopFollowTipsBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, not the ConstraintLayout used by the other layouts in this package.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageFrameView ivAnchorAvatar;

  @NonNull
  public final ImageView ivFollowAnchor;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvAnchorSlogn;

  /**
   * Private, so instances come only from bind, once all four children are found.
   */
  private PopFollowTipsBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageFrameView ivAnchorAvatar, @NonNull ImageView ivFollowAnchor,
      @NonNull TextView tvAnchorName, @NonNull TextView tvAnchorSlogn) {
    this.rootView = rootView;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.ivFollowAnchor = ivFollowAnchor;
    this.tvAnchorName = tvAnchorName;
    this.tvAnchorSlogn = tvAnchorSlogn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFollowTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFollowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params, and the view is attached only on
    // request; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pop_follow_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFollowTipsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_anchor_avatar;
      // A view with this ID but a class other than CircleImageFrameView throws ClassCastException
      // at this assignment.
      CircleImageFrameView ivAnchorAvatar = rootView.findViewById(id);
      if (ivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow_anchor;
      ImageView ivFollowAnchor = rootView.findViewById(id);
      if (ivFollowAnchor == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      // Example: with tv_anchor_slogn absent, three lookups succeed, this one returns null, and
      // the message names tv_anchor_slogn.
      id = R.id.tv_anchor_slogn;
      TextView tvAnchorSlogn = rootView.findViewById(id);
      if (tvAnchorSlogn == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException.
      return new PopFollowTipsBinding((FrameLayout) rootView, ivAnchorAvatar, ivFollowAnchor,
          tvAnchorName, tvAnchorSlogn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
