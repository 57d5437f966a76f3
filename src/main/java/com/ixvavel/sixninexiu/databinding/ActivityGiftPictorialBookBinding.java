/*
 * Wraps the inflated gift pictorial book layout in an object that holds typed references to its
 * root ConstraintLayout, a FrameLayout container and a plain view, so callers avoid repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated view to bind directly. bind resolves each required
 * child once and throws if any is absent, so a binding that exists always holds non-null
 * references.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityGiftPictorialBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout giftPictorialBookContainer;

  @NonNull
  public final View viewGiftPictorial;

  private ActivityGiftPictorialBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout giftPictorialBookContainer, @NonNull View viewGiftPictorial) {
    this.rootView = rootView;
    this.giftPictorialBookContainer = giftPictorialBookContainer;
    this.viewGiftPictorial = viewGiftPictorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftPictorialBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftPictorialBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view; attaching is done by hand below, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_gift_pictorial_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftPictorialBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gift_pictorial_book_container;
      FrameLayout giftPictorialBookContainer = rootView.findViewById(id);
      if (giftPictorialBookContainer == null) {
        break missingId;
      }

      id = R.id.view_gift_pictorial;
      View viewGiftPictorial = rootView.findViewById(id);
      if (viewGiftPictorial == null) {
        break missingId;
      }

      return new ActivityGiftPictorialBookBinding((ConstraintLayout) rootView,
          giftPictorialBookContainer, viewGiftPictorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
