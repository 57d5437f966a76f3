/*
 * Binds the include_liveroom_more_layout tree, whose root is a LinearLayout, giving access to its
 * bannerRecycler and closeLayout children and to the root again as drawerMenuLayout. Only two ids
 * are looked up; the third field comes from casting the root, so it can never be missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class IncludeLiveroomMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bannerRecycler;

  @NonNull
  public final FrameLayout closeLayout;

  /**
   * Refers to the same object getRoot returns, so a change made through either affects the other.
   */
  @NonNull
  public final LinearLayout drawerMenuLayout;

  private IncludeLiveroomMoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bannerRecycler, @NonNull FrameLayout closeLayout,
      @NonNull LinearLayout drawerMenuLayout) {
    this.rootView = rootView;
    this.bannerRecycler = bannerRecycler;
    this.closeLayout = closeLayout;
    this.drawerMenuLayout = drawerMenuLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveroomMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveroomMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens in the next step.
    View root = inflater.inflate(R.layout.include_liveroom_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveroomMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Failure on this lookup or the next jumps past the constructor with id naming the missing
      // view.
      id = R.id.bannerRecycler;
      RecyclerView bannerRecycler = rootView.findViewById(id);
      if (bannerRecycler == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      FrameLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      // The drawer menu layout is the root view itself.
      LinearLayout drawerMenuLayout = (LinearLayout) rootView;

      // The root argument and drawerMenuLayout are the one rootView; if it were not a
      // LinearLayout, the earlier cast would already have thrown ClassCastException.
      return new IncludeLiveroomMoreLayoutBinding((LinearLayout) rootView, bannerRecycler,
          closeLayout, drawerMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
