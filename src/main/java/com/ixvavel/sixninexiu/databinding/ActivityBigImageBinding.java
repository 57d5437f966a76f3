/*
 * Holds typed references to the activity_big_image layout: its ConstraintLayout root and one
 * ImageView. inflate creates the tree and passes it to bind, which finds the ImageView by id and
 * either builds the holder or throws naming the missing id.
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

public final class ActivityBigImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consBigImg;

  @NonNull
  public final ImageView imageview;

  private ActivityBigImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBigImg, @NonNull ImageView imageview) {
    // rootView and consBigImg are set from the same object by bind, so both fields refer to one
    // ConstraintLayout.
    this.rootView = rootView;
    this.consBigImg = consBigImg;
    this.imageview = imageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is used only to build the root's params; attaching goes through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigImageBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is not found.
    int id;
    missingId: {
      // The root itself is this view, taken by cast without a lookup, so there is no null check
      // and id is not yet set here.
      ConstraintLayout consBigImg = (ConstraintLayout) rootView;

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      // The cast is repeated for the root field; a root that is not a ConstraintLayout fails at
      // the earlier cast.
      return new ActivityBigImageBinding((ConstraintLayout) rootView, consBigImg, imageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
