/*
 * Binds the dialog_first_recharge layout and exposes its close, info, pay and more images, a
 * description text, a RecyclerView, a progress bar, an SVGA animation view and an inner
 * ConstraintLayout as fields. inflate creates the tree and passes it to bind. bind looks up twelve
 * children by id in field order and stops at the first one that is missing, throwing a
 * NullPointerException that names that id. contentView is not looked up at all: it is the root
 * itself, so it and getRoot return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogFirstRechargeBinding implements ViewBinding {
  /**
   * Same object as contentView; the casts in bind require the layout's root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * An alias of the root rather than a separate child, so changing its layout parameters,
   * visibility or children affects the whole dialog tree.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView decTv;

  /**
   * Found by id below the root, so unlike contentView it is a distinct view inside the dialog.
   */
  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final ImageView firstRechargeBg;

  @NonNull
  public final ImageView firstRechargeInfo;

  @NonNull
  public final RecyclerView firstRechargeList;

  @NonNull
  public final ImageView firstRechargePay;

  @NonNull
  public final ImageView ivSvgClose;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Typed as SVGAImageView, so the layout must declare that class or a subclass for startSvga;
   * otherwise the assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SVGAImageView startSvga;

  @NonNull
  public final ImageView topIv;

  /**
   * Only bind calls this private constructor, once every lookup has succeeded, so no field of a
   * built instance is null.
   */
  private DialogFirstRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout contentView, @NonNull TextView decTv,
      @NonNull ConstraintLayout dialogView, @NonNull ImageView firstRechargeBg,
      @NonNull ImageView firstRechargeInfo, @NonNull RecyclerView firstRechargeList,
      @NonNull ImageView firstRechargePay, @NonNull ImageView ivSvgClose, @NonNull ImageView more,
      @NonNull ProgressBar pbLoading, @NonNull SVGAImageView startSvga,
      @NonNull ImageView topIv) {
    this.rootView = rootView;
    this.close = close;
    this.contentView = contentView;
    this.decTv = decTv;
    this.dialogView = dialogView;
    this.firstRechargeBg = firstRechargeBg;
    this.firstRechargeInfo = firstRechargeInfo;
    this.firstRechargeList = firstRechargeList;
    this.firstRechargePay = firstRechargePay;
    this.ivSvgClose = ivSvgClose;
    this.more = more;
    this.pbLoading = pbLoading;
    this.startSvga = startSvga;
    this.topIv = topIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with no parent there is no container to supply layout parameters
    // for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false so it can shape the root's layout
    // parameters, while attaching is done only by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_first_recharge, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // Taken from the root without a lookup or null check; if the root is not a ConstraintLayout
      // this cast throws ClassCastException before the remaining lookups run.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.decTv;
      TextView decTv = rootView.findViewById(id);
      if (decTv == null) {
        break missingId;
      }

      id = R.id.dialogView;
      ConstraintLayout dialogView = rootView.findViewById(id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.first_recharge_bg;
      ImageView firstRechargeBg = rootView.findViewById(id);
      if (firstRechargeBg == null) {
        break missingId;
      }

      id = R.id.first_recharge_info;
      ImageView firstRechargeInfo = rootView.findViewById(id);
      if (firstRechargeInfo == null) {
        break missingId;
      }

      id = R.id.first_recharge_list;
      RecyclerView firstRechargeList = rootView.findViewById(id);
      if (firstRechargeList == null) {
        break missingId;
      }

      id = R.id.first_recharge_pay;
      ImageView firstRechargePay = rootView.findViewById(id);
      if (firstRechargePay == null) {
        break missingId;
      }

      id = R.id.iv_svg_close;
      ImageView ivSvgClose = rootView.findViewById(id);
      if (ivSvgClose == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.startSvga;
      SVGAImageView startSvga = rootView.findViewById(id);
      if (startSvga == null) {
        break missingId;
      }

      id = R.id.topIv;
      ImageView topIv = rootView.findViewById(id);
      if (topIv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the root appears twice, as rootView
      // and as contentView.
      return new DialogFirstRechargeBinding((ConstraintLayout) rootView, close, contentView, decTv,
          dialogView, firstRechargeBg, firstRechargeInfo, firstRechargeList, firstRechargePay,
          ivSvgClose, more, pbLoading, startSvga, topIv);
    }
    // id still holds the constant of the failed lookup; for example, a null from pb_loading leaves
    // that id here, and its name is resolved through the view's Resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
