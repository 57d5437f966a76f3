/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout inside a search-child layout
 * rooted at a ConstraintLayout. inflate builds the tree and passes it to bind. bind resolves the
 * list first, then the refresh layout, and builds the instance only when both exist.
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
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentSearchChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSearchChild;

  @NonNull
  public final SmartRefreshLayout searchRefresh;

  private FragmentSearchChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSearchChild, @NonNull SmartRefreshLayout searchRefresh) {
    this.rootView = rootView;
    this.rvSearchChild = rvSearchChild;
    this.searchRefresh = searchRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; attaching is done separately, so
    // the flag alone decides it.
    View root = inflater.inflate(R.layout.fragment_search_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found. For example, a tree with rvSearchChild but no searchRefresh reaches the throw with id
    // equal to R.id.searchRefresh.
    missingId: {
      id = R.id.rvSearchChild;
      RecyclerView rvSearchChild = rootView.findViewById(id);
      if (rvSearchChild == null) {
        break missingId;
      }

      id = R.id.searchRefresh;
      SmartRefreshLayout searchRefresh = rootView.findViewById(id);
      if (searchRefresh == null) {
        break missingId;
      }

      return new FragmentSearchChildBinding((ConstraintLayout) rootView, rvSearchChild,
          searchRefresh);
    }
    // getResourceName gives the full "package:type/entry" name, so the message names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
