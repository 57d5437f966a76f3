/*
 * Builds a typed holder for one family list item. inflate loads the item layout and hands the new
 * tree to bind, which looks up the cover image and four text views once and throws if any of them
 * is absent. Callers then reach those views through the public fields instead of searching the
 * tree again, and getRoot returns the LinearLayout to place in a list or container.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;

public final class ItemForDiscoveryFamilyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView ivCover;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvFamilyLeader;

  @NonNull
  public final TextView tvTitle;

  private ItemForDiscoveryFamilyItemBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView ivCover, @NonNull TextView tvAnchor,
      @NonNull TextView tvAnchorName, @NonNull TextView tvFamilyLeader,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvAnchor = tvAnchor;
    this.tvAnchorName = tvAnchorName;
    this.tvFamilyLeader = tvFamilyLeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForDiscoveryFamilyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to build layout params from,
    // and nothing is attached; the caller adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForDiscoveryFamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's own root rather than the parent, which is what
    // bind needs; attaching is then done separately by addView, and only when asked.
    View root = inflater.inflate(R.layout.item_for_discovery_family_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForDiscoveryFamilyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return to the exception below while id still holds that view's
    // id. For example, if iv_cover is found but tv_anchor is not, id equals R.id.tv_anchor and the
    // message names tv_anchor.
    missingId: {
      id = R.id.iv_cover;
      RatioImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      TextView tvAnchor = rootView.findViewById(R.id.tv_anchor);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = rootView.findViewById(R.id.tv_anchor_name);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_family_leader;
      TextView tvFamilyLeader = rootView.findViewById(R.id.tv_family_leader);
      if (tvFamilyLeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a root of any other type
      // raises ClassCastException here.
      return new ItemForDiscoveryFamilyItemBinding((LinearLayout) rootView, ivCover, tvAnchor,
          tvAnchorName, tvFamilyLeader, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
