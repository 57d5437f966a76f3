/*
 * Wraps the inflated dialog_recharge_activity_svg layout in an object holding typed, non-null
 * references to a close icon, two countdown texts, two SVGAImageView players and a close text.
 * Callers get an instance from either inflate overload, which inflates the layout and hands the
 * result to bind, or by calling bind directly on a view that is already inflated. bind resolves
 * every child by id, and it either builds the binding or throws naming the first id it could not
 * find, so a live instance always has every field set.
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
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogRechargeActivitySvgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countDownConfirmTv;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final SVGAImageView svgaIv1;

  @NonNull
  public final SVGAImageView svgaIv2;

  /**
   * This field is not looked up by id. bind assigns the root view itself here, so this field and
   * getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout svgaRootLayout;

  @NonNull
  public final TextView tvCloseSvg;

  private DialogRechargeActivitySvgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView countDownConfirmTv,
      @NonNull TextView countDownTv, @NonNull SVGAImageView svgaIv1, @NonNull SVGAImageView svgaIv2,
      @NonNull ConstraintLayout svgaRootLayout, @NonNull TextView tvCloseSvg) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.countDownConfirmTv = countDownConfirmTv;
    this.countDownTv = countDownTv;
    this.svgaIv1 = svgaIv1;
    this.svgaIv2 = svgaIv2;
    this.svgaRootLayout = svgaRootLayout;
    this.tvCloseSvg = tvCloseSvg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeActivitySvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeActivitySvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind needs;
    // with true the inflater would return parent instead. Attaching is then done by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recharge_activity_svg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeActivitySvgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly the view that
    // was missing. Views after the first missing one are never checked.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.countDown_confirm_tv;
      TextView countDownConfirmTv = rootView.findViewById(id);
      if (countDownConfirmTv == null) {
        break missingId;
      }

      id = R.id.countDown_tv;
      TextView countDownTv = rootView.findViewById(id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.svga_iv_1;
      SVGAImageView svgaIv1 = rootView.findViewById(id);
      if (svgaIv1 == null) {
        break missingId;
      }

      id = R.id.svga_iv_2;
      SVGAImageView svgaIv2 = rootView.findViewById(id);
      if (svgaIv2 == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException. No
      // lookup happens here, so id is left unchanged.
      ConstraintLayout svgaRootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_close_svg;
      TextView tvCloseSvg = rootView.findViewById(id);
      if (tvCloseSvg == null) {
        break missingId;
      }

      return new DialogRechargeActivitySvgBinding((ConstraintLayout) rootView, closeIv,
          countDownConfirmTv, countDownTv, svgaIv1, svgaIv2, svgaRootLayout, tvCloseSvg);
    }
    // This line is reached only by a break. getResourceName turns the stored numeric id into its
    // package:type/entry name, so a missing svga_iv_2 is reported by that name rather than by a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
