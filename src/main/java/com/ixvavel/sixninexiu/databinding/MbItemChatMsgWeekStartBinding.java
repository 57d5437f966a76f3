/*
 * Gives typed access to the views of layout mb_item_chat_msg_week_start. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up weekStartLayout and weekStartTv by
 * id and throws on the first one that is absent. chatItemContainer is never looked up: it is the
 * root itself, the same object getRoot returns.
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
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class MbItemChatMsgWeekStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  @NonNull
  public final RoundConstraintLayout weekStartLayout;

  @NonNull
  public final TextView weekStartTv;

  private MbItemChatMsgWeekStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatItemContainer,
      @NonNull RoundConstraintLayout weekStartLayout, @NonNull TextView weekStartTv) {
    this.rootView = rootView;
    this.chatItemContainer = chatItemContainer;
    this.weekStartLayout = weekStartLayout;
    this.weekStartTv = weekStartTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemChatMsgWeekStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemChatMsgWeekStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. Attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mb_item_chat_msg_week_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemChatMsgWeekStartBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // This is a cast, not a lookup. A layout whose root is not a ConstraintLayout fails here
      // with ClassCastException, before any id is checked.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      id = R.id.weekStartLayout;
      RoundConstraintLayout weekStartLayout = rootView.findViewById(id);
      if (weekStartLayout == null) {
        break missingId;
      }

      id = R.id.weekStartTv;
      TextView weekStartTv = rootView.findViewById(id);
      if (weekStartTv == null) {
        break missingId;
      }

      return new MbItemChatMsgWeekStartBinding((ConstraintLayout) rootView, chatItemContainer,
          weekStartLayout, weekStartTv);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
