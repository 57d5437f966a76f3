/*
 * Gives typed access to the image and text views of the mb_item_s2_rank layout. inflate creates
 * the layout and hands its root to bind, which finds both children by ID or throws naming the
 * first one missing.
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

public final class MbItemS2RankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvRankChat;

  private MbItemS2RankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRank,
      @NonNull TextView tvRankChat) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.tvRankChat = tvRankChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemS2RankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemS2RankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so bind always gets the item root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mb_item_s2_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemS2RankBinding bind(@NonNull View rootView) {
    int id;
    // If either lookup returns null, control leaves this block with id still holding that view's
    // ID, and the code after it builds the error message.
    missingId: {
      id = R.id.iv_rank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_chat;
      TextView tvRankChat = rootView.findViewById(id);
      if (tvRankChat == null) {
        break missingId;
      }

      // The root view itself becomes rootView; the cast fails if the layout's root is not a
      // ConstraintLayout.
      return new MbItemS2RankBinding((ConstraintLayout) rootView, ivRank, tvRankChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
