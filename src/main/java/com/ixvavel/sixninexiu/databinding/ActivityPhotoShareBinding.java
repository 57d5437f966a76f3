/*
 * Binds the photo share screen's eight views into one object: an EditText, an InnerGridView, a
 * FrameLayout, a RelativeLayout and four TextViews. inflate builds R.layout.activity_photo_share
 * and hands the root to bind, and bind may also be given a tree inflated elsewhere. bind returns a
 * new instance only after every lookup yields a view; the first missing view ends in a
 * NullPointerException that names its resource.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.InnerGridView;

public final class ActivityPhotoShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhotoDynamic;

  @NonNull
  public final InnerGridView gridview;

  @NonNull
  public final FrameLayout inputAccessoryContainer;

  /**
   * Declared as TextView, so this layout's leftBtn element must be a TextView or a subclass;
   * ActivityPersonRankBinding binds the same id as an ImageButton from its own layout.
   */
  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final RelativeLayout rlSendphotoTitle;

  @NonNull
  public final TextView textLength;

  /**
   * Private; only bind calls it, after all eight lookups succeed, so no argument is null.
   */
  private ActivityPhotoShareBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhotoDynamic,
      @NonNull InnerGridView gridview, @NonNull FrameLayout inputAccessoryContainer,
      @NonNull TextView leftBtn, @NonNull TextView photoTitle, @NonNull TextView rightBtn,
      @NonNull RelativeLayout rlSendphotoTitle, @NonNull TextView textLength) {
    this.rootView = rootView;
    this.etPhotoDynamic = etPhotoDynamic;
    this.gridview = gridview;
    this.inputAccessoryContainer = inputAccessoryContainer;
    this.leftBtn = leftBtn;
    this.photoTitle = photoTitle;
    this.rightBtn = rightBtn;
    this.rlSendphotoTitle = rlSendphotoTitle;
    this.textLength = textLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, which leaves the placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater; parent, when non-null, still gives
    // the root its layout parameters.
    View root = inflater.inflate(R.layout.activity_photo_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoShareBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    // Example: if only text_length is missing, seven lookups pass, id holds R.id.text_length at
    // the break, and the message ends with that id's resource name.
    missingId: {
      id = R.id.et_photo_dynamic;
      EditText etPhotoDynamic = rootView.findViewById(id);
      if (etPhotoDynamic == null) {
        break missingId;
      }

      id = R.id.gridview;
      InnerGridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.input_accessory_container;
      FrameLayout inputAccessoryContainer = rootView.findViewById(id);
      if (inputAccessoryContainer == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      TextView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.photo_title;
      TextView photoTitle = rootView.findViewById(id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.rl_sendphoto_title;
      RelativeLayout rlSendphotoTitle = rootView.findViewById(id);
      if (rlSendphotoTitle == null) {
        break missingId;
      }

      id = R.id.text_length;
      TextView textLength = rootView.findViewById(id);
      if (textLength == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a LinearLayout, even though all eight
      // lookups have already run.
      return new ActivityPhotoShareBinding((LinearLayout) rootView, etPhotoDynamic, gridview,
          inputAccessoryContainer, leftBtn, photoTitle, rightBtn, rlSendphotoTitle, textLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
