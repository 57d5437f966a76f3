/*
 * Binds the dialog_stock_gift_info layout, whose root is a RoundConstraintLayout, to final fields
 * for its eight child views: a RoundTextView, an ImageView, four TextViews, a RecyclerView and a
 * plain View. Callers inflate through either inflate overload or pass an already inflated root to
 * bind; either way bind resolves each id in turn and builds the binding only when none is missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogStockGiftInfoBinding implements ViewBinding {
  /**
   * Kept private; outside code reaches the root through getRoot, typed as RoundConstraintLayout
   * rather than View.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView closeTv;

  @NonNull
  public final ImageView stockGiftIv;

  @NonNull
  public final TextView stockGiftNameTv;

  @NonNull
  public final TextView stockGiftNumTv;

  @NonNull
  public final TextView stockGiftPriceTv;

  /**
   * Only the reference is held; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView stockGiftRv;

  @NonNull
  public final TextView tvGiftContent;

  @NonNull
  public final View viewGiftInfo;

  private DialogStockGiftInfoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView closeTv, @NonNull ImageView stockGiftIv,
      @NonNull TextView stockGiftNameTv, @NonNull TextView stockGiftNumTv,
      @NonNull TextView stockGiftPriceTv, @NonNull RecyclerView stockGiftRv,
      @NonNull TextView tvGiftContent, @NonNull View viewGiftInfo) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.stockGiftIv = stockGiftIv;
    this.stockGiftNameTv = stockGiftNameTv;
    this.stockGiftNumTv = stockGiftNumTv;
    this.stockGiftPriceTv = stockGiftPriceTv;
    this.stockGiftRv = stockGiftRv;
    this.tvGiftContent = tvGiftContent;
    this.viewGiftInfo = viewGiftInfo;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStockGiftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStockGiftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; with true
    // the inflater would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_stock_gift_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStockGiftInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.close_tv;
      // Assigning findViewById to a RoundTextView casts the result, so a view with this id but of
      // another class throws ClassCastException instead of taking the missing-id path; only null
      // breaks out.
      RoundTextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.stock_gift_iv;
      ImageView stockGiftIv = rootView.findViewById(id);
      if (stockGiftIv == null) {
        break missingId;
      }

      id = R.id.stock_gift_name_tv;
      TextView stockGiftNameTv = rootView.findViewById(id);
      if (stockGiftNameTv == null) {
        break missingId;
      }

      id = R.id.stock_gift_num_tv;
      TextView stockGiftNumTv = rootView.findViewById(id);
      if (stockGiftNumTv == null) {
        break missingId;
      }

      id = R.id.stock_gift_price_tv;
      TextView stockGiftPriceTv = rootView.findViewById(id);
      if (stockGiftPriceTv == null) {
        break missingId;
      }

      id = R.id.stock_gift_rv;
      RecyclerView stockGiftRv = rootView.findViewById(id);
      if (stockGiftRv == null) {
        break missingId;
      }

      id = R.id.tv_gift_content;
      TextView tvGiftContent = rootView.findViewById(id);
      if (tvGiftContent == null) {
        break missingId;
      }

      id = R.id.view_gift_info;
      View viewGiftInfo = rootView.findViewById(id);
      if (viewGiftInfo == null) {
        break missingId;
      }

      return new DialogStockGiftInfoBinding((RoundConstraintLayout) rootView, closeTv, stockGiftIv,
          stockGiftNameTv, stockGiftNumTv, stockGiftPriceTv, stockGiftRv, tvGiftContent,
          viewGiftInfo);
    }
    // Reached only by a break; id then holds the failed lookup's id, for example
    // R.id.stock_gift_rv when the RecyclerView is absent, and getResourceName turns it into its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
