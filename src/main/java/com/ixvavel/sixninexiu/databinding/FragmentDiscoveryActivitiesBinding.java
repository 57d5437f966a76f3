/*
 * Binds the fragment_discovery_activities layout: a RelativeLayout root with a RippleImageButton,
 * a RecyclerView, a SmartRefreshLayout and a title RelativeLayout. Both inflate overloads funnel
 * into bind. bind resolves the four children by id in declaration order and either returns a
 * binding holding all of them or throws naming the first absent id. The binding keeps no reference
 * to a parent; attaching is the caller's choice via attachToParent.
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
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class FragmentDiscoveryActivitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * rlTitle is a child looked up by id, separate from the RelativeLayout root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  private FragmentDiscoveryActivitiesBinding(@NonNull RelativeLayout rootView,
      @NonNull RippleImageButton leftBtn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery_activities, parent, false);
    // Attaching after inflating with attachToRoot false keeps the returned View the layout root,
    // which bind needs as its starting point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryActivitiesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Every lookup searches below rootView only; a missing refresh_layout, for example, stops at
    // the third check, so rl_title is never searched.
    missingId: {
      id = R.id.left_btn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      return new FragmentDiscoveryActivitiesBinding((RelativeLayout) rootView, leftBtn,
          recyclerView, refreshLayout, rlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
