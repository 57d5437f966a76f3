/*
 * Binds the fragment_discovery_rangking_lable layout, whose LinearLayout root holds a RecyclerView
 * and an SViewPager, to final fields. Inflating or binding an existing root both go through bind.
 * bind throws a NullPointerException naming the first missing id instead of returning a partial
 * binding.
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

public final class FragmentDiscoveryRangkingLableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SViewPager vpDiscoveryChild;

  /**
   * This constructor is private and is fed only views that bind has checked for null.
   */
  private FragmentDiscoveryRangkingLableBinding(@NonNull LinearLayout rootView,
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
  public static FragmentDiscoveryRangkingLableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryRangkingLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching so the returned view is the layout root. A supplied parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_discovery_rangking_lable, parent, false);
    // Attaching requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryRangkingLableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries the missing id to the error path below.
    // recycler_view is checked before vp_discovery_child.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vp_discovery_child;
      SViewPager vpDiscoveryChild = (SViewPager) rootView.findViewById(id);
      if (vpDiscoveryChild == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, not a RelativeLayout as in
      // the sibling ranking layouts.
      return new FragmentDiscoveryRangkingLableBinding((LinearLayout) rootView, recyclerView,
          vpDiscoveryChild);
    }
    // The resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
