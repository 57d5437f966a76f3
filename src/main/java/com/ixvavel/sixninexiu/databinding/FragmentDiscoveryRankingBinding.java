/*
 * Connects the fragment_discovery_ranking layout to an object holding its RecyclerView and
 * SmartRefreshLayout, under a RelativeLayout root. The inflate overloads create and optionally
 * attach the view tree, then delegate to bind. bind finds both children before constructing the
 * binding and throws with the missing id's name if either is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentDiscoveryRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This constructor is only reachable through bind, after both views are confirmed non-null.
   */
  private FragmentDiscoveryRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make inflate return parent, so attachment is deferred to addView,
    // keeping root as the layout's top view.
    View root = inflater.inflate(R.layout.fragment_discovery_ranking, parent, false);
    // When the flag is true, parent cannot be null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryRankingBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable tracks the lookup in progress, so after a break it identifies the
    // view that was not found. The order is recycler_view, then refresh_layout.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The layout's top view has to be a RelativeLayout, or ClassCastException is thrown.
      return new FragmentDiscoveryRankingBinding((RelativeLayout) rootView, recyclerView,
          refreshLayout);
    }
    // The failing id is turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
