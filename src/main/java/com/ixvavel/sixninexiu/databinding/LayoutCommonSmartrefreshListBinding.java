/*
 * Gives typed access to layout_common_smartrefresh_list: the LinearLayout root, also exposed as
 * llData, a RecyclerView and a SmartRefreshLayout found inside it. inflate creates the tree and
 * delegates to bind. bind searches the tree for recyclerView first and then refreshLayout, and
 * stops at the first one missing.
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
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class LayoutCommonSmartrefreshListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private LayoutCommonSmartrefreshListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llData, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llData = llData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSmartrefreshListBinding bind(@NonNull View rootView) {
    // llData is the root cast to LinearLayout, not a separate child. Binding a root of any other
    // type fails here with ClassCastException, before any id lookup.
    LinearLayout llData = (LinearLayout) rootView;

    // id is reassigned before each findViewById, so the failure path can report exactly which
    // lookup returned null. For example, if recyclerView is found but refreshLayout is not, the
    // message names refreshLayout.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object as llData, so both
      // fields stay interchangeable.
      return new LayoutCommonSmartrefreshListBinding((LinearLayout) rootView, llData, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCommonSmartrefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSmartrefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding to it below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_smartrefresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
