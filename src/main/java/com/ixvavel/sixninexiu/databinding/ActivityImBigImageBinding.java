/*
 * Binds the big image layout, where the ConstraintLayout root also serves as consBigImg and one
 * ImageView is found by id. Both inflate overloads create the tree and hand it to bind, which
 * fails fast when the image view is absent.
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

public final class ActivityImBigImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consBigImg;

  @NonNull
  public final ImageView imageview;

  private ActivityImBigImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBigImg, @NonNull ImageView imageview) {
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
  public static ActivityImBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_im_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImBigImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // consBigImg is the root cast directly, so it and rootView are one object; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout consBigImg = (ConstraintLayout) rootView;

      id = R.id.imageview;
      // findViewById searches the root and its descendants, so the ImageView may sit at any depth.
      // A null result exits the labeled block to the throw below.
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      return new ActivityImBigImageBinding((ConstraintLayout) rootView, consBigImg, imageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
