/*
 * Binds the fragment_discovery_child layout, a LinearLayout root containing a RecyclerView and an
 * SViewPager, and exposes both as final fields. The constructor is private, so instances come only
 * from the static inflate and bind methods, and bind checks that each child exists before building
 * one.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.SViewPager;

public final class FragmentDiscoveryChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SViewPager vpDiscoveryChild;

  private FragmentDiscoveryChildBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SViewPager vpDiscoveryChild) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.vpDiscoveryChild = vpDiscoveryChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery_child, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryChildBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // recycler_view is checked before vp_discovery_child, so when both are missing only
    // recycler_view is named in the exception.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vp_discovery_child;
      SViewPager vpDiscoveryChild = rootView.findViewById(id);
      if (vpDiscoveryChild == null) {
        break missingId;
      }

      // The root cast fails if the layout root is not a LinearLayout.
      return new FragmentDiscoveryChildBinding((LinearLayout) rootView, recyclerView,
          vpDiscoveryChild);
    }
    // The exception carries the resource name, not the raw int, for example a name ending in
    // id/vp_discovery_child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
