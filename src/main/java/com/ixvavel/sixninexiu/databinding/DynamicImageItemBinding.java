/*
 * Wraps the dynamic_image_item layout, whose root is a CardView, and exposes that root and its
 * image child as typed fields. The inflate overloads inflate the layout detached and delegate to
 * bind, which throws with the id's name if iv_item is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DynamicImageItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvBg;

  @NonNull
  public final ImageView ivItem;

  private DynamicImageItemBinding(@NonNull CardView rootView, @NonNull CardView cvBg,
      @NonNull ImageView ivItem) {
    this.rootView = rootView;
    this.cvBg = cvBg;
    this.ivItem = ivItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_image_item, parent, false);
    // attachToParent true requires a non-null parent, because parent is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as cvBg, so it needs no lookup; the cast throws ClassCastException
      // if the root is not a CardView.
      CardView cvBg = (CardView) rootView;

      id = R.id.iv_item;
      ImageView ivItem = rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      // rootView and cvBg are the same object, so getRoot() and cvBg are interchangeable.
      return new DynamicImageItemBinding((CardView) rootView, cvBg, ivItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
