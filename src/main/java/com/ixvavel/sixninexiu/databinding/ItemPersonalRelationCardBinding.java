/*
 * Binds the background image, circular head view, title and description of a relation card as
 * typed fields. The inflate overloads inflate the card layout and hand its root to bind. bind
 * checks the four children in field order and builds the binding only if all are found; otherwise
 * it throws, naming the first absent id. getRoot returns the card's ConstraintLayout.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class ItemPersonalRelationCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRelationBg;

  @NonNull
  public final CircleImageFrameView ivRelationHead;

  @NonNull
  public final TextView tvRelationDesc;

  @NonNull
  public final TextView tvRelationTitle;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private ItemPersonalRelationCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRelationBg, @NonNull CircleImageFrameView ivRelationHead,
      @NonNull TextView tvRelationDesc, @NonNull TextView tvRelationTitle) {
    this.rootView = rootView;
    this.ivRelationBg = ivRelationBg;
    this.ivRelationHead = ivRelationHead;
    this.tvRelationDesc = tvRelationDesc;
    this.tvRelationTitle = tvRelationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalRelationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalRelationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the root is added manually. With attach false
    // the inflater returns the card root, which is what bind needs. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_personal_relation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalRelationCardBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its id.
    int id;
    // id is overwritten before each lookup, so a break carries the failing id out of the block; a
    // missing tv_relation_desc is reported even if tv_relation_title is also missing.
    missingId: {
      id = R.id.iv_relation_bg;
      ImageView ivRelationBg = rootView.findViewById(id);
      if (ivRelationBg == null) {
        break missingId;
      }

      id = R.id.iv_relation_head;
      // Assigning to CircleImageFrameView casts the found view, so a view of another class under
      // this id throws ClassCastException rather than a missing-view error.
      CircleImageFrameView ivRelationHead = rootView.findViewById(id);
      if (ivRelationHead == null) {
        break missingId;
      }

      id = R.id.tv_relation_desc;
      TextView tvRelationDesc = rootView.findViewById(id);
      if (tvRelationDesc == null) {
        break missingId;
      }

      id = R.id.tv_relation_title;
      TextView tvRelationTitle = rootView.findViewById(id);
      if (tvRelationTitle == null) {
        break missingId;
      }

      // Reached only with all four views present; the root must also be a ConstraintLayout for the
      // cast.
      return new ItemPersonalRelationCardBinding((ConstraintLayout) rootView, ivRelationBg,
          ivRelationHead, tvRelationDesc, tvRelationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
