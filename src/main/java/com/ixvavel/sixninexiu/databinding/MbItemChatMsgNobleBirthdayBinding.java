/*
 * Gives typed access to the mb_item_chat_msg_noble_birthday layout: a ConstraintLayout root, an
 * inner ConstraintLayout and a TextView. inflate builds the tree and passes its root to bind. bind
 * casts the root first, then finds llChatContainer and nameContent in that order. It throws a
 * NullPointerException with the resource name of the first child that is missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbItemChatMsgNobleBirthdayBinding implements ViewBinding {
  /**
   * This is the same view as chatItemContainer, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  @NonNull
  public final ConstraintLayout llChatContainer;

  @NonNull
  public final TextView nameContent;

  private MbItemChatMsgNobleBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatItemContainer, @NonNull ConstraintLayout llChatContainer,
      @NonNull TextView nameContent) {
    this.rootView = rootView;
    this.chatItemContainer = chatItemContainer;
    this.llChatContainer = llChatContainer;
    this.nameContent = nameContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemChatMsgNobleBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemChatMsgNobleBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the item root, not the parent. Attaching is then
    // done by addView only when the caller asks for it.
    View root = inflater.inflate(R.layout.mb_item_chat_msg_noble_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemChatMsgNobleBirthdayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // No lookup is needed, since the root is the container itself. If the root is not a
      // ConstraintLayout, this cast throws before either child is searched.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      id = R.id.llChatContainer;
      ConstraintLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      // This line is reached only when llChatContainer was found. If both children are absent, the
      // message therefore names llChatContainer.
      id = R.id.nameContent;
      TextView nameContent = rootView.findViewById(id);
      if (nameContent == null) {
        break missingId;
      }

      // chatItemContainer and the root argument are the same object, so getRoot() ==
      // chatItemContainer holds for every binding this returns.
      return new MbItemChatMsgNobleBirthdayBinding((ConstraintLayout) rootView, chatItemContainer,
          llChatContainer, nameContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
