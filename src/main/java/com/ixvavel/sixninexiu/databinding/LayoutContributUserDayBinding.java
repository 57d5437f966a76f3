/*
 * Maps layout_contribut_user_day onto typed fields. The root ConstraintLayout is exposed as
 * clContributLayout, and five children are found by id: four images, counting the
 * RoundedImageView, plus a RoundTextView. inflate builds the tree and passes its root to bind.
 * bind checks the children in the order they are declared and returns a holder only when all five
 * are present; otherwise it throws a NullPointerException naming the first id that is missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutContributUserDayBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContributLayout;

  @NonNull
  public final ImageView ivContributionDayNumber;

  @NonNull
  public final RoundedImageView ivContributionDayUserAvatar;

  @NonNull
  public final ImageView ivContributionLoveKing;

  @NonNull
  public final ImageView ivContributionMonthTop;

  @NonNull
  public final RoundTextView tvContributionDayValue;

  private LayoutContributUserDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContributLayout, @NonNull ImageView ivContributionDayNumber,
      @NonNull RoundedImageView ivContributionDayUserAvatar,
      @NonNull ImageView ivContributionLoveKing, @NonNull ImageView ivContributionMonthTop,
      @NonNull RoundTextView tvContributionDayValue) {
    this.rootView = rootView;
    this.clContributLayout = clContributLayout;
    this.ivContributionDayNumber = ivContributionDayNumber;
    this.ivContributionDayUserAvatar = ivContributionDayUserAvatar;
    this.ivContributionLoveKing = ivContributionLoveKing;
    this.ivContributionMonthTop = ivContributionMonthTop;
    this.tvContributionDayValue = tvContributionDayValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContributUserDayBinding bind(@NonNull View rootView) {
    // clContributLayout is not looked up; it is the root itself. The cast throws
    // ClassCastException before any lookup if the root is not a ConstraintLayout.
    ConstraintLayout clContributLayout = (ConstraintLayout) rootView;

    // id always ends up holding the id of the lookup that failed. If the avatar is found but
    // iv_contribution_love_king is not, the remaining two lookups never run and the message names
    // the love-king view.
    int id;
    missingId: {
      id = R.id.iv_contribution_day_number;
      ImageView ivContributionDayNumber = rootView.findViewById(id);
      if (ivContributionDayNumber == null) {
        break missingId;
      }

      id = R.id.iv_contribution_day_user_avatar;
      RoundedImageView ivContributionDayUserAvatar = rootView.findViewById(id);
      if (ivContributionDayUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_contribution_love_king;
      ImageView ivContributionLoveKing = rootView.findViewById(id);
      if (ivContributionLoveKing == null) {
        break missingId;
      }

      id = R.id.iv_contribution_month_top;
      ImageView ivContributionMonthTop = rootView.findViewById(id);
      if (ivContributionMonthTop == null) {
        break missingId;
      }

      id = R.id.tv_contribution_day_value;
      // This is the last required child. Reaching the return means all five lookups gave non-null
      // views, which is what allows every field to be marked NonNull.
      RoundTextView tvContributionDayValue = rootView.findViewById(id);
      if (tvContributionDayValue == null) {
        break missingId;
      }

      return new LayoutContributUserDayBinding((ConstraintLayout) rootView, clContributLayout,
          ivContributionDayNumber, ivContributionDayUserAvatar, ivContributionLoveKing,
          ivContributionMonthTop, tvContributionDayValue);
    }
    // getResourceName converts the failing numeric id into a readable name such as the layout's
    // view id string, and it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutContributUserDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContributUserDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so it receives the parent's layout params. A view is added
    // only when attachToParent is true, and doing so with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_contribut_user_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
