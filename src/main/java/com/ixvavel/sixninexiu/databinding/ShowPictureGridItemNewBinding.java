/*
 * Binds the show_picture_grid_item_new layout to the same pair of fields as the grid item binding
 * above: a FrameLayout root holding image and select ImageViews. The two share view IDs but
 * inflate different layout files. inflate builds the tree and bind resolves both children once or
 * throws naming the missing one.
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

public final class ShowPictureGridItemNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idItemImage;

  @NonNull
  public final ImageView idItemSelect;

  private ShowPictureGridItemNewBinding(@NonNull FrameLayout rootView,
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
  public static ShowPictureGridItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, and root layout_ attributes are dropped because there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPictureGridItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only. The add happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.show_picture_grid_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowPictureGridItemNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go image first, then select. id keeps the one being searched, so a break reports the
    // first absent view.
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

      // A root that is not a FrameLayout fails on this cast.
      return new ShowPictureGridItemNewBinding((FrameLayout) rootView, idItemImage, idItemSelect);
    }
    // Gives e.g. a name ending in ":id/id_item_image" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
