/*
 * Holds the three text views of item_head_banner_hot_coin under a ConstraintLayout root:
 * prefixText, tvAnchorCoin and tvAnchorHot. Each inflate path ends in bind. bind resolves the IDs
 * in that order and stops at the first missing one, throwing with its resource name. A returned
 * instance always has all three views set.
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

public final class ItemHeadBannerHotCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView prefixText;

  @NonNull
  public final TextView tvAnchorCoin;

  @NonNull
  public final TextView tvAnchorHot;

  private ItemHeadBannerHotCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView prefixText, @NonNull TextView tvAnchorCoin, @NonNull TextView tvAnchorHot) {
    this.rootView = rootView;
    this.prefixText = prefixText;
    this.tvAnchorCoin = tvAnchorCoin;
    this.tvAnchorHot = tvAnchorHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadBannerHotCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadBannerHotCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If attachToParent is true, addView does it afterwards, and
    // a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_head_banner_hot_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadBannerHotCoinBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which ID is reported when several are missing: the first
    // one in the order wins.
    missingId: {
      id = R.id.prefixText;
      TextView prefixText = rootView.findViewById(id);
      if (prefixText == null) {
        break missingId;
      }

      id = R.id.tv_anchor_coin;
      TextView tvAnchorCoin = rootView.findViewById(id);
      if (tvAnchorCoin == null) {
        break missingId;
      }

      id = R.id.tv_anchor_hot;
      TextView tvAnchorHot = rootView.findViewById(id);
      if (tvAnchorHot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new ItemHeadBannerHotCoinBinding((ConstraintLayout) rootView, prefixText, tvAnchorCoin,
          tvAnchorHot);
    }
    // For example, if both tv_anchor_coin and tv_anchor_hot are absent, the block breaks at
    // tv_anchor_coin, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
