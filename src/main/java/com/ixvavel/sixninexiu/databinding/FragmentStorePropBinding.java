/*
 * Binds fragment_store_prop, whose ConstraintLayout root must contain a single required
 * RecyclerView with the id rv_store_props. Inflate creates the tree and passes it to bind. Bind
 * throws with that id's resource name if the list is absent, and otherwise builds the binding.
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

public final class FragmentStorePropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvStoreProps;

  private FragmentStorePropBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvStoreProps) {
    this.rootView = rootView;
    this.rvStoreProps = rvStoreProps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorePropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorePropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call. The addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorePropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_store_props;
      RecyclerView rvStoreProps = (RecyclerView) rootView.findViewById(id);
      if (rvStoreProps == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new FragmentStorePropBinding((ConstraintLayout) rootView, rvStoreProps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
