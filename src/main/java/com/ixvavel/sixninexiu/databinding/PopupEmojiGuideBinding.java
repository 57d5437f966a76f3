/*
 * Binds the popup_emoji_guide layout, a ConstraintLayout root with one required ImageView,
 * ivChatGuide. The inflate methods inflate the layout and call bind, which finds ivChatGuide by id
 * and throws a NullPointerException naming iv_chat_guide if it is absent.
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

public final class PopupEmojiGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChatGuide;

  private PopupEmojiGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChatGuide) {
    this.rootView = rootView;
    this.ivChatGuide = ivChatGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEmojiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEmojiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent, while
    // parent still decides the type of the root's layout params.
    View root = inflater.inflate(R.layout.popup_emoji_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEmojiGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_chat_guide;
      ImageView ivChatGuide = rootView.findViewById(id);
      if (ivChatGuide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new PopupEmojiGuideBinding((ConstraintLayout) rootView, ivChatGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
