/*
 * Binds the mb_play_pk_gift_new layout, a LinearLayout root with six required children: a
 * CheckBox, a RelativeLayout, an untyped View and three TextViews. Both inflate overloads forward
 * to bind, which looks the children up in field order. It throws naming the first missing id, and
 * otherwise constructs the binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbPlayPkGiftNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox isRunwayBtn;

  @NonNull
  public final RelativeLayout ivDismiss;

  /**
   * Held as a plain View because bind fetches R.id.ll_mic without a narrower type, so any view
   * class with that id satisfies the lookup.
   */
  @NonNull
  public final View llMic;

  @NonNull
  public final TextView sponsorPkBuy;

  @NonNull
  public final TextView tvRunkingRule;

  @NonNull
  public final TextView tvTitle;

  private MbPlayPkGiftNewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox isRunwayBtn,
      @NonNull RelativeLayout ivDismiss, @NonNull View llMic, @NonNull TextView sponsorPkBuy,
      @NonNull TextView tvRunkingRule, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.isRunwayBtn = isRunwayBtn;
    this.ivDismiss = ivDismiss;
    this.llMic = llMic;
    this.sponsorPkBuy = sponsorPkBuy;
    this.tvRunkingRule = tvRunkingRule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayPkGiftNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayPkGiftNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_play_pk_gift_new, parent, false);
    // addView uses the layout params the inflater generated from parent, so the root keeps its XML
    // size attributes; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayPkGiftNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order is is_runway_btn, iv_dismiss, ll_mic, sponsor_pk_buy, tv_runking_rule,
    // tv_title. A layout lacking both sponsor_pk_buy and tv_title throws naming sponsor_pk_buy
    // only.
    missingId: {
      id = R.id.is_runway_btn;
      CheckBox isRunwayBtn = rootView.findViewById(id);
      if (isRunwayBtn == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      RelativeLayout ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.ll_mic;
      View llMic = rootView.findViewById(id);
      if (llMic == null) {
        break missingId;
      }

      id = R.id.sponsor_pk_buy;
      TextView sponsorPkBuy = rootView.findViewById(id);
      if (sponsorPkBuy == null) {
        break missingId;
      }

      id = R.id.tv_runking_rule;
      TextView tvRunkingRule = rootView.findViewById(id);
      if (tvRunkingRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the LinearLayout cast applies to rootView
      // itself, not to any child.
      return new MbPlayPkGiftNewBinding((LinearLayout) rootView, isRunwayBtn, ivDismiss, llMic,
          sponsorPkBuy, tvRunkingRule, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
