/*
 * Binds the item_live_end layout, whose root is a CardView, to one ImageView and two TextViews
 * looked up by id. inflate produces the tree and forwards it to bind. bind checks ids in the order
 * iv_anchor_cover, tv_anchor_follow, tv_anchor_name and reports the first absent one in a
 * NullPointerException. All fields are final, so one instance maps exactly one inflated tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemLiveEndBinding implements ViewBinding {
  /**
   * Typed as CardView rather than ConstraintLayout, so getRoot returns a CardView and bind casts
   * to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAnchorCover;

  @NonNull
  public final TextView tvAnchorFollow;

  @NonNull
  public final TextView tvAnchorName;

  private ItemLiveEndBinding(@NonNull CardView rootView, @NonNull ImageView ivAnchorCover,
      @NonNull TextView tvAnchorFollow, @NonNull TextView tvAnchorName) {
    this.rootView = rootView;
    this.ivAnchorCover = ivAnchorCover;
    this.tvAnchorFollow = tvAnchorFollow;
    this.tvAnchorName = tvAnchorName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent just supplies layout parameters. addView then attaches it and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_anchor_cover;
      ImageView ivAnchorCover = rootView.findViewById(id);
      if (ivAnchorCover == null) {
        break missingId;
      }

      id = R.id.tv_anchor_follow;
      TextView tvAnchorFollow = rootView.findViewById(id);
      if (tvAnchorFollow == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated root is a CardView.
      return new ItemLiveEndBinding((CardView) rootView, ivAnchorCover, tvAnchorFollow,
          tvAnchorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
