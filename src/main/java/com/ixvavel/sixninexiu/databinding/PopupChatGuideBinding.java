/*
 * Gives typed access to the popup_chat_guide layout, a ConstraintLayout root holding one
 * ImageView. Either inflate overload builds the tree and passes it to bind, which returns the
 * binding or throws if the image view is absent.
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

public final class PopupChatGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChatGuide;

  private PopupChatGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChatGuide) {
    this.rootView = rootView;
    this.ivChatGuide = ivChatGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is attached nowhere.
   */
  @NonNull
  public static PopupChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params; addView runs only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_chat_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChatGuideBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_chat_guide;
      ImageView ivChatGuide = rootView.findViewById(id);
      if (ivChatGuide == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new PopupChatGuideBinding((ConstraintLayout) rootView, ivChatGuide);
    }
    // id still holds the failed lookup, which is converted to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
