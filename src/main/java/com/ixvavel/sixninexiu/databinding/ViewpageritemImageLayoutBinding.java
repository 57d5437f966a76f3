/*
 * Binds the viewpageritem_image_layout layout, a RelativeLayout root holding a PhotoView and an
 * ImageView. inflate creates the tree and calls bind, which finds both views by id and stores them
 * in final fields. A missing id ends in a NullPointerException that names it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.photoview.PhotoView;

public final class ViewpageritemImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView ivPhoto;

  @NonNull
  public final ImageView ivPhotoTemporary;

  private ViewpageritemImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView ivPhoto, @NonNull ImageView ivPhotoTemporary) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPhotoTemporary = ivPhotoTemporary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageritemImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageritemImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached; when attachToParent is true it is added to the
    // parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.viewpageritem_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageritemImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_photo;
      // The view under this id must be the app's PhotoView type, or the cast throws
      // ClassCastException.
      PhotoView ivPhoto = (PhotoView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_temporary;
      ImageView ivPhotoTemporary = (ImageView) rootView.findViewById(id);
      if (ivPhotoTemporary == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type fails this cast even though both
      // children were found.
      return new ViewpageritemImageLayoutBinding((RelativeLayout) rootView, ivPhoto,
          ivPhotoTemporary);
    }
    // Reached only through a break, with id still set to the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
