/*
 * Gives typed access to the four required views of the include_romantic_count_down layout, whose
 * root is a ConstraintDragLayout. Both inflate overloads inflate the tree, optionally attach it,
 * and then hand it to bind. bind can also be called on a tree that already exists. It looks up
 * each view once and keeps it in a final field, so later access needs no search of the hierarchy.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ConstraintDragLayout;
import com.ixvavel.sixninexiu.view.CountDownTextView;

public final class IncludeRomanticCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintDragLayout rootView;

  @NonNull
  public final Group groupRomantic;

  @NonNull
  public final ImageView ivSendBlessings;

  @NonNull
  public final ImageView ivSugar;

  @NonNull
  public final CountDownTextView tvCountDown;

  private IncludeRomanticCountDownBinding(@NonNull ConstraintDragLayout rootView,
      @NonNull Group groupRomantic, @NonNull ImageView ivSendBlessings, @NonNull ImageView ivSugar,
      @NonNull CountDownTextView tvCountDown) {
    this.rootView = rootView;
    this.groupRomantic = groupRomantic;
    this.ivSendBlessings = ivSendBlessings;
    this.ivSugar = ivSugar;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintDragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRomanticCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRomanticCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the parent's layout params. With attachToParent
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.include_romantic_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRomanticCountDownBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // ID. Only the first missing view, in this order, is reported: if ivSugar and tvCountDown are
    // both absent, the message names ivSugar.
    missingId: {
      id = R.id.groupRomantic;
      Group groupRomantic = rootView.findViewById(id);
      if (groupRomantic == null) {
        break missingId;
      }

      id = R.id.ivSendBlessings;
      ImageView ivSendBlessings = rootView.findViewById(id);
      if (ivSendBlessings == null) {
        break missingId;
      }

      id = R.id.ivSugar;
      ImageView ivSugar = rootView.findViewById(id);
      if (ivSugar == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      CountDownTextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root itself must be a
      // ConstraintDragLayout, or the cast throws ClassCastException.
      return new IncludeRomanticCountDownBinding((ConstraintDragLayout) rootView, groupRomantic,
          ivSendBlessings, ivSugar, tvCountDown);
    }
    // getResourceName gives the full package:id/name form, so the message ends in something like
    // id/tvCountDown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
