/*
 * Wraps the inflated dialog_launch_pk layout so that callers reach its six child views as typed
 * fields instead of calling findViewById themselves. Both inflate overloads build the view tree
 * and hand it to bind. bind looks up each child by id in a fixed order and stops at the first one
 * that is absent. A binding keeps only the references taken at bind time, so it stays tied to that
 * one view tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogLaunchPkBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPkHint;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so every instance comes from bind, which has already found each view.
   */
  private DialogLaunchPkBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView tvCancel, @NonNull TextView tvNum, @NonNull TextView tvPkHint,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvNum = tvNum;
    this.tvPkHint = tvPkHint;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLaunchPkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot turn the root's layout_ attributes into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLaunchPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A given parent still supplies the root's layout params, and the
    // call returns the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_launch_pk, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLaunchPkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if tvNum is absent, the break runs while id still holds R.id.tvNum. The lookups for
    // tvPkHint through tvTitle2 never run, and the exception names tvNum.
    missingId: {
      id = R.id.tvCancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPkHint;
      TextView tvPkHint = rootView.findViewById(id);
      if (tvPkHint == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // This cast runs only after all six lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogLaunchPkBinding((RoundConstraintLayout) rootView, tvCancel, tvNum, tvPkHint,
          tvTime, tvTitle, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
