/*
 * Holds typed references to five views inside the view_blind_box_gift layout, whose root must be a
 * ConstraintLayout. inflate creates a separate root view, adds it to a parent only when asked, and
 * binds that root. bind checks the ids in a fixed order and throws naming the first absent one. It
 * casts the root only after all lookups pass.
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

public final class ViewBlindBoxGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgBlindBoxRemind;

  @NonNull
  public final ImageView ivBlindBox;

  @NonNull
  public final ImageView ivBlindBoxHelp;

  @NonNull
  public final TextView tvBlindBoxName;

  @NonNull
  public final TextView tvBlindBoxRemind;

  private ViewBlindBoxGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgBlindBoxRemind, @NonNull ImageView ivBlindBox,
      @NonNull ImageView ivBlindBoxHelp, @NonNull TextView tvBlindBoxName,
      @NonNull TextView tvBlindBoxRemind) {
    this.rootView = rootView;
    this.bgBlindBoxRemind = bgBlindBoxRemind;
    this.ivBlindBox = ivBlindBox;
    this.ivBlindBoxHelp = ivBlindBoxHelp;
    this.tvBlindBoxName = tvBlindBoxName;
    this.tvBlindBoxRemind = tvBlindBoxRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlindBoxGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached, and the caller must place it in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlindBoxGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent is used only for inflation and attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.view_blind_box_gift, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlindBoxGiftBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The id is bg_blind_box_remind in snake case although the field is bgBlindBoxRemind, so
      // renaming it in the layout means changing this reference.
      id = R.id.bg_blind_box_remind;
      ImageView bgBlindBoxRemind = rootView.findViewById(id);
      if (bgBlindBoxRemind == null) {
        break missingId;
      }

      id = R.id.ivBlindBox;
      ImageView ivBlindBox = rootView.findViewById(id);
      if (ivBlindBox == null) {
        break missingId;
      }

      id = R.id.ivBlindBoxHelp;
      ImageView ivBlindBoxHelp = rootView.findViewById(id);
      if (ivBlindBoxHelp == null) {
        break missingId;
      }

      id = R.id.tvBlindBoxName;
      TextView tvBlindBoxName = rootView.findViewById(id);
      if (tvBlindBoxName == null) {
        break missingId;
      }

      id = R.id.tvBlindBoxRemind;
      TextView tvBlindBoxRemind = rootView.findViewById(id);
      if (tvBlindBoxRemind == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all five lookups succeed, so a missing child is reported first.
      return new ViewBlindBoxGiftBinding((ConstraintLayout) rootView, bgBlindBoxRemind, ivBlindBox,
          ivBlindBoxHelp, tvBlindBoxName, tvBlindBoxRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
