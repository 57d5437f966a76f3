/*
 * Wraps the layout_for_family_rank view tree under a RelativeLayout root and keeps typed
 * references to seven of its children: one RatioImageView, one ImageView and five TextViews.
 * inflate creates the tree and forwards it to bind, which finds each child by id and throws if any
 * is absent, so a returned instance always has every field set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;

public final class LayoutForFamilyRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioImageView ivCover;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final TextView tvPatriarchName;

  @NonNull
  public final TextView tvTotalNum;

  private LayoutForFamilyRankBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioImageView ivCover, @NonNull ImageView ivCrown, @NonNull TextView tvAnchor,
      @NonNull TextView tvName, @NonNull TextView tvOnlineNum, @NonNull TextView tvPatriarchName,
      @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCrown = ivCrown;
    this.tvAnchor = tvAnchor;
    this.tvName = tvName;
    this.tvOnlineNum = tvOnlineNum;
    this.tvPatriarchName = tvPatriarchName;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForFamilyRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when attachToParent is true, because with attaching the
    // inflater returns the parent, and bind needs the layout's own root; the addView below does
    // the attaching instead.
    View root = inflater.inflate(R.layout.layout_for_family_rank, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForFamilyRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The shared id variable records which lookup is running, so after a break the message can
    // name it; for example, if iv_cover is found but iv_crown is not, id still equals
    // R.id.iv_crown when control reaches the throw.
    missingId: {
      id = R.id.iv_cover;
      RatioImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = rootView.findViewById(id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      TextView tvAnchor = rootView.findViewById(id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      TextView tvOnlineNum = rootView.findViewById(id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      id = R.id.tv_patriarch_name;
      TextView tvPatriarchName = rootView.findViewById(id);
      if (tvPatriarchName == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind must receive a view of that type, not merely
      // one that contains these ids.
      return new LayoutForFamilyRankBinding((RelativeLayout) rootView, ivCover, ivCrown, tvAnchor,
          tvName, tvOnlineNum, tvPatriarchName, tvTotalNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
