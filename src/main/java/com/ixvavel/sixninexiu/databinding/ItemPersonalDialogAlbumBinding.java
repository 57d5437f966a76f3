/*
 * Binds the two child views of the album item, a rounded image and a play icon, as typed fields.
 * The inflate overloads build the view tree and pass its root to bind. bind finds both children
 * and either returns a complete binding or throws, naming the first id it could not find.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;

public final class ItemPersonalDialogAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgPersonalItemIcon;

  @NonNull
  public final ImageView playIcon;

  private ItemPersonalDialogAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgPersonalItemIcon, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.imgPersonalItemIcon = imgPersonalItemIcon;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDialogAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDialogAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the call returns the item root rather than the parent. A true
    // attachToParent then adds it manually, which fails unless parent is non-null.
    View root = inflater.inflate(R.layout.item_personal_dialog_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDialogAlbumBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its id.
    int id;
    // Each break leaves id set to the lookup that failed; if play_icon is missing, its name is the
    // one reported.
    missingId: {
      id = R.id.img_personal_item_icon;
      RoundedImageView imgPersonalItemIcon = rootView.findViewById(id);
      if (imgPersonalItemIcon == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemPersonalDialogAlbumBinding((ConstraintLayout) rootView, imgPersonalItemIcon,
          playIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
