/*
 * Binds the three views of the layout_pk_group layout to typed fields: a background image and left
 * and right GroupTeamLayout panels. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks each view up by id once. Callers then read the fields without repeated
 * findViewById calls, and get an immediate exception if the layout lacks any of the views.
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
import com.ixvavel.sixninexiu.common.pk.newpk.GroupTeamLayout;

public final class LayoutPkGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final GroupTeamLayout rcGroupPkLeft;

  @NonNull
  public final GroupTeamLayout rcGroupPkRight;

  private LayoutPkGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull GroupTeamLayout rcGroupPkLeft, @NonNull GroupTeamLayout rcGroupPkRight) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.rcGroupPkLeft = rcGroupPkLeft;
    this.rcGroupPkRight = rcGroupPkRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without
    // attaching. Attaching is left to addView below, so attachToParent true with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_pk_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rc_group_pk_left;
      GroupTeamLayout rcGroupPkLeft = rootView.findViewById(id);
      if (rcGroupPkLeft == null) {
        break missingId;
      }

      id = R.id.rc_group_pk_right;
      GroupTeamLayout rcGroupPkRight = rootView.findViewById(id);
      if (rcGroupPkRight == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though every lookup succeeded.
      return new LayoutPkGroupBinding((ConstraintLayout) rootView, ivBg, rcGroupPkLeft,
          rcGroupPkRight);
    }
    // For example, if iv_bg is found but rc_group_pk_left is absent, id still holds
    // R.id.rc_group_pk_left, and getResourceName yields a package:id/rc_group_pk_left string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
