/*
 * Binds the gift distribution parent layout, a ConstraintLayout holding two
 * GiftDistributionChildView children, top and bottom. inflate loads the layout and passes it to
 * bind. bind looks up the bottom child and then the top child, and builds the binding only when
 * both exist; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionChildView;

public final class MbLiveGiftDisributionParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftDistributionChildView giftDistriChildBottom;

  @NonNull
  public final GiftDistributionChildView giftDistriChildTop;

  private MbLiveGiftDisributionParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftDistributionChildView giftDistriChildBottom,
      @NonNull GiftDistributionChildView giftDistriChildTop) {
    this.rootView = rootView;
    this.giftDistriChildBottom = giftDistriChildBottom;
    this.giftDistriChildTop = giftDistriChildTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveGiftDisributionParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveGiftDisributionParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without adding the view.
    // Attaching is done separately, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.mb_live_gift_disribution_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbLiveGiftDisributionParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if the top child is missing, the bottom lookup succeeds, id becomes
    // R.id.gift_distri_child_top, the null check breaks out, and the exception message names that
    // id.
    missingId: {
      id = R.id.gift_distri_child_bottom;
      GiftDistributionChildView giftDistriChildBottom = rootView.findViewById(id);
      if (giftDistriChildBottom == null) {
        break missingId;
      }

      id = R.id.gift_distri_child_top;
      GiftDistributionChildView giftDistriChildTop = rootView.findViewById(id);
      if (giftDistriChildTop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new MbLiveGiftDisributionParentBinding((ConstraintLayout) rootView,
          giftDistriChildBottom, giftDistriChildTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
