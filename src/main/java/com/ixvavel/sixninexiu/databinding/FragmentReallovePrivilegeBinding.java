/*
 * Binds the fragment_reallove_privilege layout, a ConstraintLayout containing a single
 * RecyclerView at rv_reallove_privilege. inflate builds the tree, and bind either returns the
 * binding or throws a NullPointerException naming that id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FragmentReallovePrivilegeBinding implements ViewBinding {
  
/**
 * Top view, cast to ConstraintLayout in bind. A root of another class throws ClassCastException
 * instead of the missing-view error.
 */
@NonNull
  
private final ConstraintLayout rootView;
  
@NonNull
  public final RecyclerView rvReallovePrivilege;

  private FragmentReallovePrivilegeBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvReallovePrivilege) {
    this.rootView = rootView;
    this.rvReallovePrivilege = rvReallovePrivilege;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReallovePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams until a container
    // assigns its defaults on addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReallovePrivilegeBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reallove_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReallovePrivilegeBinding bind(@NonNull View rootView) {
    // id holds the required view that could not be found, for the error message.
    int id;
    missingId: {
      // A single lookup with no break: a null result leaves the block at its closing brace and
      // reaches the throw with id set to rv_reallove_privilege.
      id = R.id.rv_reallove_privilege;
      RecyclerView rvReallovePrivilege = rootView.findViewById(id);
      if (rvReallovePrivilege != null) {
        return new FragmentReallovePrivilegeBinding((ConstraintLayout) rootView,
            rvReallovePrivilege);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
