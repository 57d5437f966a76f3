/*
 * Inflates or wraps the add_balck_list_item layout, whose root is a RelativeLayout, and exposes
 * six child views: a CardView, three ImageViews and two TextViews. Both inflate overloads pass the
 * inflated root to bind. bind searches for each id in field order and either builds the binding or
 * throws with the name of the first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class AddBalckListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cdAddBlack;

  @NonNull
  public final ImageView ivAnchorGrade;

  @NonNull
  public final ImageView ivCancelItemIco;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final TextView tvAddBlack;

  @NonNull
  public final TextView tvUserName;

  /**
   * Fields are set once here; the ImageView and TextView parameters are positional, so a reordered
   * call still compiles but binds the wrong views.
   */
  private AddBalckListItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cdAddBlack,
      @NonNull ImageView ivAnchorGrade, @NonNull ImageView ivCancelItemIco,
      @NonNull ImageView ivUserImage, @NonNull TextView tvAddBlack, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cdAddBlack = cdAddBlack;
    this.ivAnchorGrade = ivAnchorGrade;
    this.ivCancelItemIco = ivCancelItemIco;
    this.ivUserImage = ivUserImage;
    this.tvAddBlack = tvAddBlack;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBalckListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBalckListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is the layout root, not the parent; this is what bind
    // must receive.
    View root = inflater.inflate(R.layout.add_balck_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBalckListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null. If cd_add_black is present but both iv_user_image and
      // tvUserName are absent, the exception names iv_user_image and tvUserName is never searched.
      id = R.id.cd_add_black;
      CardView cdAddBlack = rootView.findViewById(R.id.cd_add_black);
      if (cdAddBlack == null) {
        break missingId;
      }

      id = R.id.iv_anchor_grade;
      ImageView ivAnchorGrade = rootView.findViewById(R.id.iv_anchor_grade);
      if (ivAnchorGrade == null) {
        break missingId;
      }

      id = R.id.iv_cancel_item_ico;
      ImageView ivCancelItemIco = rootView.findViewById(R.id.iv_cancel_item_ico);
      if (ivCancelItemIco == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      ImageView ivUserImage = rootView.findViewById(R.id.iv_user_image);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tv_add_black;
      TextView tvAddBlack = rootView.findViewById(R.id.tv_add_black);
      if (tvAddBlack == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(R.id.tvUserName);
      if (tvUserName == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all six lookups succeed, so a wrong root type
      // throws ClassCastException only when every child is present.
      return new AddBalckListItemBinding((RelativeLayout) rootView, cdAddBlack, ivAnchorGrade,
          ivCancelItemIco, ivUserImage, tvAddBlack, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
