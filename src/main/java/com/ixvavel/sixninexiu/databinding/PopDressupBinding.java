/*
 * Gives typed access to the 17 child views of the pop_dressup layout under a ConstraintLayout
 * root. Either inflate overload builds the tree and passes it to bind. bind looks up each child by
 * ID in a fixed order, stops at the first one not found, and otherwise hands them all to the
 * private constructor. The fields are final and set once, so a binding either holds all 17 views
 * or is never created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView;
import com.ixvavel.sixninexiu.view.DressUpFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class PopDressupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the view passed to bind itself, not a
   * child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBuyContainer;

  @NonNull
  public final DressUpFrameView clDressupHeadContainer;

  @NonNull
  public final ImageView dressdialpgIvHelp;

  @NonNull
  public final View dressdialpgLine;

  @NonNull
  public final RoundConstraintLayout dressdialpgLlTop;

  @NonNull
  public final RoundTextView dressdialpgTvBuy;

  @NonNull
  public final TextView dressdialpgTvDesc;

  @NonNull
  public final TextView dressdialpgTvName;

  @NonNull
  public final TextView dressdialpgTvState;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvBlance9bi;

  @NonNull
  public final TextView tvBlance9dian;

  @NonNull
  public final RoundTextView tvDresssupGive;

  @NonNull
  public final RoundTextView tvDressupRemind;

  @NonNull
  public final TextView tvPriceDiscountDesc;

  @NonNull
  public final LiveRoomGiftView videoDressUpAnim;

  @NonNull
  public final View viewPlaceholder;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private PopDressupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBuyContainer,
      @NonNull DressUpFrameView clDressupHeadContainer, @NonNull ImageView dressdialpgIvHelp,
      @NonNull View dressdialpgLine, @NonNull RoundConstraintLayout dressdialpgLlTop,
      @NonNull RoundTextView dressdialpgTvBuy, @NonNull TextView dressdialpgTvDesc,
      @NonNull TextView dressdialpgTvName, @NonNull TextView dressdialpgTvState,
      @NonNull RecyclerView rvPrice, @NonNull TextView tvBlance9bi, @NonNull TextView tvBlance9dian,
      @NonNull RoundTextView tvDresssupGive, @NonNull RoundTextView tvDressupRemind,
      @NonNull TextView tvPriceDiscountDesc, @NonNull LiveRoomGiftView videoDressUpAnim,
      @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.clBuyContainer = clBuyContainer;
    this.clDressupHeadContainer = clDressupHeadContainer;
    this.dressdialpgIvHelp = dressdialpgIvHelp;
    this.dressdialpgLine = dressdialpgLine;
    this.dressdialpgLlTop = dressdialpgLlTop;
    this.dressdialpgTvBuy = dressdialpgTvBuy;
    this.dressdialpgTvDesc = dressdialpgTvDesc;
    this.dressdialpgTvName = dressdialpgTvName;
    this.dressdialpgTvState = dressdialpgTvState;
    this.rvPrice = rvPrice;
    this.tvBlance9bi = tvBlance9bi;
    this.tvBlance9dian = tvBlance9dian;
    this.tvDresssupGive = tvDresssupGive;
    this.tvDressupRemind = tvDressupRemind;
    this.tvPriceDiscountDesc = tvPriceDiscountDesc;
    this.videoDressUpAnim = videoDressUpAnim;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static PopDressupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDressupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while this method decides on attachment;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_dressup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDressupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // When a lookup fails, break jumps past the return to the throw below, and id still holds the
    // ID that failed. The label and the later String local share a name but live in separate
    // namespaces.
    missingId: {
      id = R.id.clBuyContainer;
      // findViewById searches rootView and its descendants. Its generic result is cast to the
      // local's type, so a view that has this ID but another class throws ClassCastException
      // instead of giving null.
      ConstraintLayout clBuyContainer = rootView.findViewById(id);
      if (clBuyContainer == null) {
        break missingId;
      }

      id = R.id.clDressupHeadContainer;
      DressUpFrameView clDressupHeadContainer = rootView.findViewById(id);
      if (clDressupHeadContainer == null) {
        break missingId;
      }

      id = R.id.dressdialpg_iv_help;
      ImageView dressdialpgIvHelp = rootView.findViewById(id);
      if (dressdialpgIvHelp == null) {
        break missingId;
      }

      id = R.id.dressdialpg_line;
      View dressdialpgLine = rootView.findViewById(id);
      if (dressdialpgLine == null) {
        break missingId;
      }

      id = R.id.dressdialpgLlTop;
      RoundConstraintLayout dressdialpgLlTop = rootView.findViewById(id);
      if (dressdialpgLlTop == null) {
        break missingId;
      }

      id = R.id.dressdialpgTvBuy;
      RoundTextView dressdialpgTvBuy = rootView.findViewById(id);
      if (dressdialpgTvBuy == null) {
        break missingId;
      }

      id = R.id.dressdialpgTvDesc;
      TextView dressdialpgTvDesc = rootView.findViewById(id);
      if (dressdialpgTvDesc == null) {
        break missingId;
      }

      id = R.id.dressdialpgTvName;
      TextView dressdialpgTvName = rootView.findViewById(id);
      if (dressdialpgTvName == null) {
        break missingId;
      }

      id = R.id.dressdialpgTvState;
      TextView dressdialpgTvState = rootView.findViewById(id);
      if (dressdialpgTvState == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      // Example: if the layout had no rvPrice, the nine lookups above succeed, this tenth one
      // returns null, and the exception names rvPrice; the views found so far are dropped.
      RecyclerView rvPrice = rootView.findViewById(id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tvBlance9bi;
      TextView tvBlance9bi = rootView.findViewById(id);
      if (tvBlance9bi == null) {
        break missingId;
      }

      id = R.id.tvBlance9dian;
      TextView tvBlance9dian = rootView.findViewById(id);
      if (tvBlance9dian == null) {
        break missingId;
      }

      id = R.id.tvDresssupGive;
      RoundTextView tvDresssupGive = rootView.findViewById(id);
      if (tvDresssupGive == null) {
        break missingId;
      }

      id = R.id.tvDressupRemind;
      RoundTextView tvDressupRemind = rootView.findViewById(id);
      if (tvDressupRemind == null) {
        break missingId;
      }

      id = R.id.tvPriceDiscountDesc;
      TextView tvPriceDiscountDesc = rootView.findViewById(id);
      if (tvPriceDiscountDesc == null) {
        break missingId;
      }

      id = R.id.videoDressUpAnim;
      // The view found under this ID must be a LiveRoomGiftView, or the assignment throws before
      // the null check is reached.
      LiveRoomGiftView videoDressUpAnim = rootView.findViewById(id);
      if (videoDressUpAnim == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // Reached only when all 17 lookups have succeeded; the root must be a ConstraintLayout or
      // the cast throws.
      return new PopDressupBinding((ConstraintLayout) rootView, clBuyContainer,
          clDressupHeadContainer, dressdialpgIvHelp, dressdialpgLine, dressdialpgLlTop,
          dressdialpgTvBuy, dressdialpgTvDesc, dressdialpgTvName, dressdialpgTvState, rvPrice,
          tvBlance9bi, tvBlance9dian, tvDresssupGive, tvDressupRemind, tvPriceDiscountDesc,
          videoDressUpAnim, viewPlaceholder);
    }
    // getResourceName returns the full package:type/entry name, so the message names the layout ID
    // rather than only its number; an ID unknown to these resources throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
