/*
 * Binds the viewpageritem_video_layout layout to typed fields. inflate builds the tree detached,
 * attaches it on request, and calls bind. bind finds five child views by id and reuses the
 * ConstraintLayout root as itemPhotoAlbumLayout, giving seven references in all, counting the
 * root. A NullPointerException names the first id that cannot be found, so a returned binding has
 * all of its fields set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.photoview.PhotoView;

public final class ViewpageritemVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the app's PhotoView subclass found under item_iv_photo.
   */
  @NonNull
  public final PhotoView itemIvPhoto;

  @NonNull
  public final ImageView itemIvPhotoTemporary;

  @NonNull
  public final ConstraintLayout itemPhotoAlbumLayout;

  @NonNull
  public final AppCompatImageView itemPhotoAlbumPlayIv;

  @NonNull
  public final ProgressBar itemProgress;

  @NonNull
  public final RelativeLayout itemVideoLayout;

  private ViewpageritemVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView itemIvPhoto, @NonNull ImageView itemIvPhotoTemporary,
      @NonNull ConstraintLayout itemPhotoAlbumLayout,
      @NonNull AppCompatImageView itemPhotoAlbumPlayIv, @NonNull ProgressBar itemProgress,
      @NonNull RelativeLayout itemVideoLayout) {
    this.rootView = rootView;
    this.itemIvPhoto = itemIvPhoto;
    this.itemIvPhotoTemporary = itemIvPhotoTemporary;
    this.itemPhotoAlbumLayout = itemPhotoAlbumLayout;
    this.itemPhotoAlbumPlayIv = itemPhotoAlbumPlayIv;
    this.itemProgress = itemProgress;
    this.itemVideoLayout = itemVideoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpageritemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpageritemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the root is added to it
    // below, so a null parent is not allowed in that case.
    View root = inflater.inflate(R.layout.viewpageritem_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpageritemVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, the error path can report which view
      // came back null.
      id = R.id.item_iv_photo;
      PhotoView itemIvPhoto = (PhotoView) rootView.findViewById(id);
      if (itemIvPhoto == null) {
        break missingId;
      }

      id = R.id.item_iv_photo_temporary;
      ImageView itemIvPhotoTemporary = (ImageView) rootView.findViewById(id);
      if (itemIvPhotoTemporary == null) {
        break missingId;
      }

      // The root view itself is the photo album layout
      ConstraintLayout itemPhotoAlbumLayout = (ConstraintLayout) rootView;

      // The view found under this id must be an AppCompatImageView (or a subclass), or the cast
      // throws ClassCastException.
      id = R.id.item_photo_album_play_iv;
      AppCompatImageView itemPhotoAlbumPlayIv = (AppCompatImageView) rootView.findViewById(id);
      if (itemPhotoAlbumPlayIv == null) {
        break missingId;
      }

      id = R.id.item_progress;
      ProgressBar itemProgress = (ProgressBar) rootView.findViewById(id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.item_video_layout;
      RelativeLayout itemVideoLayout = (RelativeLayout) rootView.findViewById(id);
      if (itemVideoLayout == null) {
        break missingId;
      }

      // rootView is passed both as the root and as itemPhotoAlbumLayout, so getRoot() and that
      // field point to the same object; both casts need a ConstraintLayout root.
      return new ViewpageritemVideoLayoutBinding((ConstraintLayout) rootView, itemIvPhoto,
          itemIvPhotoTemporary, itemPhotoAlbumLayout, itemPhotoAlbumPlayIv, itemProgress,
          itemVideoLayout);
    }
    // The failed id is converted to its resource name, for example the full name of item_progress,
    // and included in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
