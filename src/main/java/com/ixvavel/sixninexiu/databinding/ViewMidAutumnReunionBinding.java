/*
 * Binds the layout R.layout.view_mid_autumn_reunion, which holds two CircleImageFrameView avatars,
 * each with an ImageView frame, and a Guideline. inflate creates the view tree and passes its root
 * to bind. bind resolves all five IDs in a fixed order and builds the binding only if every one is
 * present; otherwise it throws, naming the first absent ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class ViewMidAutumnReunionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageFrameView anchorAvatar;

  @NonNull
  public final ImageView anchorAvatarFrame;

  /**
   * A ConstraintLayout helper view that positions other views through constraints and draws
   * nothing itself.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final CircleImageFrameView userAvatar;

  @NonNull
  public final ImageView userAvatarFrame;

  private ViewMidAutumnReunionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageFrameView anchorAvatar, @NonNull ImageView anchorAvatarFrame,
      @NonNull Guideline centerLine, @NonNull CircleImageFrameView userAvatar,
      @NonNull ImageView userAvatarFrame) {
    this.rootView = rootView;
    this.anchorAvatar = anchorAvatar;
    this.anchorAvatarFrame = anchorAvatarFrame;
    this.centerLine = centerLine;
    this.userAvatar = userAvatar;
    this.userAvatarFrame = userAvatarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMidAutumnReunionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMidAutumnReunionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; if attachToParent is true and parent is null, addView
    // throws before bind runs.
    View root = inflater.inflate(R.layout.view_mid_autumn_reunion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMidAutumnReunionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it holds the ID that came back null; if
    // only user_avatar is absent, the first three lookups succeed and the message names
    // user_avatar.
    missingId: {
      id = R.id.anchor_avatar;
      CircleImageFrameView anchorAvatar = rootView.findViewById(id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.anchor_avatar_frame;
      ImageView anchorAvatarFrame = rootView.findViewById(id);
      if (anchorAvatarFrame == null) {
        break missingId;
      }

      id = R.id.center_line;
      Guideline centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageFrameView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_frame;
      ImageView userAvatarFrame = rootView.findViewById(id);
      if (userAvatarFrame == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups; a root that is not a ConstraintLayout
      // throws a ClassCastException instead of the missing-ID exception.
      return new ViewMidAutumnReunionBinding((ConstraintLayout) rootView, anchorAvatar,
          anchorAvatarFrame, centerLine, userAvatar, userAvatarFrame);
    }
    // Runs only after a break, and since inflate returns bind's result directly, the exception
    // also propagates out of inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
