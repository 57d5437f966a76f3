/*
 * Inflates the item_true_love layout and holds typed references to its icon and two text views.
 * Both inflate overloads end in bind, which checks that each child exists before the holder is
 * built. A miss ends in a NullPointerException that names the absent ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ItemTrueLoveBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView tvTrueLove;

  @NonNull
  public final TextView tvTrueLoveNum;

  /**
   * Private constructor: instances come only from bind, after every lookup has returned a view.
   */
  private ItemTrueLoveBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView tvTrueLove,
      @NonNull TextView tvTrueLoveNum) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.tvTrueLove = tvTrueLove;
    this.tvTrueLoveNum = tvTrueLoveNum;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrueLoveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrueLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the add is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_true_love, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrueLoveBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a miss reports the view that was not found.
    int id;
    missingId: {
      // The lookup covers the root and its descendants. A view that exists but has another type
      // fails on the implicit cast.
      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.tv_true_love;
      TextView tvTrueLove = rootView.findViewById(id);
      if (tvTrueLove == null) {
        break missingId;
      }

      id = R.id.tv_true_love_num;
      TextView tvTrueLoveNum = rootView.findViewById(id);
      if (tvTrueLoveNum == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a RoundConstraintLayout throws
      // ClassCastException here.
      return new ItemTrueLoveBinding((RoundConstraintLayout) rootView, imageview, tvTrueLove,
          tvTrueLoveNum);
    }
    // Example: when only tv_true_love_num is absent, id holds R.id.tv_true_love_num, so the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
