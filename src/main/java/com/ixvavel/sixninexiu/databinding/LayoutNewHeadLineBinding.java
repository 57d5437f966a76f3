/*
 * Binds the layout_new_head_line layout into an object holding its headline views plus a nested
 * binding for the item_common_style section. inflate builds the tree and passes its root to bind.
 * bind uses the root itself as consNewHead, binds the item_common_style subtree through
 * LayoutHeadLineGeneralStyleBinding.bind, then looks up the remaining ids, throwing a
 * NullPointerException that names the first one missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutNewHeadLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consNewHead;

  /**
   * This is not a view but another binding object built over the item_common_style view, so its
   * own fields reach into that subtree.
   */
  @NonNull
  public final LayoutHeadLineGeneralStyleBinding itemCommonStyle;

  @NonNull
  public final ImageView ivHeadLineBg;

  @NonNull
  public final Group normalStyle;

  @NonNull
  public final TextView tvHeadLineContent;

  @NonNull
  public final LinearLayout tvHeadLineContentLayout;

  private LayoutNewHeadLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consNewHead,
      @NonNull LayoutHeadLineGeneralStyleBinding itemCommonStyle, @NonNull ImageView ivHeadLineBg,
      @NonNull Group normalStyle, @NonNull TextView tvHeadLineContent,
      @NonNull LinearLayout tvHeadLineContentLayout) {
    this.rootView = rootView;
    this.consNewHead = consNewHead;
    this.itemCommonStyle = itemCommonStyle;
    this.ivHeadLineBg = ivHeadLineBg;
    this.normalStyle = normalStyle;
    this.tvHeadLineContent = tvHeadLineContent;
    this.tvHeadLineContentLayout = tvHeadLineContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewHeadLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewHeadLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_head_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewHeadLineBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // consNewHead is the root itself, cast rather than looked up, so it is the same object
      // getRoot returns. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout consNewHead = (ConstraintLayout) rootView;

      id = R.id.item_common_style;
      // Found as a plain View so it can be handed to the nested binding's bind; only its presence
      // is checked here.
      View itemCommonStyle = rootView.findViewById(id);
      if (itemCommonStyle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // before ivHeadLineBg and the later ids are checked.
      LayoutHeadLineGeneralStyleBinding binditemCommonStyle = LayoutHeadLineGeneralStyleBinding.bind(itemCommonStyle);

      id = R.id.iv_head_line_bg;
      ImageView ivHeadLineBg = rootView.findViewById(id);
      if (ivHeadLineBg == null) {
        break missingId;
      }

      id = R.id.normal_style;
      Group normalStyle = rootView.findViewById(id);
      if (normalStyle == null) {
        break missingId;
      }

      id = R.id.tv_head_line_content;
      TextView tvHeadLineContent = rootView.findViewById(id);
      if (tvHeadLineContent == null) {
        break missingId;
      }

      id = R.id.tv_head_line_content_layout;
      LinearLayout tvHeadLineContentLayout = rootView.findViewById(id);
      if (tvHeadLineContentLayout == null) {
        break missingId;
      }

      return new LayoutNewHeadLineBinding((ConstraintLayout) rootView, consNewHead,
          binditemCommonStyle, ivHeadLineBg, normalStyle, tvHeadLineContent,
          tvHeadLineContentLayout);
    }
    // id holds the last id assigned before the break. For example, it is R.id.normal_style if that
    // Group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
