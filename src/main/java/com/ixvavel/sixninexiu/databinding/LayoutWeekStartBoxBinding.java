/*
 * Exposes layout_week_start_box, whose root is a RoundRectProgressLayout reachable both through
 * getRoot and as weekStarLayout. bind casts the root first. It then requires an ImageView
 * weekStartBoxIv and a TextView weekStartBoxTimeTv below it, and throws a NullPointerException
 * naming the first one missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.progress.RoundRectProgressLayout;

public final class LayoutWeekStartBoxBinding implements ViewBinding {
  /**
   * The same instance as weekStarLayout, because both are the view passed to bind.
   */
  @NonNull
  private final RoundRectProgressLayout rootView;

  @NonNull
  public final RoundRectProgressLayout weekStarLayout;

  @NonNull
  public final ImageView weekStartBoxIv;

  @NonNull
  public final TextView weekStartBoxTimeTv;

  private LayoutWeekStartBoxBinding(@NonNull RoundRectProgressLayout rootView,
      @NonNull RoundRectProgressLayout weekStarLayout, @NonNull ImageView weekStartBoxIv,
      @NonNull TextView weekStartBoxTimeTv) {
    this.rootView = rootView;
    this.weekStarLayout = weekStarLayout;
    this.weekStartBoxIv = weekStartBoxIv;
    this.weekStartBoxTimeTv = weekStartBoxTimeTv;
  }

  @Override
  @NonNull
  public RoundRectProgressLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekStartBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekStartBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the layout root comes back, then added to parent
    // by hand. This needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_week_start_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekStartBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before id is set. Every break below assigns id first, so the throw never reads it
      // unassigned.
      RoundRectProgressLayout weekStarLayout = (RoundRectProgressLayout) rootView;

      id = R.id.weekStartBoxIv;
      ImageView weekStartBoxIv = rootView.findViewById(id);
      if (weekStartBoxIv == null) {
        break missingId;
      }

      id = R.id.weekStartBoxTimeTv;
      TextView weekStartBoxTimeTv = rootView.findViewById(id);
      if (weekStartBoxTimeTv == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new LayoutWeekStartBoxBinding((RoundRectProgressLayout) rootView, weekStarLayout,
          weekStartBoxIv, weekStartBoxTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
