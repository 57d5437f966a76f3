/*
 * Binds the picture_control_swich layout: a HackyViewPager, three TextViews and two
 * RelativeLayouts under a RelativeLayout root. inflate builds the tree and passes it to bind,
 * which looks up the six children in a fixed order and throws naming the first absent id. A
 * binding is therefore only ever returned with every field set. The instance has no mutable state
 * and only carries the view references.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.photoview.HackyViewPager;

public final class PictureControlSwichBinding implements ViewBinding {
/**
 * Returned by getRoot; its RelativeLayout type depends on the cast in bind.
 */
@NonNull private final RelativeLayout rootView;

@NonNull public final HackyViewPager albumViewpager;

@NonNull public final TextView photoDeleteBtn;

@NonNull public final TextView photoSaveBtn;

@NonNull public final TextView photoSelectTag;

@NonNull public final RelativeLayout rlPhotoFooter;

@NonNull public final RelativeLayout rlPhotoTitle;

private PictureControlSwichBinding(@NonNull RelativeLayout rootView,
    @NonNull HackyViewPager albumViewpager, @NonNull TextView photoDeleteBtn,
    @NonNull TextView photoSaveBtn, @NonNull TextView photoSelectTag,
    @NonNull RelativeLayout rlPhotoFooter, @NonNull RelativeLayout rlPhotoTitle) {
  this.rootView = rootView;
  this.albumViewpager = albumViewpager;
  this.photoDeleteBtn = photoDeleteBtn;
  this.photoSaveBtn = photoSaveBtn;
  this.photoSelectTag = photoSelectTag;
  this.rlPhotoFooter = rlPhotoFooter;
  this.rlPhotoTitle = rlPhotoTitle;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static PictureControlSwichBinding inflate(@NonNull LayoutInflater inflater) {
  // Leaves the root detached and without parent layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static PictureControlSwichBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches; the branch below does it, so attachToParent true with a null parent
  // fails at addView.
  View root = inflater.inflate(R.layout.picture_control_swich, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PictureControlSwichBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // The generic findViewById result is cast at this assignment, so a view with this id but
    // another class throws ClassCastException instead of breaking out.
    id = R.id.album_viewpager;
    HackyViewPager albumViewpager = rootView.findViewById(id);
    if (albumViewpager == null) {
      break missingId;
    }

    id = R.id.photo_delete_btn;
    TextView photoDeleteBtn = rootView.findViewById(id);
    if (photoDeleteBtn == null) {
      break missingId;
    }

    id = R.id.photo_save_btn;
    TextView photoSaveBtn = rootView.findViewById(id);
    if (photoSaveBtn == null) {
      break missingId;
    }

    id = R.id.photo_select_tag;
    TextView photoSelectTag = rootView.findViewById(id);
    if (photoSelectTag == null) {
      break missingId;
    }

    id = R.id.rl_photo_footer;
    RelativeLayout rlPhotoFooter = rootView.findViewById(id);
    if (rlPhotoFooter == null) {
      break missingId;
    }

    id = R.id.rl_photo_title;
    RelativeLayout rlPhotoTitle = rootView.findViewById(id);
    if (rlPhotoTitle == null) {
      break missingId;
    }

    // Reached only when all six lookups succeed; the root must itself be a RelativeLayout.
    return new PictureControlSwichBinding((RelativeLayout) rootView, albumViewpager,
        photoDeleteBtn, photoSaveBtn, photoSelectTag, rlPhotoFooter, rlPhotoTitle);
  }
  // For example, "com.ixvavel.sixninexiu:id/rl_photo_footer" when that layout is absent.
  String missingId = rootView.getResources().getResourceName(id);
  // id is the first missing view in lookup order, since the block stops at the first null it
  // meets.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
