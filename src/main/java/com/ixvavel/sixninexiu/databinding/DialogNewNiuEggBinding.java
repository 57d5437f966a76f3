/*
 * Exposes the four ImageViews of the dialog_new_niu_egg layout (bgView, boxView, close and open)
 * as fields under a ConstraintLayout root. inflate builds the layout from the app's own resources
 * and calls bind. bind checks each view in turn and throws on the first one absent, so a returned
 * binding holds all four.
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

import com.zalvotia.ttad.video.R;

public final class DialogNewNiuEggBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView boxView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView open;

  private DialogNewNiuEggBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull ImageView boxView, @NonNull ImageView close, @NonNull ImageView open) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.boxView = boxView;
    this.close = close;
    this.open = open;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewNiuEggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewNiuEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified to the app's R class, because the R imported at the top
    // belongs to a different package.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_new_niu_egg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewNiuEggBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bgView's id is read from the imported R class, while the next three come from the app's R
      // class. Each lookup still searches this root and its descendants.
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.boxView;
      ImageView boxView = rootView.findViewById(id);
      if (boxView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.open;
      ImageView open = rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if bind is handed a tree with some
      // other root type.
      return new DialogNewNiuEggBinding((ConstraintLayout) rootView, bgView, boxView, close, open);
    }
    // id holds the lookup that failed, for example R.id.close when close is missing, and its
    // resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
