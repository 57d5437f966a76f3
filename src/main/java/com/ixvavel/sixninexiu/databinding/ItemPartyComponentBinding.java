/*
 * Binds the party component item, which shows an image, a count, a wish value and a ProgressBar
 * inside a ConstraintLayout. Callers inflate through either overload or call bind on an existing
 * root. bind resolves the four children by id in order and returns a holder whose fields point
 * straight at them, so later updates need no further lookups.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemPartyComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPartyItem;

  @NonNull
  public final TextView tvPartyNum;

  @NonNull
  public final TextView tvPartyWishValue;

  @NonNull
  public final ProgressBar viewPartyProgress;

  private ItemPartyComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPartyItem, @NonNull TextView tvPartyNum,
      @NonNull TextView tvPartyWishValue, @NonNull ProgressBar viewPartyProgress) {
    this.rootView = rootView;
    this.ivPartyItem = ivPartyItem;
    this.tvPartyNum = tvPartyNum;
    this.tvPartyWishValue = tvPartyWishValue;
    this.viewPartyProgress = viewPartyProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes the parent for layout parameters but never lets the inflater attach the view.
   * addView does that only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemPartyComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_party_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order is iv_party_item, tv_party_num, tv_party_wish_value, view_party_progress. The
   * first id in that order whose view is absent is the one named in the exception text.
   */
  @NonNull
  public static ItemPartyComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and ends in the error below.
    int id;
    missingId: {
      id = R.id.iv_party_item;
      ImageView ivPartyItem = rootView.findViewById(id);
      if (ivPartyItem == null) {
        break missingId;
      }

      id = R.id.tv_party_num;
      TextView tvPartyNum = rootView.findViewById(id);
      if (tvPartyNum == null) {
        break missingId;
      }

      id = R.id.tv_party_wish_value;
      TextView tvPartyWishValue = rootView.findViewById(id);
      if (tvPartyWishValue == null) {
        break missingId;
      }

      id = R.id.view_party_progress;
      ProgressBar viewPartyProgress = rootView.findViewById(id);
      if (viewPartyProgress == null) {
        break missingId;
      }

      return new ItemPartyComponentBinding((ConstraintLayout) rootView, ivPartyItem, tvPartyNum,
          tvPartyWishValue, viewPartyProgress);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException itself if the id is not a resource known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
