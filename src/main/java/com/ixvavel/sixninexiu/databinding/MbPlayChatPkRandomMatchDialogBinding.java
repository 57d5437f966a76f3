/*
 * Binds mb_play_chat_pk_random_match_dialog, a FrameLayout holding two RoundTextView children for
 * cancelling and for match time. inflate produces the tree and passes it to bind. bind needs both
 * children present and otherwise throws, naming the missing one.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * 系统匹配dialog
 */
public final class MbPlayChatPkRandomMatchDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundTextView cancelMatchTv;

  @NonNull
  public final RoundTextView matchTimeTv;

  private MbPlayChatPkRandomMatchDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RoundTextView cancelMatchTv, @NonNull RoundTextView matchTimeTv) {
    this.rootView = rootView;
    this.cancelMatchTv = cancelMatchTv;
    this.matchTimeTv = matchTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayChatPkRandomMatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller attaches getRoot() later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayChatPkRandomMatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_play_chat_pk_random_match_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayChatPkRandomMatchDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // cancelMatchTv is looked up first, so when both views are absent the message names
    // cancelMatchTv.
    missingId: {
      id = R.id.cancelMatchTv;
      RoundTextView cancelMatchTv = rootView.findViewById(id);
      if (cancelMatchTv == null) {
        break missingId;
      }

      id = R.id.matchTimeTv;
      RoundTextView matchTimeTv = rootView.findViewById(id);
      if (matchTimeTv == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, after both lookups succeed.
      return new MbPlayChatPkRandomMatchDialogBinding((FrameLayout) rootView, cancelMatchTv,
          matchTimeTv);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
