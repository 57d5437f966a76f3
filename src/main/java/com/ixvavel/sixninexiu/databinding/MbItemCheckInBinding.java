/*
 * Gives typed access to the views of layout mb_item_check_in. inflate builds the tree and forwards
 * its root to bind. bind resolves getBt and ll_chat_container, stops at the first missing id and
 * reports it, and otherwise returns the binding. chatItemContainer is the root view itself rather
 * than a child.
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

public final class MbItemCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  @NonNull
  public final ImageView getBt;

  @NonNull
  public final ConstraintLayout llChatContainer;

  private MbItemCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatItemContainer, @NonNull ImageView getBt,
      @NonNull ConstraintLayout llChatContainer) {
    this.rootView = rootView;
    this.chatItemContainer = chatItemContainer;
    this.getBt = getBt;
    this.llChatContainer = llChatContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params here. The separate addView call does
    // the attaching.
    View root = inflater.inflate(R.layout.mb_item_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemCheckInBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // This field has no id check. The root is cast, so a root that is not a ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      id = R.id.getBt;
      ImageView getBt = rootView.findViewById(id);
      if (getBt == null) {
        break missingId;
      }

      // This is checked after getBt. If both are absent, the exception names getBt, because the
      // first failed check leaves the block.
      id = R.id.ll_chat_container;
      ConstraintLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      return new MbItemCheckInBinding((ConstraintLayout) rootView, chatItemContainer, getBt,
          llChatContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
