/*
 * Gives typed access to the six views of layout mb_item_common_notice. inflate builds the tree and
 * hands its root to bind. bind resolves five children by id, in the same order as the
 * constructor's parameters, and throws on the first one absent. chatItemContainer is the root
 * itself, so it matches getRoot. llChatContainer is a separate ConstraintLayout found by id.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;

public final class MbItemCommonNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonIv;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final RoundedImageView iconIv;

  @NonNull
  public final ConstraintLayout llChatContainer;

  @NonNull
  public final TextView titleTv;

  private MbItemCommonNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonIv, @NonNull ConstraintLayout chatItemContainer,
      @NonNull TextView descTv, @NonNull RoundedImageView iconIv,
      @NonNull ConstraintLayout llChatContainer, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.buttonIv = buttonIv;
    this.chatItemContainer = chatItemContainer;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.llChatContainer = llChatContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemCommonNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemCommonNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params at this step. The root is attached afterwards through
    // addView when requested.
    View root = inflater.inflate(R.layout.mb_item_common_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemCommonNoticeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.buttonIv;
      ImageView buttonIv = rootView.findViewById(id);
      if (buttonIv == null) {
        break missingId;
      }

      // This is taken from the root with a cast, not findViewById, so it never triggers the
      // missing-view path. Its place between the lookups does not change which id gets reported.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      RoundedImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      // Example: if descTv and ll_chat_container are both absent, the block exits at descTv and
      // the message names descTv. The later ids are never checked.
      id = R.id.ll_chat_container;
      ConstraintLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new MbItemCommonNoticeBinding((ConstraintLayout) rootView, buttonIv, chatItemContainer,
          descTv, iconIv, llChatContainer, titleTv);
    }
    // Reached only through a break; a successful bind returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
