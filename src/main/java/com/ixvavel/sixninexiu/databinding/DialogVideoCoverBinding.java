/*
 * Binds the video cover chooser layout, whose root is a rounded linear layout holding three text
 * options. inflate builds the tree and hands it to bind. bind resolves the three texts in order
 * and either returns the holder or throws, naming the first id it failed to find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class DialogVideoCoverBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView fromPhotoAlbumTv;

  @NonNull
  public final TextView toCamera;

  private DialogVideoCoverBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView fromPhotoAlbumTv, @NonNull TextView toCamera) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.fromPhotoAlbumTv = fromPhotoAlbumTv;
    this.toCamera = toCamera;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Adding to it happens afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id on the missing view:
      // if from_photo_album_tv is absent, id is R.id.from_photo_album_tv.
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.from_photo_album_tv;
      TextView fromPhotoAlbumTv = rootView.findViewById(id);
      if (fromPhotoAlbumTv == null) {
        break missingId;
      }

      id = R.id.to_camera;
      TextView toCamera = rootView.findViewById(id);
      if (toCamera == null) {
        break missingId;
      }

      // The root must be the RoundLinearLayout the layout starts with; another type throws
      // ClassCastException.
      return new DialogVideoCoverBinding((RoundLinearLayout) rootView, cancelTv, fromPhotoAlbumTv,
          toCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
