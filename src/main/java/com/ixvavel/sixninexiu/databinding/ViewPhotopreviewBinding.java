/*
 * Binds the photo-preview layout: a FrameLayout root holding a GestureImageView and a loading
 * ProgressBar. inflate builds the view tree and hands its root to bind, which finds both children
 * by id and either returns the binding or throws with the first missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.gestureimageview.GestureImageView;

public final class ViewPhotopreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GestureImageView ivContentVpp;

  /**
   * Same object as rootView; bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ProgressBar pbLoadingVpp;

  private ViewPhotopreviewBinding(@NonNull FrameLayout rootView,
      @NonNull GestureImageView ivContentVpp, @NonNull FrameLayout layout,
      @NonNull ProgressBar pbLoadingVpp) {
    this.rootView = rootView;
    this.ivContentVpp = ivContentVpp;
    this.layout = layout;
    this.pbLoadingVpp = pbLoadingVpp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotopreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotopreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the layout root, not the parent, as what bind
    // receives; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_photopreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotopreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_content_vpp;
      GestureImageView ivContentVpp = rootView.findViewById(id);
      if (ivContentVpp == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps R.id.iv_content_vpp; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.pb_loading_vpp;
      ProgressBar pbLoadingVpp = rootView.findViewById(id);
      if (pbLoadingVpp == null) {
        break missingId;
      }

      return new ViewPhotopreviewBinding((FrameLayout) rootView, ivContentVpp, layout,
          pbLoadingVpp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
