/*
 * Binds the five child views of the family_richrank_list_item row layout to typed fields. inflate
 * builds the row and passes its root to bind. bind looks up three ImageViews and two TextViews by
 * id in a fixed order and passes them to the private constructor. The first missing id ends the
 * lookups and is named in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FamilyRichrankListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final ImageView ivPoster2;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankNum2;

  private FamilyRichrankListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIdentity, @NonNull ImageView ivPoster2, @NonNull ImageView ivRanking,
      @NonNull TextView tvName, @NonNull TextView tvRankNum2) {
    this.rootView = rootView;
    this.ivIdentity = ivIdentity;
    this.ivPoster2 = ivPoster2;
    this.ivRanking = ivRanking;
    this.tvName = tvName;
    this.tvRankNum2 = tvRankNum2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRichrankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRichrankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null; the root is inflated against it for
    // layout params and then added by addView.
    View root = inflater.inflate(R.layout.family_richrank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRichrankListItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // id always holds the lookup just tried. For example, if iv_identity is found but iv_poster2
    // is not, the break leaves id at iv_poster2, the message names it, and iv_ranking, tv_name and
    // tv_rank_num2 are never looked up.
    missingId: {
      id = R.id.iv_identity;
      ImageView ivIdentity = rootView.findViewById(id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = R.id.iv_poster2;
      ImageView ivPoster2 = rootView.findViewById(id);
      if (ivPoster2 == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      ImageView ivRanking = rootView.findViewById(id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num2;
      TextView tvRankNum2 = rootView.findViewById(id);
      if (tvRankNum2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new FamilyRichrankListItemBinding((LinearLayout) rootView, ivIdentity, ivPoster2,
          ivRanking, tvName, tvRankNum2);
    }
    // The numeric id is turned into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
