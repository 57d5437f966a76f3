/*
 * Gives typed access to the single PhotoView in the item_image_preview layout, whose root is a
 * ConstraintLayout. inflate builds the tree from the layout and hands it to bind. bind finds the
 * PhotoView by id or throws with that id's resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.photoview.PhotoView;

public final class ItemImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView ivPhotoPhotoview;

  private ItemImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView ivPhotoPhotoview) {
    this.rootView = rootView;
    this.ivPhotoPhotoview = ivPhotoPhotoview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePreviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the lookup that failed.
    int id;
    // With a single lookup, the only id this block can ever report is iv_photo_photoview.
    missingId: {
      id = R.id.iv_photo_photoview;
      PhotoView ivPhotoPhotoview = rootView.findViewById(id);
      if (ivPhotoPhotoview == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a ConstraintLayout throws
      // ClassCastException after the PhotoView has been found.
      return new ItemImagePreviewBinding((ConstraintLayout) rootView, ivPhotoPhotoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
