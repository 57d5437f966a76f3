/*
 * Gives typed access to the views of layout mb_item_enter_room_layout: a RoundedImageView, a
 * LinearLayout and a MonitorTextView. inflate builds the tree and forwards its root to bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first missing
 * id. The root is reached only through getRoot.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.block.MonitorTextView;

public final class MbItemEnterRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llChatContainer;

  @NonNull
  public final MonitorTextView tvContent;

  private MbItemEnterRoomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivHead, @NonNull LinearLayout llChatContainer,
      @NonNull MonitorTextView tvContent) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llChatContainer = llChatContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemEnterRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemEnterRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_item_enter_room_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemEnterRoomLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_chat_container;
      LinearLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // This is the last check. If iv_head and ll_chat_container are found but tv_content is not,
      // the message names tv_content.
      MonitorTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup passes, so a wrong root type throws
      // ClassCastException at this point.
      return new MbItemEnterRoomLayoutBinding((ConstraintLayout) rootView, ivHead, llChatContainer,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
