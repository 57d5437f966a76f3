/*
 * Binds the ns_tencent_messagelayout layout to a RecyclerView, a SmartRefreshLayout and an
 * included title bar, all under a LinearLayout root. bind resolves them in that order and turns
 * the title bar's view into a nested TitleTabBarBinding. It throws naming the first ID not found.
 * inflate only loads the layout and hands the root to bind.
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

public final class NsTencentMessagelayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds a nested binding rather than a View, so the title bar's children are reached through it.
   */
  @NonNull
  public final TitleTabBarBinding titleLayout;

  private NsTencentMessagelayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleTabBarBinding titleLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsTencentMessagelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsTencentMessagelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it; otherwise the
    // root stays detached.
    View root = inflater.inflate(R.layout.ns_tencent_messagelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsTencentMessagelayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Only presence is checked here; the title bar's own children are resolved by
      // TitleTabBarBinding.bind with this view as its root.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleTabBarBinding binding_titleLayout = TitleTabBarBinding.bind(titleLayout);

      return new NsTencentMessagelayoutBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          binding_titleLayout);
    }
    // id still holds the failed lookup, for example R.id.refreshLayout when the list was found but
    // the refresh layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
