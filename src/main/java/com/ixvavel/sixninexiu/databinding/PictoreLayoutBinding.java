/*
 * Binds the pictore_layout view tree: a RelativeLayout root holding two further RelativeLayouts, a
 * CardView, an ImageView and a ProgressBar. inflate creates the tree and calls bind, which
 * requires all five children and throws naming the first one it cannot find. Callers reach the
 * root through getRoot and the children through the final fields.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PictoreLayoutBinding implements ViewBinding {
/**
 * Typed as RelativeLayout because bind casts the supplied root to that class.
 */
@NonNull private final RelativeLayout rootView;

@NonNull public final RelativeLayout black;

@NonNull public final CardView cvBg;

@NonNull public final ImageView ivItem;

@NonNull public final ProgressBar mengcengProgressber;

@NonNull public final RelativeLayout rlTest;

private PictoreLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout black,
    @NonNull CardView cvBg, @NonNull ImageView ivItem, @NonNull ProgressBar mengcengProgressber,
    @NonNull RelativeLayout rlTest) {
  this.rootView = rootView;
  this.black = black;
  this.cvBg = cvBg;
  this.ivItem = ivItem;
  this.mengcengProgressber = mengcengProgressber;
  this.rlTest = rlTest;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static PictoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PictoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Parent supplies layout params only; the root is attached below just when attachToParent is
  // true, which then needs a non-null parent.
  View root = inflater.inflate(R.layout.pictore_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PictoreLayoutBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // Search order is black, cv_bg, iv_item, mengceng_progressber, rl_test, and id always holds
    // the one currently being searched.
    id = R.id.black;
    RelativeLayout black = rootView.findViewById(id);
    if (black == null) {
      break missingId;
    }

    id = R.id.cv_bg;
    CardView cvBg = rootView.findViewById(id);
    if (cvBg == null) {
      break missingId;
    }

    id = R.id.iv_item;
    ImageView ivItem = rootView.findViewById(id);
    if (ivItem == null) {
      break missingId;
    }

    id = R.id.mengceng_progressber;
    ProgressBar mengcengProgressber = rootView.findViewById(id);
    if (mengcengProgressber == null) {
      break missingId;
    }

    id = R.id.rl_test;
    RelativeLayout rlTest = rootView.findViewById(id);
    if (rlTest == null) {
      break missingId;
    }

    // Runs after all five lookups succeed; a root of another type throws ClassCastException rather
    // than the missing-view error.
    return new PictoreLayoutBinding((RelativeLayout) rootView, black, cvBg, ivItem,
        mengcengProgressber, rlTest);
  }
  // Resolves to a name such as "com.ixvavel.sixninexiu:id/iv_item".
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
