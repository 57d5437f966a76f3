/*
 * Same shape as the say-hello binding above, but for R.layout.view_dynamic_say_hello_new, whose
 * root is a RoundConstraintLayout. inflate builds the tree, and bind finds the single ImageView
 * through the same iv_say_hello ID and keeps it with the root.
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
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ViewDynamicSayHelloNewBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivSayHello;

  private ViewDynamicSayHelloNewBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivSayHello) {
    this.rootView = rootView;
    this.ivSayHello = ivSayHello;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    // Returns the root typed as RoundConstraintLayout, so callers can use that class's own methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static ViewDynamicSayHelloNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicSayHelloNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters for the root. The root is
    // added to parent just below when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_dynamic_say_hello_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicSayHelloNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_say_hello;
      ImageView ivSayHello = rootView.findViewById(id);
      if (ivSayHello == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RoundConstraintLayout. A root of any other class
      // throws ClassCastException even when the image view was found.
      return new ViewDynamicSayHelloNewBinding((RoundConstraintLayout) rootView, ivSayHello);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
