/*
 * Wraps a layout whose root is itself the single ImageView named face. The inflate overloads
 * inflate it detached, attach on request and then call bind. bind performs no lookup and only
 * casts the root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutForFaceItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView face;

  private LayoutForFaceItemBinding(@NonNull ImageView rootView, @NonNull ImageView face) {
    this.rootView = rootView;
    this.face = face;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_for_face_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForFaceItemBinding bind(@NonNull View rootView) {
    // No findViewById call touches rootView here, so this explicit check is what rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // face and the root are the same object, so changes through either reference affect one view.
    ImageView face = (ImageView) rootView;

    return new LayoutForFaceItemBinding((ImageView) rootView, face);
  }
}
