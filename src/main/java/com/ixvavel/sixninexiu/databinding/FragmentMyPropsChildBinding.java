/*
 * Holds a typed reference to the single RecyclerView of the fragment_my_props_child layout, whose
 * root is a ConstraintLayout. inflate creates the tree and passes its root to bind. bind finds
 * rv_my_prop by id, then either returns the holder or throws a NullPointerException naming that
 * id.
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

public final class FragmentMyPropsChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMyProp;

  private FragmentMyPropsChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMyProp) {
    this.rootView = rootView;
    this.rvMyProp = rvMyProp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPropsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPropsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the actual attach happens below, and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_my_props_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPropsChildBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the id reported on failure is always rv_my_prop.
    missingId: {
      id = R.id.rv_my_prop;
      RecyclerView rvMyProp = rootView.findViewById(id);
      if (rvMyProp == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new FragmentMyPropsChildBinding((ConstraintLayout) rootView, rvMyProp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
