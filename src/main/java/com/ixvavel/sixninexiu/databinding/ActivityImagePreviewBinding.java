/*
 * Binds the image preview layout: a ConstraintLayout root holding a close ImageView, a
 * RelativeLayout title bar, a position TextView and a ViewPager2. Callers get the binding from
 * inflate or bind. bind checks four ids in order, and the first one absent stops the search and
 * becomes the exception message.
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

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoAlbumCloseIv;

  @NonNull
  public final RelativeLayout rlPhotoTitle;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoAlbumCloseIv, @NonNull RelativeLayout rlPhotoTitle,
      @NonNull TextView tvPosition, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.photoAlbumCloseIv = photoAlbumCloseIv;
    this.rlPhotoTitle = rlPhotoTitle;
    this.tvPosition = tvPosition;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent.
    // Attachment is left to the explicit addView, which only runs when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.photo_album_close_iv;
      ImageView photoAlbumCloseIv = rootView.findViewById(id);
      if (photoAlbumCloseIv == null) {
        break missingId;
      }

      id = R.id.rl_photo_title;
      RelativeLayout rlPhotoTitle = rootView.findViewById(id);
      if (rlPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // This id constant comes from another package's R class, not this app's. findViewById still
      // just matches whatever view in the tree carries that int, and if none does, the message
      // names the resource the int resolves to.
      id = com.zalvotia.ttad.video.R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityImagePreviewBinding((ConstraintLayout) rootView, photoAlbumCloseIv,
          rlPhotoTitle, tvPosition, viewPager);
    }
    // getResourceName converts the failing int id into its package:type/entry name. For example,
    // after a missing tv_position the id holds R.id.tv_position and the message ends with
    // id/tv_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
