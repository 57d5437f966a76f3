/*
 * Binds the item_attention_anchor_sub layout, a ConstraintLayout row with an AnchorHeadView, two
 * image views and three text views. It also exposes the root a second time as attentionAnchorItem.
 * inflate produces the root detached, attaches it by hand when requested, and hands it to bind.
 * bind searches for six children by id, five from the app's R and tvLiving from another package's
 * R. It constructs the binding only if all six resolve; otherwise the first absent id is reported
 * in a NullPointerException.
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
import com.ixvavel.sixninexiu.view.AnchorHeadView;

public final class ItemAttentionAnchorSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnchorHeadView anchorHeadView;

  /**
   * Same object as rootView, because it is the root cast rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout attentionAnchorItem;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvFocusAlready;

  @NonNull
  public final TextView tvLiving;

  private ItemAttentionAnchorSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorHeadView anchorHeadView, @NonNull ConstraintLayout attentionAnchorItem,
      @NonNull ImageView ivFocus, @NonNull ImageView ivRecommend, @NonNull TextView tvAnchor,
      @NonNull TextView tvFocusAlready, @NonNull TextView tvLiving) {
    this.rootView = rootView;
    this.anchorHeadView = anchorHeadView;
    this.attentionAnchorItem = attentionAnchorItem;
    this.ivFocus = ivFocus;
    this.ivRecommend = ivRecommend;
    this.tvAnchor = tvAnchor;
    this.tvFocusAlready = tvFocusAlready;
    this.tvLiving = tvLiving;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttentionAnchorSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionAnchorSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_attention_anchor_sub, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionAnchorSubBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // anchor_head_view is checked before the root is cast. A missing head view is therefore
      // reported by name even when the root has the wrong type.
      id = R.id.anchor_head_view;
      AnchorHeadView anchorHeadView = (AnchorHeadView) rootView.findViewById(id);
      if (anchorHeadView == null) {
        break missingId;
      }

      // Cast after the head-view lookup: if the root is not a ConstraintLayout, this throws a
      // ClassCastException before ivFocus and the later ids are checked.
      ConstraintLayout attentionAnchorItem = (ConstraintLayout) rootView;

      // The remaining lookups run ivFocus, ivRecommend, tvAnchor, tvFocusAlready, tvLiving. For
      // example, if only tvAnchor is absent, the break happens with id equal to R.id.tvAnchor, and
      // tvFocusAlready is never searched.
      id = R.id.ivFocus;
      ImageView ivFocus = (ImageView) rootView.findViewById(id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.ivRecommend;
      ImageView ivRecommend = (ImageView) rootView.findViewById(id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.tvAnchor;
      TextView tvAnchor = (TextView) rootView.findViewById(id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tvFocusAlready;
      TextView tvFocusAlready = (TextView) rootView.findViewById(id);
      if (tvFocusAlready == null) {
        break missingId;
      }

      // This id comes from com.zalvotia.ttad.video.R rather than the app's R. The layout's
      // tvLiving must resolve to that value, or bind throws.
      id = com.zalvotia.ttad.video.R.id.tvLiving;
      TextView tvLiving = (TextView) rootView.findViewById(id);
      if (tvLiving == null) {
        break missingId;
      }

      // rootView and attentionAnchorItem receive the same view instance.
      return new ItemAttentionAnchorSubBinding((ConstraintLayout) rootView, anchorHeadView,
          attentionAnchorItem, ivFocus, ivRecommend, tvAnchor, tvFocusAlready, tvLiving);
    }
    // Only reachable by a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
