/*
 * Binds the show_picture_grid_item layout, a FrameLayout root stacking two ImageViews, to typed
 * fields. inflate creates the tree and bind finds both images by ID, throwing with the resource
 * name of whichever is missing first.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ShowPictureGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idItemImage;

  @NonNull
  public final ImageView idItemSelect;

  private ShowPictureGridItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView idItemImage, @NonNull ImageView idItemSelect) {
    this.rootView = rootView;
    this.idItemImage = idItemImage;
    this.idItemSelect = idItemSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPictureGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means a detached view whose root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPictureGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams come from the parent, while attaching is done explicitly below. That requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.show_picture_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowPictureGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search. If id_item_select is missing, the break leaves id on that
    // value for the error message.
    missingId: {
      id = R.id.id_item_image;
      ImageView idItemImage = rootView.findViewById(id);
      if (idItemImage == null) {
        break missingId;
      }

      id = R.id.id_item_select;
      ImageView idItemSelect = rootView.findViewById(id);
      if (idItemSelect == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ShowPictureGridItemBinding((FrameLayout) rootView, idItemImage, idItemSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
