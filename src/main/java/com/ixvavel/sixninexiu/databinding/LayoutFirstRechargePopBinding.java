/*
 * Binds the first-recharge popup layout: a tip text and an angle image inside a ConstraintLayout
 * root. inflate passes the new root to bind. bind finds both children by ID and returns a binding,
 * or throws NullPointerException naming the first ID that has no view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutFirstRechargePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstRechargeTip;

  @NonNull
  public final ImageView ivAngle;

  private LayoutFirstRechargePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstRechargeTip, @NonNull ImageView ivAngle) {
    this.rootView = rootView;
    this.firstRechargeTip = firstRechargeTip;
    this.ivAngle = ivAngle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstRechargePopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the popup root is returned detached, with params only from its own
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstRechargePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so that the check below alone decides whether the root joins the
    // parent.
    View root = inflater.inflate(R.layout.layout_first_recharge_pop, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstRechargePopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The tip is looked up first, so if both views are missing the message names
    // first_recharge_tip.
    missingId: {
      id = R.id.first_recharge_tip;
      TextView firstRechargeTip = rootView.findViewById(id);
      if (firstRechargeTip == null) {
        break missingId;
      }

      id = R.id.ivAngle;
      ImageView ivAngle = rootView.findViewById(id);
      if (ivAngle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutFirstRechargePopBinding((ConstraintLayout) rootView, firstRechargeTip,
          ivAngle);
    }
    // Maps the failing ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
