/*
 * Binds the hello chat layout, exposing its root and a FrameLayout chat container as typed fields.
 * inflate builds the view tree and bind resolves the single child; the root itself needs no
 * lookup.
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

public final class ActivityHelloChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChatRoot;

  @NonNull
  public final FrameLayout flChatContainer;

  private ActivityHelloChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatRoot, @NonNull FrameLayout flChatContainer) {
    this.rootView = rootView;
    this.clChatRoot = clChatRoot;
    this.flChatContainer = flChatContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelloChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelloChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hello_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelloChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken as clChatRoot without findViewById, so clChatRoot and getRoot() return
      // the same object. The cast fails with ClassCastException before any lookup if the root is
      // not a ConstraintLayout.
      ConstraintLayout clChatRoot = (ConstraintLayout) rootView;

      id = R.id.fl_chat_container;
      FrameLayout flChatContainer = rootView.findViewById(id);
      if (flChatContainer == null) {
        break missingId;
      }

      return new ActivityHelloChatBinding((ConstraintLayout) rootView, clChatRoot, flChatContainer);
    }
    // Reached only by a break, at which point id holds R.id.fl_chat_container, the only looked-up
    // id, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
