/*
 * Binds the item_attention_anchor layout: a ConstraintLayout root holding a RecyclerView and two
 * text views. Either inflate method leads to bind, which finds the three children by id in order
 * and throws on the first that is missing. A returned binding therefore never carries a null
 * field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemAttentionAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView anchorRecy;

  @NonNull
  public final TextView tvAttentionAnchor;

  @NonNull
  public final TextView tvAttentionAnchorDynamic;

  private ItemAttentionAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView anchorRecy, @NonNull TextView tvAttentionAnchor,
      @NonNull TextView tvAttentionAnchorDynamic) {
    this.rootView = rootView;
    this.anchorRecy = anchorRecy;
    this.tvAttentionAnchor = tvAttentionAnchor;
    this.tvAttentionAnchorDynamic = tvAttentionAnchorDynamic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemAttentionAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent only supplying layout params, so the view is attached at
    // most once, by the addView below.
    View root = inflater.inflate(R.layout.item_attention_anchor, parent, false);
    // A null parent with attachToParent true fails inside addView, not with the missing-view
    // message.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionAnchorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups go anchorRecy, then tvAttentionAnchor, then tvAttentionAnchorDynamic, and a miss
      // at any step skips the rest.
      id = R.id.anchorRecy;
      RecyclerView anchorRecy = (RecyclerView) rootView.findViewById(id);
      if (anchorRecy == null) {
        break missingId;
      }

      id = R.id.tvAttentionAnchor;
      TextView tvAttentionAnchor = (TextView) rootView.findViewById(id);
      if (tvAttentionAnchor == null) {
        break missingId;
      }

      id = R.id.tvAttentionAnchorDynamic;
      TextView tvAttentionAnchorDynamic = (TextView) rootView.findViewById(id);
      if (tvAttentionAnchorDynamic == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a wrong root type shows
      // up as a ClassCastException here, not earlier.
      return new ItemAttentionAnchorBinding((ConstraintLayout) rootView, anchorRecy,
          tvAttentionAnchor, tvAttentionAnchorDynamic);
    }
    // id is whichever lookup last failed, turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
