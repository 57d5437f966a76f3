/*
 * Wraps the gift panel's bottom bar under a ConstraintLayout root. inflate builds the tree from
 * R.layout.layout_gift_bottom and passes it to bind, and callers can also call bind directly on a
 * view they already inflated. bind looks up nine required children by id, and if any is absent it
 * throws before the constructor runs. So every public field of a constructed binding is set once
 * and is never null, and the binding holds no state beyond these view references.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.GiftSendLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutGiftBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftInfoIv;

  @NonNull
  public final TextView giftInfoTv;

  @NonNull
  public final GiftSendLayout giftSendLayout;

  @NonNull
  public final RoundLinearLayout llChargeLayout;

  @NonNull
  public final RoundTextView stockSortTv;

  @NonNull
  public final TextView tvJiubi;

  @NonNull
  public final ImageView tvJiubiTitle;

  @NonNull
  public final TextView tvJiudian;

  @NonNull
  public final ImageView tvJiudianTitle;

  private LayoutGiftBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giftInfoIv,
      @NonNull TextView giftInfoTv, @NonNull GiftSendLayout giftSendLayout,
      @NonNull RoundLinearLayout llChargeLayout, @NonNull RoundTextView stockSortTv,
      @NonNull TextView tvJiubi, @NonNull ImageView tvJiubiTitle, @NonNull TextView tvJiudian,
      @NonNull ImageView tvJiudianTitle) {
    this.rootView = rootView;
    this.giftInfoIv = giftInfoIv;
    this.giftInfoTv = giftInfoTv;
    this.giftSendLayout = giftSendLayout;
    this.llChargeLayout = llChargeLayout;
    this.stockSortTv = stockSortTv;
    this.tvJiubi = tvJiubi;
    this.tvJiubiTitle = tvJiubiTitle;
    this.tvJiudian = tvJiudian;
    this.tvJiudianTitle = tvJiudianTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_bottom, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftBottomBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when the block is left early, it still names the view
    // that was not found.
    int id;
    // Each break skips construction at the first absent view, and lookups run in the listed order.
    // For example, if both tvJiubi and tvJiudian are missing, only tv_jiubi is reported.
    missingId: {
      id = R.id.giftInfoIv;
      ImageView giftInfoIv = rootView.findViewById(id);
      if (giftInfoIv == null) {
        break missingId;
      }

      id = R.id.giftInfoTv;
      TextView giftInfoTv = rootView.findViewById(id);
      if (giftInfoTv == null) {
        break missingId;
      }

      id = R.id.giftSendLayout;
      GiftSendLayout giftSendLayout = rootView.findViewById(id);
      if (giftSendLayout == null) {
        break missingId;
      }

      id = R.id.ll_charge_layout;
      RoundLinearLayout llChargeLayout = rootView.findViewById(id);
      if (llChargeLayout == null) {
        break missingId;
      }

      id = R.id.stock_sort_tv;
      RoundTextView stockSortTv = rootView.findViewById(id);
      if (stockSortTv == null) {
        break missingId;
      }

      id = R.id.tv_jiubi;
      TextView tvJiubi = rootView.findViewById(id);
      if (tvJiubi == null) {
        break missingId;
      }

      id = R.id.tv_jiubi_title;
      ImageView tvJiubiTitle = rootView.findViewById(id);
      if (tvJiubiTitle == null) {
        break missingId;
      }

      id = R.id.tv_jiudian;
      TextView tvJiudian = rootView.findViewById(id);
      if (tvJiudian == null) {
        break missingId;
      }

      id = R.id.tv_jiudian_title;
      ImageView tvJiudianTitle = rootView.findViewById(id);
      if (tvJiudianTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout, even when all
      // nine children were found.
      return new LayoutGiftBottomBinding((ConstraintLayout) rootView, giftInfoIv, giftInfoTv,
          giftSendLayout, llChargeLayout, stockSortTv, tvJiubi, tvJiubiTitle, tvJiudian,
          tvJiudianTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
