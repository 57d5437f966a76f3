/*
 * Wraps the dialog_invitable_user layout, whose ConstraintLayout root holds a single RecyclerView.
 * Inflation passes the root to bind, which looks up recycler_invitable and either returns the
 * holder or throws a NullPointerException naming that id.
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

public final class DialogInvitableUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only reference besides the root; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerInvitable;

  private DialogInvitableUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerInvitable) {
    this.rootView = rootView;
    this.recyclerInvitable = recyclerInvitable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitableUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitableUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps root as the layout's own top view. addView then attaches
    // it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invitable_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitableUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_invitable;
      RecyclerView recyclerInvitable = rootView.findViewById(id);
      if (recyclerInvitable == null) {
        break missingId;
      }

      return new DialogInvitableUserBinding((ConstraintLayout) rootView, recyclerInvitable);
    }
    // With one lookup, id can only be recycler_invitable here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
