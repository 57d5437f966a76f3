/*
 * Wraps the view tree of R.layout.layout_pk_new_mode so callers reach its four id'd children as
 * typed final fields. Both inflate overloads end in bind, which resolves every id under the given
 * root and only then calls the private constructor, so no instance exists with a missing view. The
 * root stays private and is returned by getRoot.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * A view binding class for the layout {@code R.layout.layout_pk_new_mode} that we can
 * access all the views with an id. Each view binding class implements {@link ViewBinding} so that
 * it can be accessed as a static type for shared code.
 */
public final class LayoutPkNewModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPkResultLeft;

  @NonNull
  public final ImageView ivPkResultRight;

  @NonNull
  public final ImageView ivPkTip;

  @NonNull
  public final FrameLayout pkContainerLayout;

  private LayoutPkNewModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPkResultLeft, @NonNull ImageView ivPkResultRight,
      @NonNull ImageView ivPkTip, @NonNull FrameLayout pkContainerLayout) {
    this.rootView = rootView;
    this.ivPkResultLeft = ivPkResultLeft;
    this.ivPkResultRight = ivPkResultRight;
    this.ivPkTip = ivPkTip;
    this.pkContainerLayout = pkContainerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkNewModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the returned root detached, with no layout parameters
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkNewModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so a non-null parent only supplies
    // layout parameters; attaching is done by addView below, and attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pk_new_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkNewModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break from this labeled block skips the return and leaves id holding the lookup that
    // failed, so the code after the block can name it.
    missingId: {
      id = R.id.iv_pk_result_left;
      ImageView ivPkResultLeft = rootView.findViewById(id);
      if (ivPkResultLeft == null) {
        break missingId;
      }

      id = R.id.iv_pk_result_right;
      ImageView ivPkResultRight = rootView.findViewById(id);
      if (ivPkResultRight == null) {
        break missingId;
      }

      id = R.id.iv_pk_tip;
      ImageView ivPkTip = rootView.findViewById(id);
      if (ivPkTip == null) {
        break missingId;
      }

      id = R.id.pkContainerLayout;
      FrameLayout pkContainerLayout = rootView.findViewById(id);
      if (pkContainerLayout == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new LayoutPkNewModeBinding((ConstraintLayout) rootView, ivPkResultLeft,
          ivPkResultRight, ivPkTip, pkContainerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
