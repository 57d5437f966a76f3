/*
 * Resolves the views of the dialog_recharge_welfare_bag layout into one object with thirteen
 * typed, non-null child references plus the ConstraintLayout root, covering close, confirm,
 * discount, flag, reward, rule and welfare views and an SVGAImageView at the top. Instances come
 * only from bind, reached directly or through the inflate overloads, and the private constructor
 * just stores what bind found. Any absent child makes bind throw before an instance exists, so
 * holders can use every field without null checks.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogRechargeWelfareBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView confirmPriceIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ImageView discountIv;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final TextView discountRateTv;

  @NonNull
  public final ImageView flagIv;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final ImageView rootIv;

  /**
   * Unlike the root, this view is found by id in bind. findViewById also matches the view it is
   * called on, so this can be the root itself or a descendant ConstraintLayout carrying
   * root_layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final SVGAImageView topSvgIv;

  @NonNull
  public final ImageView welfareIv;

  private DialogRechargeWelfareBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView confirmPriceIv, @NonNull TextView confirmTv,
      @NonNull ImageView discountIv, @NonNull LinearLayout discountLayout,
      @NonNull TextView discountRateTv, @NonNull ImageView flagIv, @NonNull ImageView rewardIv,
      @NonNull ImageView rootIv, @NonNull ConstraintLayout rootLayout, @NonNull ImageView ruleIv,
      @NonNull SVGAImageView topSvgIv, @NonNull ImageView welfareIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmPriceIv = confirmPriceIv;
    this.confirmTv = confirmTv;
    this.discountIv = discountIv;
    this.discountLayout = discountLayout;
    this.discountRateTv = discountRateTv;
    this.flagIv = flagIv;
    this.rewardIv = rewardIv;
    this.rootIv = rootIv;
    this.rootLayout = rootLayout;
    this.ruleIv = ruleIv;
    this.topSvgIv = topSvgIv;
    this.welfareIv = welfareIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeWelfareBagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout parameters derived from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeWelfareBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind needs, rather than
    // parent. Attaching happens separately through addView, so passing attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.dialog_recharge_welfare_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeWelfareBagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order from close_iv to welfare_iv. The first null breaks out with id
    // still set to that view's id, so only one missing view is ever reported.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_price_iv;
      ImageView confirmPriceIv = rootView.findViewById(id);
      if (confirmPriceIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      // If a view is found under this id but has another type, the assignment throws
      // ClassCastException instead of producing the missing-id message.
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.discount_iv;
      ImageView discountIv = rootView.findViewById(id);
      if (discountIv == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      LinearLayout discountLayout = rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discount_rate_tv;
      TextView discountRateTv = rootView.findViewById(id);
      if (discountRateTv == null) {
        break missingId;
      }

      id = R.id.flag_iv;
      ImageView flagIv = rootView.findViewById(id);
      if (flagIv == null) {
        break missingId;
      }

      id = R.id.reward_iv;
      ImageView rewardIv = rootView.findViewById(id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.root_iv;
      ImageView rootIv = rootView.findViewById(id);
      if (rootIv == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rule_iv;
      ImageView ruleIv = rootView.findViewById(id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.top_svg_iv;
      SVGAImageView topSvgIv = rootView.findViewById(id);
      if (topSvgIv == null) {
        break missingId;
      }

      id = R.id.welfare_iv;
      ImageView welfareIv = rootView.findViewById(id);
      if (welfareIv == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A layout whose root is not a ConstraintLayout
      // therefore throws ClassCastException only after all thirteen lookups have passed.
      return new DialogRechargeWelfareBagBinding((ConstraintLayout) rootView, closeIv,
          confirmPriceIv, confirmTv, discountIv, discountLayout, discountRateTv, flagIv, rewardIv,
          rootIv, rootLayout, ruleIv, topSvgIv, welfareIv);
    }
    // Converts the stored id into its resource name. For example, if flag_iv is absent, the
    // message ends with the package:id/flag_iv form of that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
