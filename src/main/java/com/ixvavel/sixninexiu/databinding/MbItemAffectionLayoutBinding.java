/*
 * Gives typed access to the three views of the mb_item_affection_layout layout: one TextView and
 * two RoundedImageViews. inflate builds the tree and passes its root to bind. bind finds the
 * children by id in order, then casts the root to ConstraintLayout for getRoot. The first child
 * that is absent ends binding with a NullPointerException naming it.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;

public final class MbItemAffectionLayoutBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot, since this layout has no public field for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userAffectionContent;

  @NonNull
  public final RoundedImageView userLeftHead;

  @NonNull
  public final RoundedImageView userRightHead;

  private MbItemAffectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userAffectionContent, @NonNull RoundedImageView userLeftHead,
      @NonNull RoundedImageView userRightHead) {
    this.rootView = rootView;
    this.userAffectionContent = userAffectionContent;
    this.userLeftHead = userLeftHead;
    this.userRightHead = userRightHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemAffectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemAffectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the item root; any attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.mb_item_affection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemAffectionLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order text, left head, right head. If user_left_head is missing, the
    // message names it even when user_right_head is missing too, because the break comes first.
    missingId: {
      id = R.id.user_affection_content;
      TextView userAffectionContent = rootView.findViewById(id);
      if (userAffectionContent == null) {
        break missingId;
      }

      id = R.id.user_left_head;
      RoundedImageView userLeftHead = rootView.findViewById(id);
      if (userLeftHead == null) {
        break missingId;
      }

      id = R.id.user_right_head;
      RoundedImageView userRightHead = rootView.findViewById(id);
      if (userRightHead == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of another type therefore
      // throws ClassCastException here, never the missing-view message.
      return new MbItemAffectionLayoutBinding((ConstraintLayout) rootView, userAffectionContent,
          userLeftHead, userRightHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
