/*
 * Binds the activity_play_layout layout, a ConstraintLayout root holding a close ImageView and a
 * CustomVideoView. inflate builds the hierarchy and calls bind, which finds both children by ID or
 * throws naming the first one absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CustomVideoView;

public final class ActivityPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMbliveClose;

  @NonNull
  public final CustomVideoView teensVideoView;

  private ActivityPlayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMbliveClose, @NonNull CustomVideoView teensVideoView) {
    this.rootView = rootView;
    this.ivMbliveClose = ivMbliveClose;
    this.teensVideoView = teensVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from the root's XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups assign id first; breaking here leaves id set to the view that was not found.
    missingId: {
      id = R.id.iv_mblive_close;
      ImageView ivMbliveClose = rootView.findViewById(id);
      if (ivMbliveClose == null) {
        break missingId;
      }

      id = R.id.teens_video_view;
      CustomVideoView teensVideoView = rootView.findViewById(id);
      if (teensVideoView == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityPlayLayoutBinding((ConstraintLayout) rootView, ivMbliveClose,
          teensVideoView);
    }
    // The numeric ID becomes its resource name for the exception message; only the first missing
    // view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
