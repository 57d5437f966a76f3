/*
 * Wraps one inflated item_reallove_privilege layout and keeps direct references to its image,
 * level label and name label, so callers do not repeat lookups. Callers either use one of the two
 * inflate methods, which both end in bind, or pass an already inflated view to bind. bind looks up
 * each child by id and stops with an exception if any is absent, so a constructed instance always
 * holds non-null views.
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
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemReallovePrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root cast to ConstraintLayout for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout clReallovePrivilege;

  @NonNull
  public final ImageView ivReallovePrivilege;

  @NonNull
  public final RoundTextView tvReallovePrivilegeLevel;

  @NonNull
  public final TextView tvReallovePrivilegeName;

  private ItemReallovePrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReallovePrivilege, @NonNull ImageView ivReallovePrivilege,
      @NonNull RoundTextView tvReallovePrivilegeLevel, @NonNull TextView tvReallovePrivilegeName) {
    this.rootView = rootView;
    this.clReallovePrivilege = clReallovePrivilege;
    this.ivReallovePrivilege = ivReallovePrivilege;
    this.tvReallovePrivilegeLevel = tvReallovePrivilegeLevel;
    this.tvReallovePrivilegeName = tvReallovePrivilegeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReallovePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReallovePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching it. The view is added below instead because inflating with true would return the
    // parent rather than the item root, and bind would then look up ids from the wrong view.
    View root = inflater.inflate(R.layout.item_reallove_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReallovePrivilegeBinding bind(@NonNull View rootView) {
    ConstraintLayout clReallovePrivilege = (ConstraintLayout) rootView;

    // id holds the first view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.iv_reallove_privilege;
      ImageView ivReallovePrivilege = (ImageView) rootView.findViewById(id);
      if (ivReallovePrivilege == null) {
        break missingId;
      }

      id = R.id.tv_reallove_privilege_level;
      RoundTextView tvReallovePrivilegeLevel = (RoundTextView) rootView.findViewById(id);
      if (tvReallovePrivilegeLevel == null) {
        break missingId;
      }

      id = R.id.tv_reallove_privilege_name;
      TextView tvReallovePrivilegeName = (TextView) rootView.findViewById(id);
      if (tvReallovePrivilegeName == null) {
        break missingId;
      }

      return new ItemReallovePrivilegeBinding((ConstraintLayout) rootView, clReallovePrivilege,
          ivReallovePrivilege, tvReallovePrivilegeLevel, tvReallovePrivilegeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
