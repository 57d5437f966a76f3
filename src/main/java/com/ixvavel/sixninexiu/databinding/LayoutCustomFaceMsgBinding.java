/*
 * Binds layout_custom_face_msg, whose LinearLayout root contains one PressedImageView with id
 * iv_face. inflate creates the view and passes it to bind. bind returns the holder if iv_face is
 * present and throws naming that id if it is not.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.welretia.picture.ui.widget.PressedImageView;

public final class LayoutCustomFaceMsgBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressedImageView ivFace;

  private LayoutCustomFaceMsgBinding(@NonNull LinearLayout rootView,
      @NonNull PressedImageView ivFace) {
    this.rootView = rootView;
    this.ivFace = ivFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFaceMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure here can only report iv_face, since that is the only value
      // id ever takes.
      id = R.id.iv_face;
      PressedImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so the missing-view check runs before a
      // wrongly typed root would raise ClassCastException.
      return new LayoutCustomFaceMsgBinding((LinearLayout) rootView, ivFace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCustomFaceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFaceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_face_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
