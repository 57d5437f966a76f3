/*
 * Holds typed references to the RecyclerView and StateView of the fragment_my_dressup_child
 * layout, whose root is a ConstraintLayout. inflate creates the tree and hands its root to bind.
 * bind resolves both children by id, checking rv_my_dressup first, and returns the holder. If a
 * child is absent it throws instead, naming the missing id.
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
import com.ixvavel.sixninexiu.view.StateView;

public final class FragmentMyDressupChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMyDressup;

  @NonNull
  public final StateView svStateView;

  private FragmentMyDressupChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMyDressup, @NonNull StateView svStateView) {
    this.rootView = rootView;
    this.rvMyDressup = rvMyDressup;
    this.svStateView = svStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDressupChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDressupChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for LayoutParams and attaching separately keeps this overload's result
    // the same whether or not attachToParent is set; with true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_my_dressup_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDressupChildBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup jumps past the return to the throw below, so no partial holder is
    // ever built.
    missingId: {
      id = R.id.rv_my_dressup;
      RecyclerView rvMyDressup = rootView.findViewById(id);
      if (rvMyDressup == null) {
        break missingId;
      }

      id = R.id.sv_state_view;
      StateView svStateView = rootView.findViewById(id);
      if (svStateView == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout; another root type fails this cast with
      // ClassCastException.
      return new FragmentMyDressupChildBinding((ConstraintLayout) rootView, rvMyDressup,
          svStateView);
    }
    // The resource name of the missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
