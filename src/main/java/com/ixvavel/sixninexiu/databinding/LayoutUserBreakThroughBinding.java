/*
 * Wraps the layout_user_break_through layout, which inflate creates and bind checks. bind requires
 * a TextView with id userBrokenTips and a RoundedImageView with id user_head_iv under the root,
 * and the root must be a ConstraintLayout. The ids are tried in that order, and the first one
 * missing is named in the NullPointerException that bind throws.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;

public final class LayoutUserBreakThroughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userBrokenTips;

  @NonNull
  public final RoundedImageView userHeadIv;

  private LayoutUserBreakThroughBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userBrokenTips, @NonNull RoundedImageView userHeadIv) {
    this.rootView = rootView;
    this.userBrokenTips = userBrokenTips;
    this.userHeadIv = userHeadIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserBreakThroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserBreakThroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root. A given parent only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_break_through, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserBreakThroughBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userBrokenTips;
      TextView userBrokenTips = rootView.findViewById(id);
      if (userBrokenTips == null) {
        break missingId;
      }

      id = R.id.user_head_iv;
      RoundedImageView userHeadIv = rootView.findViewById(id);
      if (userHeadIv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new LayoutUserBreakThroughBinding((ConstraintLayout) rootView, userBrokenTips,
          userHeadIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
