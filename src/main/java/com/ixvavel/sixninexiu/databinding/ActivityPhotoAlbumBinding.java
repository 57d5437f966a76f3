/*
 * Gives the photo album screen typed access to its close icon, image, pager, selection tag and
 * title bar. An instance comes from inflate, which builds R.layout.activity_photo_album and
 * delegates to bind, or from calling bind on an existing tree. bind checks the five ids in order
 * and stops at the first absent view to raise an error naming it. Otherwise it passes all five
 * views to the private constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.R;

public final class ActivityPhotoAlbumBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the given root to this type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoAlbumCloseIv;

  @NonNull
  public final ImageView photoAlbumIv;

  @NonNull
  public final ViewPager2 photoAlbumViewpager;

  @NonNull
  public final TextView photoSelectTag;

  @NonNull
  public final RelativeLayout rlPhotoTitle;

  private ActivityPhotoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoAlbumCloseIv, @NonNull ImageView photoAlbumIv,
      @NonNull ViewPager2 photoAlbumViewpager, @NonNull TextView photoSelectTag,
      @NonNull RelativeLayout rlPhotoTitle) {
    this.rootView = rootView;
    this.photoAlbumCloseIv = photoAlbumCloseIv;
    this.photoAlbumIv = photoAlbumIv;
    this.photoAlbumViewpager = photoAlbumViewpager;
    this.photoSelectTag = photoSelectTag;
    this.rlPhotoTitle = rlPhotoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView runs before bind, so attaching is already done by the
    // time the object is built. With a null parent and attachToParent true, addView throws.
    View root = inflater.inflate(R.layout.activity_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoAlbumBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    // Example: with photo_album_iv missing, the close icon lookup succeeds, id becomes
    // R.id.photo_album_iv, the null check breaks, and the exception names that id.
    missingId: {
      id = R.id.photo_album_close_iv;
      ImageView photoAlbumCloseIv = rootView.findViewById(id);
      if (photoAlbumCloseIv == null) {
        break missingId;
      }

      id = R.id.photo_album_iv;
      ImageView photoAlbumIv = rootView.findViewById(id);
      if (photoAlbumIv == null) {
        break missingId;
      }

      id = R.id.photo_album_viewpager;
      ViewPager2 photoAlbumViewpager = rootView.findViewById(id);
      if (photoAlbumViewpager == null) {
        break missingId;
      }

      id = R.id.photo_select_tag;
      TextView photoSelectTag = rootView.findViewById(id);
      if (photoSelectTag == null) {
        break missingId;
      }

      id = R.id.rl_photo_title;
      RelativeLayout rlPhotoTitle = rootView.findViewById(id);
      if (rlPhotoTitle == null) {
        break missingId;
      }

      return new ActivityPhotoAlbumBinding((ConstraintLayout) rootView, photoAlbumCloseIv,
          photoAlbumIv, photoAlbumViewpager, photoSelectTag, rlPhotoTitle);
    }
    // Only a break reaches this point, so id is never one of the views that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
