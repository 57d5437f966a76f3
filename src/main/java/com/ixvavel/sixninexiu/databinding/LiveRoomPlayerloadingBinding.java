/*
 * Binds the live_room_playerloading layout: a FrameLayout root holding two ImageViews that are
 * looked up by ID. inflate builds the tree and calls bind, which checks both children in order. It
 * then returns a binding whose fields stay fixed, or throws an exception naming the first absent
 * ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LiveRoomPlayerloadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView playStatus;

  @NonNull
  public final ImageView playloadingPaint;

  private LiveRoomPlayerloadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView playStatus, @NonNull ImageView playloadingPaint) {
    this.rootView = rootView;
    this.playStatus = playStatus;
    this.playloadingPaint = playloadingPaint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPlayerloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPlayerloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the FrameLayout root; parent, if any, only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_playerloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPlayerloadingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A null lookup breaks past the return to the throw, and id still holds the ID just tried. For
    // example, id is R.id.playloading_paint when only play_status was found.
    missingId: {
      id = R.id.play_status;
      ImageView playStatus = rootView.findViewById(id);
      if (playStatus == null) {
        break missingId;
      }

      id = R.id.playloading_paint;
      ImageView playloadingPaint = rootView.findViewById(id);
      if (playloadingPaint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LiveRoomPlayerloadingBinding((FrameLayout) rootView, playStatus, playloadingPaint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
