/*
 * Binds the popup_reason_for_failure layout, a ConstraintLayout root with two ImageViews,
 * ivPopupTop and ivPopupBottom, and two TextViews, tvHint1 and tvTips. Callers go through inflate,
 * which inflates the layout and passes its root to bind, or they call bind on a root they already
 * have. bind checks the four children in order and either builds the binding or throws for the
 * first one missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PopupReasonForFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopupBottom;

  @NonNull
  public final ImageView ivPopupTop;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvTips;

  private PopupReasonForFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopupBottom, @NonNull ImageView ivPopupTop, @NonNull TextView tvHint1,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivPopupBottom = ivPopupBottom;
    this.ivPopupTop = ivPopupTop;
    this.tvHint1 = tvHint1;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReasonForFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReasonForFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated root even when a parent is given.
    View root = inflater.inflate(R.layout.popup_reason_for_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReasonForFailureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order is bottom image, top image, hint, tips. With iv_popup_top and tv_tips
      // both missing, only iv_popup_top is reported.
      id = R.id.iv_popup_bottom;
      ImageView ivPopupBottom = rootView.findViewById(id);
      if (ivPopupBottom == null) {
        break missingId;
      }

      id = R.id.iv_popup_top;
      ImageView ivPopupTop = rootView.findViewById(id);
      if (ivPopupTop == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = rootView.findViewById(id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new PopupReasonForFailureBinding((ConstraintLayout) rootView, ivPopupBottom,
          ivPopupTop, tvHint1, tvTips);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
