/*
 * Holds typed references to the views of the mb_liveroom_empty_layout layout: a FrameLayout root,
 * exposed both by getRoot() and as layoutEmpty, plus the child found under view_touch. inflate
 * builds the view tree and hands its root to bind. bind looks up the child and either returns a
 * binding or throws, naming the id it could not find.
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

public final class MbLiveroomEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutEmpty;

  @NonNull
  public final View viewTouch;

  private MbLiveroomEmptyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutEmpty, @NonNull View viewTouch) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveroomEmptyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root itself is the layoutEmpty view, so rootView and layoutEmpty are the same object.
      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      FrameLayout layoutEmpty = (FrameLayout) rootView;

      id = R.id.view_touch;
      View viewTouch = rootView.findViewById(id);
      if (viewTouch == null) {
        break missingId;
      }

      return new MbLiveroomEmptyLayoutBinding((FrameLayout) rootView, layoutEmpty, viewTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MbLiveroomEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveroomEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. attachToParent true then adds it here, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.mb_liveroom_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
