/*
 * Binds the PK banner item, whose root is a RoundConstraintLayout holding a head image, a head
 * background image and three text views. inflate builds the item_banner_pk tree and calls bind.
 * bind resolves the five ids in a fixed order and throws at the first one that is absent. getRoot
 * returns the root as RoundConstraintLayout, so callers can use that type's members without a
 * cast.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ItemBannerPkBinding implements ViewBinding {
  /**
   * Must be a RoundConstraintLayout, since bind casts the root to this type.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final TextView rankNum;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNum;

  private ItemBannerPkBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView ivHead,
      @NonNull ImageView ivHeadBg, @NonNull TextView rankNum, @NonNull TextView tvHint,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivHeadBg = ivHeadBg;
    this.rankNum = rankNum;
    this.tvHint = tvHint;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attaching under this method's control, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_banner_pk, parent, false);
    // parent must be non-null whenever the flag is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root of any other type than RoundConstraintLayout triggers a ClassCastException after the
   * lookups.
   */
  @NonNull
  public static ItemBannerPkBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup first records its id, so breaking out leaves id set to the view that was
    // missing.
    missingId: {
      id = R.id.ivHead;
      ImageView ivHead = (ImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHeadBg;
      ImageView ivHeadBg = (ImageView) rootView.findViewById(id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.rankNum;
      TextView rankNum = (TextView) rootView.findViewById(id);
      if (rankNum == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Only reachable with all five views present, so each field is non-null.
      return new ItemBannerPkBinding((RoundConstraintLayout) rootView, ivHead, ivHeadBg, rankNum,
          tvHint, tvNum);
    }
    // Builds the message from the failing id's resource name, so a missing rankNum is reported by
    // that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
