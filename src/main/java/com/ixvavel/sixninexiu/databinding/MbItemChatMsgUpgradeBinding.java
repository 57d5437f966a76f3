/*
 * Gives typed access to the four children of the mb_item_chat_msg_upgrade layout: two ImageViews
 * and two TextViews. inflate builds the tree and passes its root to bind. bind finds bgIv,
 * contentTv, goRoomIv and goRoomTv in that order, then casts the root to ConstraintLayout. The
 * first child that is missing ends binding with a NullPointerException naming it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbItemChatMsgUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView goRoomIv;

  @NonNull
  public final TextView goRoomTv;

  /**
   * The two ImageView parameters share a type, and so do the two TextView parameters. Only the
   * argument order used in bind keeps bgIv from being swapped with goRoomIv, or contentTv with
   * goRoomTv.
   */
  private MbItemChatMsgUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView contentTv, @NonNull ImageView goRoomIv, @NonNull TextView goRoomTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.contentTv = contentTv;
    this.goRoomIv = goRoomIv;
    this.goRoomTv = goRoomTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemChatMsgUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemChatMsgUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root, which bind needs. The parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.mb_item_chat_msg_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemChatMsgUpgradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups follow field order. If both contentTv and goRoomTv are absent, the message names
    // contentTv: the break happens at the second lookup, and the last two lookups are never tried.
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.goRoomIv;
      ImageView goRoomIv = rootView.findViewById(id);
      if (goRoomIv == null) {
        break missingId;
      }

      id = R.id.goRoomTv;
      TextView goRoomTv = rootView.findViewById(id);
      if (goRoomTv == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type fails with
      // ClassCastException here rather than with the missing-view message.
      return new MbItemChatMsgUpgradeBinding((ConstraintLayout) rootView, bgIv, contentTv,
          goRoomIv, goRoomTv);
    }
    // This resolves id to its package:id/entry resource name, so the message identifies the child
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
