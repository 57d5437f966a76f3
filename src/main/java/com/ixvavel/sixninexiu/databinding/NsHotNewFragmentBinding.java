/*
 * Binds a layout whose ConstraintLayout root holds a FrameLayout, a RecyclerView, a
 * SmartRefreshLayout, a NewUserCutDownView and an inner ConstraintLayout, each exposed as a final
 * field. inflate creates the tree, without attaching it by default, and passes its root to bind.
 * bind resolves the five children in order and constructs the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.NewUserCutDownView;

public final class NsHotNewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout homeVideoLayout;

  @NonNull
  public final RecyclerView hotRecy;

  @NonNull
  public final NewUserCutDownView newUserCutDownView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout userConstraint;

  private NsHotNewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout homeVideoLayout, @NonNull RecyclerView hotRecy,
      @NonNull NewUserCutDownView newUserCutDownView,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ConstraintLayout userConstraint) {
    this.rootView = rootView;
    this.homeVideoLayout = homeVideoLayout;
    this.hotRecy = hotRecy;
    this.newUserCutDownView = newUserCutDownView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.userConstraint = userConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsHotNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsHotNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout params but is not attached by the inflater.
    // Attaching is done by addView and only when requested, so attachToParent set to true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.ns_hot_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsHotNewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and its whole subtree, so how deeply these children are
    // nested does not matter, only that each ID exists somewhere beneath the root.
    missingId: {
      id = R.id.home_video_layout;
      FrameLayout homeVideoLayout = (FrameLayout) rootView.findViewById(id);
      if (homeVideoLayout == null) {
        break missingId;
      }

      id = R.id.hot_recy;
      RecyclerView hotRecy = (RecyclerView) rootView.findViewById(id);
      if (hotRecy == null) {
        break missingId;
      }

      id = R.id.new_user_cut_down_view;
      // These casts assume the layout declares exactly these custom classes under these IDs. A
      // plain view there fails with ClassCastException instead of the missing-view message.
      NewUserCutDownView newUserCutDownView = (NewUserCutDownView) rootView.findViewById(id);
      if (newUserCutDownView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.user_constraint;
      ConstraintLayout userConstraint = (ConstraintLayout) rootView.findViewById(id);
      if (userConstraint == null) {
        break missingId;
      }

      return new NsHotNewFragmentBinding((ConstraintLayout) rootView, homeVideoLayout, hotRecy,
          newUserCutDownView, smartRefreshLayout, userConstraint);
    }
    // The message is built only on the failure path. getResourceName itself throws
    // Resources.NotFoundException if id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
