/*
 * Binds the video cover progress layout: a rounded linear root with two texts. inflate builds the
 * tree and hands it to bind, which returns the holder only when both texts are found.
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

public final class DialogVideoCoverProgressBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView fromPhotoAlbumTv;

  private DialogVideoCoverProgressBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView fromPhotoAlbumTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.fromPhotoAlbumTv = fromPhotoAlbumTv;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCoverProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCoverProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent requires it to be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.dialog_video_cover_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCoverProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // These ids match those used by DialogVideoCoverBinding, but findViewById searches only this
      // root's subtree, so the two holders never share views.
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

      // Built only after both lookups succeed. The cast requires a RoundLinearLayout root.
      return new DialogVideoCoverProgressBinding((RoundLinearLayout) rootView, cancelTv,
          fromPhotoAlbumTv);
    }
    // The message names the id last assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
