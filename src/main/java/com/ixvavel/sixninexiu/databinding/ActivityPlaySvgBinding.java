/*
 * Binds the activity_play_svg layout, whose only bound view is its FrameLayout root. bind looks up
 * no child IDs, so it cannot fail for a missing view; it only checks for null and casts.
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

import java.util.Objects;

public final class ActivityPlaySvgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout consParent2;

  private ActivityPlaySvgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout consParent2) {
    this.rootView = rootView;
    this.consParent2 = consParent2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaySvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaySvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play_svg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaySvgBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView when given null, before the cast below
    // can run.
    Objects.requireNonNull(rootView, "rootView");
    // consParent2 is the root view itself, not a child looked up by ID, so both fields refer to
    // the same object.
    FrameLayout consParent2 = (FrameLayout) rootView;

    // Requires the root to be a FrameLayout; any other view class throws ClassCastException here.
    return new ActivityPlaySvgBinding((FrameLayout) rootView, consParent2);
  }
}
