/*
 * Wraps the ns_liveroom layout, whose FrameLayout root holds a single LiveRoomSwitchLayout, and
 * exposes that view as a field. inflate loads the layout and passes its root to bind, which looks
 * up the child by id. If the child is absent, bind throws a NullPointerException, so
 * liveRoomSwitchRoot is never null on a built instance.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomSwitchLayout;

public final class NsLiveroomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveRoomSwitchLayout liveRoomSwitchRoot;

  private NsLiveroomBinding(@NonNull FrameLayout rootView,
      @NonNull LiveRoomSwitchLayout liveRoomSwitchRoot) {
    this.rootView = rootView;
    this.liveRoomSwitchRoot = liveRoomSwitchRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLiveroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLiveroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params for that container
    // while still returning the root itself. A true attachToParent then needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.ns_liveroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLiveroomBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.live_room_switch_root;
      LiveRoomSwitchLayout liveRoomSwitchRoot = rootView.findViewById(id);
      if (liveRoomSwitchRoot == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new NsLiveroomBinding((FrameLayout) rootView, liveRoomSwitchRoot);
    }
    // live_room_switch_root is the only lookup, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
