/*
 * Holds typed references to the views of the ns_play_live_room_activity layout, whose root must be
 * a DrawerLayout. Callers either build the tree with one of the inflate overloads, which hand the
 * new root to bind, or pass an existing root straight to bind. bind looks up each required child
 * by id and returns a fully filled instance. If any lookup fails, it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsPlayLiveRoomActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final DrawerLayout drawerLayoutScrollImpl;

  @NonNull
  public final FrameLayout flMenuView;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RelativeLayout rlRootView;

  private NsPlayLiveRoomActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayoutScrollImpl, @NonNull FrameLayout flMenuView,
      @NonNull FrameLayout main, @NonNull RelativeLayout rlRootView) {
    this.rootView = rootView;
    this.drawerLayoutScrollImpl = drawerLayoutScrollImpl;
    this.flMenuView = flMenuView;
    this.main = main;
    this.rlRootView = rlRootView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsPlayLiveRoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsPlayLiveRoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params taken
    // from parent without adding it. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ns_play_live_room_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsPlayLiveRoomActivityBinding bind(@NonNull View rootView) {
    // The root must itself be a DrawerLayout, or this cast throws ClassCastException before any
    // child id is checked.
    DrawerLayout drawerLayoutScrollImpl = (DrawerLayout) rootView;

    int id;
    // Each break jumps past the return straight to the throw, so later lookups are skipped and
    // only the first missing id is reported.
    missingId: {
      id = R.id.fl_menu_view;
      FrameLayout flMenuView = rootView.findViewById(id);
      if (flMenuView == null) {
        break missingId;
      }

      id = R.id.main;
      FrameLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rl_rootView;
      RelativeLayout rlRootView = rootView.findViewById(id);
      if (rlRootView == null) {
        break missingId;
      }

      return new NsPlayLiveRoomActivityBinding((DrawerLayout) rootView, drawerLayoutScrollImpl,
          flMenuView, main, rlRootView);
    }
    // id still holds the failed lookup: if fl_menu_view is found but main is not, the message ends
    // with the resource name of main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
