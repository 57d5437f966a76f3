/*
 * Wraps the live_room_face_gridview layout, whose root view is itself the only bound GridView, so
 * getRoot and gvEmtion return the same object. The inflate overloads create that layout and pass
 * it to bind, which does no ID lookup.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LiveRoomFaceGridviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView gvEmtion;

  private LiveRoomFaceGridviewBinding(@NonNull GridView rootView, @NonNull GridView gvEmtion) {
    this.rootView = rootView;
    this.gvEmtion = gvEmtion;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomFaceGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFaceGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the GridView root, not parent, comes back; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_face_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomFaceGridviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the root itself is the grid; a root of any other type
    // throws ClassCastException here.
    GridView gvEmtion = (GridView) rootView;

    return new LiveRoomFaceGridviewBinding((GridView) rootView, gvEmtion);
  }
}
