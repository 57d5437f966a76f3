/*
 * Binds the activity_albumbrower_layout layout to six typed child fields: a HackyViewPager, three
 * TextViews and two RelativeLayouts. Its root is a RelativeLayout, unlike the ConstraintLayout
 * roots in the other bindings. inflate builds the tree and passes it to bind. bind resolves each
 * id in turn and throws with the resource name of the first one not found. Each field is final and
 * set once by the private constructor.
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

public final class ActivityAlbumbrowerLayoutBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns that type. bind's cast requires the layout's top
   * element to be a RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HackyViewPager albumViewpager;

  @NonNull
  public final TextView photoDeleteBtn;

  @NonNull
  public final TextView photoSaveBtn;

  @NonNull
  public final TextView photoSelectTag;

  @NonNull
  public final RelativeLayout rlPhotoFooter;

  @NonNull
  public final RelativeLayout rlPhotoTitle;

  private ActivityAlbumbrowerLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityAlbumbrowerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumbrowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_albumbrower_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumbrowerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.album_viewpager;
      // HackyViewPager is an app view class; if a view of another class has this id, the
      // assignment throws ClassCastException instead of reaching the null check.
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

      // Reached only when all six lookups returned non-null; the root cast is the last step that
      // can fail before the binding exists.
      return new ActivityAlbumbrowerLayoutBinding((RelativeLayout) rootView, albumViewpager,
          photoDeleteBtn, photoSaveBtn, photoSelectTag, rlPhotoFooter, rlPhotoTitle);
    }
    // getResourceName turns the numeric id back into its resource name; for example, a missing
    // photo_save_btn is reported with a name ending in id/photo_save_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
