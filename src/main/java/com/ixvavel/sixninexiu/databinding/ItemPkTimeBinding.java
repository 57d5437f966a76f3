/*
 * Wraps the item_pk_time layout, exposing its ConstraintLayout root, an ImageView and a
 * RoundTextView as final fields. inflate builds the layout and hands it to bind. Bind resolves
 * both children by id and throws NullPointerException naming the first missing one.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemPkTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RoundTextView tvTime;

  private ItemPkTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RoundTextView tvTime) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pk_time, parent, false);
    // Requires a non-null parent. The view is added after inflation, so bind still receives the
    // layout's root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // ivSelect is checked before tvTime, so if both are absent, ivSelect is the one named in the
    // exception.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(R.id.ivSelect);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvTime;
      RoundTextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a wrong root type surfaces as ClassCastException
      // only when both children exist.
      return new ItemPkTimeBinding((ConstraintLayout) rootView, ivSelect, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
