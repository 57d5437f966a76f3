/*
 * Binds the views of the item_gift_pictorial_detail layout to typed, final fields so callers can
 * reach them without repeated lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind can also be called on a root that was already inflated. It looks up the nine
 * child views by ID in a fixed order, stops at the first one it cannot find, and otherwise passes
 * all of them to the private constructor. Each instance stays tied to the one view tree it was
 * built from.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemGiftPictorialDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group gpGiftContent;

  @NonNull
  public final ImageView ivDefaultGift;

  @NonNull
  public final ImageView ivGiftPictorialDetailGift;

  /**
   * Although its name matches the image fields, this field is a TextView, and bind assigns the
   * lookup result to that type. The layout must therefore declare a TextView (or a subclass) under
   * this ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivGiftPictorialDetailGiftPrice;

  @NonNull
  public final ImageView ivGiftPictorialEmptyGift;

  @NonNull
  public final TextView tvGiftPictorialDetailGiftName;

  @NonNull
  public final RoundTextView tvGiftPictorialReplace;

  @NonNull
  public final RoundTextView tvGiftPictorialReplace2;

  @NonNull
  public final TextView tvGiftPictorialStatus;

  private ItemGiftPictorialDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpGiftContent, @NonNull ImageView ivDefaultGift,
      @NonNull ImageView ivGiftPictorialDetailGift, @NonNull TextView ivGiftPictorialDetailGiftPrice,
      @NonNull ImageView ivGiftPictorialEmptyGift, @NonNull TextView tvGiftPictorialDetailGiftName,
      @NonNull RoundTextView tvGiftPictorialReplace, @NonNull RoundTextView tvGiftPictorialReplace2,
      @NonNull TextView tvGiftPictorialStatus) {
    this.rootView = rootView;
    this.gpGiftContent = gpGiftContent;
    this.ivDefaultGift = ivDefaultGift;
    this.ivGiftPictorialDetailGift = ivGiftPictorialDetailGift;
    this.ivGiftPictorialDetailGiftPrice = ivGiftPictorialDetailGiftPrice;
    this.ivGiftPictorialEmptyGift = ivGiftPictorialEmptyGift;
    this.tvGiftPictorialDetailGiftName = tvGiftPictorialDetailGiftName;
    this.tvGiftPictorialReplace = tvGiftPictorialReplace;
    this.tvGiftPictorialReplace2 = tvGiftPictorialReplace2;
    this.tvGiftPictorialStatus = tvGiftPictorialStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftPictorialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container resolves the root's layout parameters and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftPictorialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach so the inflater returns the layout's own root rather than the
    // parent. Attaching, when asked for, is done on the next line. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_gift_pictorial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftPictorialDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed lookup leaves the block it still holds the
    // ID that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // exception below. Only the first missing view in lookup order is reported. For example, if
    // both the price and status views are absent, the price ID is named, because it is looked up
    // earlier.
    missingId: {
      id = R.id.gp_gift_content;
      Group gpGiftContent = rootView.findViewById(id);
      if (gpGiftContent == null) {
        break missingId;
      }

      id = R.id.iv_default_gift;
      ImageView ivDefaultGift = rootView.findViewById(id);
      if (ivDefaultGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_detail_gift;
      ImageView ivGiftPictorialDetailGift = rootView.findViewById(id);
      if (ivGiftPictorialDetailGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_detail_gift_price;
      TextView ivGiftPictorialDetailGiftPrice = rootView.findViewById(id);
      if (ivGiftPictorialDetailGiftPrice == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_empty_gift;
      ImageView ivGiftPictorialEmptyGift = rootView.findViewById(id);
      if (ivGiftPictorialEmptyGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_detail_gift_name;
      TextView tvGiftPictorialDetailGiftName = rootView.findViewById(id);
      if (tvGiftPictorialDetailGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_replace;
      RoundTextView tvGiftPictorialReplace = rootView.findViewById(id);
      if (tvGiftPictorialReplace == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_replace2;
      RoundTextView tvGiftPictorialReplace2 = rootView.findViewById(id);
      if (tvGiftPictorialReplace2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_status;
      TextView tvGiftPictorialStatus = rootView.findViewById(id);
      if (tvGiftPictorialStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException, not through the missing-ID path.
      return new ItemGiftPictorialDetailBinding((ConstraintLayout) rootView, gpGiftContent,
          ivDefaultGift, ivGiftPictorialDetailGift, ivGiftPictorialDetailGiftPrice,
          ivGiftPictorialEmptyGift, tvGiftPictorialDetailGiftName, tvGiftPictorialReplace,
          tvGiftPictorialReplace2, tvGiftPictorialStatus);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
