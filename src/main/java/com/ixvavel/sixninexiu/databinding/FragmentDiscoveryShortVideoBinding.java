/*
 * Gives typed access to the fragment_discovery_short_video layout: a RelativeLayout root with a
 * RecyclerView and a SmartRefreshLayout. Callers inflate through either inflate overload or bind
 * an existing root. bind returns a binding only after both children are found by id, and otherwise
 * throws naming the missing id.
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

public final class FragmentDiscoveryShortVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This constructor is private, so each instance holds views that bind has already checked.
   */
  private FragmentDiscoveryShortVideoBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentDiscoveryShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached and without a parent, so no layout params come
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned. parent still
    // determines the root's layout params.
    View root = inflater.inflate(R.layout.fragment_discovery_short_video, parent, false);
    // parent must be non-null for this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a break from this block leaves the id that
    // returned null. recycler_view is searched first, then refresh_layout.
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

      // This cast succeeds only if the layout's top view is a RelativeLayout.
      return new FragmentDiscoveryShortVideoBinding((RelativeLayout) rootView, recyclerView,
          refreshLayout);
    }
    // The exception names the missing resource rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
