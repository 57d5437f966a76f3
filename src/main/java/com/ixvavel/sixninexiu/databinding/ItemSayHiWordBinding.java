/*
 * Binds the item_say_hi_word layout, a ConstraintLayout root with a rounded text label for the
 * content and a delete image. inflate builds the view and hands it to bind. bind finds both
 * children by id and either returns a complete binding or throws naming the first missing id.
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
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemSayHiWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView contentTv;

  @NonNull
  public final ImageView delete;

  private ItemSayHiWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView contentTv, @NonNull ImageView delete) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.delete = delete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSayHiWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSayHiWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater, so inflate always yields the item root. The
    // parent, when given, supplies layout params and receives the view only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_say_hi_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSayHiWordBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.content_tv;
      RoundTextView contentTv = (RoundTextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.delete;
      // This lookup runs only after content_tv was found, so a layout lacking both views reports
      // content_tv.
      ImageView delete = (ImageView) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      return new ItemSayHiWordBinding((ConstraintLayout) rootView, contentTv, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
