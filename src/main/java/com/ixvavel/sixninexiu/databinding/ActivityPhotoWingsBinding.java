/*
 * Wraps the activity_photo_wings layout, whose RelativeLayout root holds a GridView, title-bar
 * views and send and preview controls, and exposes each of them as a final field so callers need
 * no repeated lookups. Callers get an instance from either inflate overload, which inflates the
 * layout and hands the root to bind, or by calling bind directly on a view that already holds this
 * layout. bind resolves every child by ID before it builds the object, so a returned instance
 * never holds a null field, and a missing child ends in an exception instead.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class ActivityPhotoWingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btSendPic;

  @NonNull
  public final TextView btSendPicShow;

  @NonNull
  public final RelativeLayout idBottomLy;

  @NonNull
  public final GridView idGridView;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final TextView photoTitleCancel;

  @NonNull
  public final LinearLayout photoWingsTitleLayout;

  @NonNull
  public final RelativeLayout rlPhotoTitle;

  @NonNull
  public final RelativeLayout rlSendPicShow;

  @NonNull
  public final TextView tvPreview;

  /**
   * Private, so instances only come from bind, which has already checked every view for null.
   */
  private ActivityPhotoWingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btSendPic,
      @NonNull TextView btSendPicShow, @NonNull RelativeLayout idBottomLy,
      @NonNull GridView idGridView, @NonNull RippleImageButton leftBtn, @NonNull TextView photoTitle,
      @NonNull TextView photoTitleCancel, @NonNull LinearLayout photoWingsTitleLayout,
      @NonNull RelativeLayout rlPhotoTitle, @NonNull RelativeLayout rlSendPicShow,
      @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.btSendPic = btSendPic;
    this.btSendPicShow = btSendPicShow;
    this.idBottomLy = idBottomLy;
    this.idGridView = idGridView;
    this.leftBtn = leftBtn;
    this.photoTitle = photoTitle;
    this.photoTitleCancel = photoTitleCancel;
    this.photoWingsTitleLayout = photoWingsTitleLayout;
    this.rlPhotoTitle = rlPhotoTitle;
    this.rlSendPicShow = rlSendPicShow;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoWingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from,
    // so the root's own width and height attributes are not applied; use the three-argument
    // overload when the view will sit in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoWingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters of its type;
    // attachToRoot stays false so the call returns the inflated root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_photo_wings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoWingsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the first view found missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below and skips the
    // constructor; reaching the return means all eleven views were found.
    missingId: {
      id = R.id.bt_send_pic;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment, so a view with this ID but another class throws ClassCastException
      // instead of being reported as missing.
      TextView btSendPic = rootView.findViewById(id);
      if (btSendPic == null) {
        break missingId;
      }

      id = R.id.bt_send_pic_show;
      TextView btSendPicShow = rootView.findViewById(id);
      if (btSendPicShow == null) {
        break missingId;
      }

      id = R.id.id_bottom_ly;
      RelativeLayout idBottomLy = rootView.findViewById(id);
      if (idBottomLy == null) {
        break missingId;
      }

      id = R.id.id_gridView;
      GridView idGridView = rootView.findViewById(id);
      if (idGridView == null) {
        break missingId;
      }

      id = R.id.left_btn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.photo_title;
      TextView photoTitle = rootView.findViewById(id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.photo_title_cancel;
      TextView photoTitleCancel = rootView.findViewById(id);
      if (photoTitleCancel == null) {
        break missingId;
      }

      id = R.id.photo_wings_title_layout;
      LinearLayout photoWingsTitleLayout = rootView.findViewById(id);
      if (photoWingsTitleLayout == null) {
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

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; binding some other view that
      // happens to contain these IDs throws ClassCastException here.
      return new ActivityPhotoWingsBinding((RelativeLayout) rootView, btSendPic, btSendPicShow,
          idBottomLy, idGridView, leftBtn, photoTitle, photoTitleCancel, photoWingsTitleLayout,
          rlPhotoTitle, rlSendPicShow, tvPreview);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // only the first missing view is reported, even when later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
