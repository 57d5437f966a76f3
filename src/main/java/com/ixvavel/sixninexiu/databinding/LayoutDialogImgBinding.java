/*
 * Binds the image dialog layout: a main image, a bottom button image and a close image, all inside
 * a ConstraintLayout root. inflate creates the view tree and passes the root to bind. bind
 * resolves the three children by ID, in order, and either returns a binding holding them or throws
 * NullPointerException naming the first ID with no match. Callers keep the returned instance and
 * use its public fields to set images and listeners.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutDialogImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDialogBottomBtn;

  @NonNull
  public final ImageView ivDialogImg;

  @NonNull
  public final ImageView ivSevenDayClose;

  private LayoutDialogImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDialogBottomBtn, @NonNull ImageView ivDialogImg,
      @NonNull ImageView ivSevenDayClose) {
    this.rootView = rootView;
    this.ivDialogBottomBtn = ivDialogBottomBtn;
    this.ivDialogImg = ivDialogImg;
    this.ivSevenDayClose = ivSevenDayClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params come only from the layout itself, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred: inflate is called with false, and addView is used below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_img, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when asked to attach to a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order bottom button, image, close, so when several are missing the
    // error names the bottom button first.
    missingId: {
      id = R.id.ivDialogBottomBtn;
      ImageView ivDialogBottomBtn = rootView.findViewById(id);
      if (ivDialogBottomBtn == null) {
        break missingId;
      }

      id = R.id.ivDialogImg;
      ImageView ivDialogImg = rootView.findViewById(id);
      if (ivDialogImg == null) {
        break missingId;
      }

      // Like every lookup here, findViewById also searches the root itself, not only its
      // descendants.
      id = R.id.ivSevenDayClose;
      ImageView ivSevenDayClose = rootView.findViewById(id);
      if (ivSevenDayClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutDialogImgBinding((ConstraintLayout) rootView, ivDialogBottomBtn, ivDialogImg,
          ivSevenDayClose);
    }
    // Converts the failing ID to its resource name so the message names the view, for example one
    // ending in id/ivSevenDayClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
