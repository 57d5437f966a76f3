/*
 * Holds the one ImageView of the R.layout.view_dynamic_say_hello layout together with its
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which looks up the image
 * by ID and throws a NullPointerException naming iv_say_hello if it is absent.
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

public final class ViewDynamicSayHelloBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSayHello;

  private ViewDynamicSayHelloBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSayHello) {
    this.rootView = rootView;
    this.ivSayHello = ivSayHello;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and keeps no layout parameters until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout parameters. Adding happens
    // below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_dynamic_say_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicSayHelloBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing iv_say_hello exits the block with id still set to that ID, reaching the throw
    // after it. A root that is not a ConstraintLayout fails at the cast in the return instead.
    missingId: {
      id = R.id.iv_say_hello;
      ImageView ivSayHello = rootView.findViewById(id);
      if (ivSayHello == null) {
        break missingId;
      }

      return new ViewDynamicSayHelloBinding((ConstraintLayout) rootView, ivSayHello);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
