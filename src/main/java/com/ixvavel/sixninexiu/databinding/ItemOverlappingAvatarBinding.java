/*
 * Wraps the overlapping avatar item, whose layout is a single RoundedImageView with no children.
 * bind needs no id lookups: it casts the root itself, so getRoot and ivAvatar return the same view
 * object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;

import java.util.Objects;

public final class ItemOverlappingAvatarBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  private ItemOverlappingAvatarBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverlappingAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens through addView only when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static ItemOverlappingAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_overlapping_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverlappingAvatarBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root that is not a RoundedImageView
    // fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    RoundedImageView ivAvatar = (RoundedImageView) rootView;
    return new ItemOverlappingAvatarBinding((RoundedImageView) rootView, ivAvatar);
  }
}
