/*
 * Holds typed references to three views inside the view_common_permission_tips layout, whose root
 * must be a ConstraintLayout. inflate builds a detached root, adds it to parent only when asked,
 * and binds it. bind resolves ids from two different R classes and throws with the first absent
 * id's resource name.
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

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ViewCommonPermissionTipsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind casts the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout rclUserMedal;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  private ViewCommonPermissionTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout rclUserMedal, @NonNull TextView tipsTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.rclUserMedal = rclUserMedal;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a null parent is accepted here; only the addView below attaches,
    // and only on request.
    View root = inflater.inflate(R.layout.view_common_permission_tips, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPermissionTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Checked first, so if it and tipsTv are both absent, only rcl_user_medal is named in the
      // message.
      id = R.id.rcl_user_medal;
      RoundConstraintLayout rclUserMedal = rootView.findViewById(id);
      if (rclUserMedal == null) {
        break missingId;
      }

      // This id and titleTv come from com.zalvotia.ttad.video's R class, so this lookup depends on
      // that module keeping these names.
      id = com.zalvotia.ttad.video.R.id.tipsTv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = com.zalvotia.ttad.video.R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast happens last. A root that is not a ConstraintLayout throws ClassCastException
      // even when all three views exist.
      return new ViewCommonPermissionTipsBinding((ConstraintLayout) rootView, rclUserMedal,
          tipsTv, titleTv);
    }
    // The message is the fixed prefix plus the full resource name. Example: a missing titleTv
    // yields its name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
