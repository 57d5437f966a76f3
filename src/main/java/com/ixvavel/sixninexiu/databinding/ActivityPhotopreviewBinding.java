/*
 * Binds the activity_photopreview layout, whose RelativeLayout root holds a ViewPager for paging
 * through photos, a selection tag image, a photo counter, and send and confirm controls. Both
 * inflate overloads end in bind, which looks up the nine child views in a fixed order and either
 * returns a fully populated instance or throws on the first ID it cannot find. Each field is final
 * and non-null for the life of the instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class ActivityPhotopreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btSendPicShow;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final TextView photoSelectOk;

  @NonNull
  public final ImageView photoSelectTag;

  @NonNull
  public final ViewPager photoViewpager;

  @NonNull
  public final RelativeLayout rlPhotoButton;

  @NonNull
  public final RelativeLayout rlPhotoTitle;

  @NonNull
  public final RelativeLayout rlSendPicShow;

  @NonNull
  public final TextView tvPhotoNum;

  private ActivityPhotopreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btSendPicShow, @NonNull RippleImageButton leftBtn,
      @NonNull TextView photoSelectOk, @NonNull ImageView photoSelectTag,
      @NonNull ViewPager photoViewpager, @NonNull RelativeLayout rlPhotoButton,
      @NonNull RelativeLayout rlPhotoTitle, @NonNull RelativeLayout rlSendPicShow,
      @NonNull TextView tvPhotoNum) {
    this.rootView = rootView;
    this.btSendPicShow = btSendPicShow;
    this.leftBtn = leftBtn;
    this.photoSelectOk = photoSelectOk;
    this.photoSelectTag = photoSelectTag;
    this.photoViewpager = photoViewpager;
    this.rlPhotoButton = rlPhotoButton;
    this.rlPhotoTitle = rlPhotoTitle;
    this.rlSendPicShow = rlSendPicShow;
    this.tvPhotoNum = tvPhotoNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotopreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root's layout parameters from XML are not
    // applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotopreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so root is the inflated view
    // itself; attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_photopreview, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because parent.addView is called
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotopreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.bt_send_pic_show;
      // The result is cast to the declared field type; a view with this ID but a different class
      // fails with ClassCastException, not with the missing-view message.
      TextView btSendPicShow = rootView.findViewById(id);
      if (btSendPicShow == null) {
        break missingId;
      }

      id = R.id.left_btn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.photo_select_ok;
      TextView photoSelectOk = rootView.findViewById(id);
      if (photoSelectOk == null) {
        break missingId;
      }

      id = R.id.photo_select_tag;
      ImageView photoSelectTag = rootView.findViewById(id);
      if (photoSelectTag == null) {
        break missingId;
      }

      id = R.id.photo_viewpager;
      ViewPager photoViewpager = rootView.findViewById(id);
      if (photoViewpager == null) {
        break missingId;
      }

      id = R.id.rl_photo_button;
      RelativeLayout rlPhotoButton = rootView.findViewById(id);
      if (rlPhotoButton == null) {
        break missingId;
      }

      id = R.id.rl_photo_title;
      RelativeLayout rlPhotoTitle = rootView.findViewById(id);
      if (rlPhotoTitle == null) {
        break missingId;
      }

      id = R.id.rl_send_pic_show;
      RelativeLayout rlSendPicShow = rootView.findViewById(id);
      if (rlSendPicShow == null) {
        break missingId;
      }

      id = R.id.tv_photo_num;
      TextView tvPhotoNum = rootView.findViewById(id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so bind only works on a view whose own class is
      // RelativeLayout or a subclass.
      return new ActivityPhotopreviewBinding((RelativeLayout) rootView, btSendPicShow, leftBtn,
          photoSelectOk, photoSelectTag, photoViewpager, rlPhotoButton, rlPhotoTitle, rlSendPicShow,
          tvPhotoNum);
    }
    // Reached only through a break; the message holds the resource name of the first missing view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
