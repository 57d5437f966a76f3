/*
 * Wraps the gift-notice item layout in typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id and either builds the binding or throws,
 * naming the first id it could not find. The root view is used twice, so rootView and
 * chatItemContainer hold the same ConstraintLayout.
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

public final class MbItemGiftNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatContainer;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftNoticeBg;

  @NonNull
  public final TextView tvContent;

  private MbItemGiftNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatContainer, @NonNull ConstraintLayout chatItemContainer,
      @NonNull ImageView ivGift, @NonNull ImageView ivGiftNoticeBg, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.chatContainer = chatContainer;
    this.chatItemContainer = chatItemContainer;
    this.ivGift = ivGift;
    this.ivGiftNoticeBg = ivGiftNoticeBg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemGiftNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemGiftNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, so bind
    // always receives the layout's own root. The parent only supplies layout params here, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.mb_item_gift_notice, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemGiftNoticeBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails and the block is left, the message
    // below names exactly that view.
    int id;
    missingId: {
      id = R.id.chatContainer;
      ConstraintLayout chatContainer = rootView.findViewById(id);
      if (chatContainer == null) {
        break missingId;
      }

      // The root is cast, not searched. If the root is not a ConstraintLayout, bind throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      id = R.id.ivGift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivGiftNoticeBg;
      ImageView ivGiftNoticeBg = rootView.findViewById(id);
      if (ivGiftNoticeBg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new MbItemGiftNoticeBinding((ConstraintLayout) rootView, chatContainer,
          chatItemContainer, ivGift, ivGiftNoticeBg, tvContent);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
