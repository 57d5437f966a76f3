/*
 * Inflates the dialog_pk_landlord_result layout and binds its thirty-three required child views,
 * plus the ConstraintLayout root, into final public fields. The inflate overloads only create the
 * view tree and hand it to bind. bind resolves every id in the same order the fields are declared.
 * The first lookup that finds nothing ends the labeled block, and the method throws with that
 * view's resource name. As a result a binding is only ever built with every view present, and
 * callers can use any field without a null check.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;

public final class DialogPkLandlordResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this exact view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnIv;

  @NonNull
  public final ImageView dialogCloseIv;

  @NonNull
  public final TextView gotNumLeftTv;

  @NonNull
  public final TextView gotNumRightTv;

  @NonNull
  public final ImageView leftBottomBg;

  /**
   * A RoundedImageView from the roundedimageview library; the lookup for it fails with
   * ClassCastException, not the missing-id error, if the view with this id is of another class.
   */
  @NonNull
  public final RoundedImageView leftHeadIv;

  @NonNull
  public final ImageView leftResultIv;

  @NonNull
  public final TextView leftScoreNumTv;

  @NonNull
  public final TextView leftScoreTv;

  @NonNull
  public final ImageView leftTopBg;

  @NonNull
  public final ImageView leftUserCrownIv;

  @NonNull
  public final RoundedImageView leftUserIv;

  @NonNull
  public final TextView leftUserTv;

  /**
   * A nested ConstraintLayout inside the root, bound separately from rootView.
   */
  @NonNull
  public final ConstraintLayout resultInfoLayout;

  @NonNull
  public final ImageView resultTittleIv;

  @NonNull
  public final ImageView rightBottomBg;

  @NonNull
  public final ImageView rightCrownIv;

  @NonNull
  public final RoundedImageView rightHeadIv;

  /**
   * Fields ending in 1 are separate views with their own ids, such as R.id.rightHeadIv1, and are
   * required exactly like their counterparts without the suffix.
   */
  @NonNull
  public final RoundedImageView rightHeadIv1;

  @NonNull
  public final ImageView rightResultIv;

  @NonNull
  public final TextView rightScoreNumTv;

  @NonNull
  public final TextView rightScoreNumTv1;

  @NonNull
  public final TextView rightScoreTv;

  @NonNull
  public final ImageView rightTopBg;

  @NonNull
  public final ImageView rightUserCrownIv;

  @NonNull
  public final ImageView rightUserCrownIv1;

  @NonNull
  public final RoundedImageView rightUserIv;

  @NonNull
  public final RoundedImageView rightUserIv1;

  @NonNull
  public final TextView rightUserTv;

  @NonNull
  public final TextView rightUserTv1;

  /**
   * A Guideline draws nothing, but it is still looked up and required, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline verticalLine;

  @NonNull
  public final ImageView vsBg;

  @NonNull
  public final ImageView vsIv;

  /**
   * All parameters are positional and many share a type (ImageView, TextView, RoundedImageView),
   * so swapping two of the same type still compiles; keep this order in step with the call at the
   * end of bind.
   */
  private DialogPkLandlordResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnIv, @NonNull ImageView dialogCloseIv, @NonNull TextView gotNumLeftTv,
      @NonNull TextView gotNumRightTv, @NonNull ImageView leftBottomBg,
      @NonNull RoundedImageView leftHeadIv, @NonNull ImageView leftResultIv,
      @NonNull TextView leftScoreNumTv, @NonNull TextView leftScoreTv, @NonNull ImageView leftTopBg,
      @NonNull ImageView leftUserCrownIv, @NonNull RoundedImageView leftUserIv,
      @NonNull TextView leftUserTv, @NonNull ConstraintLayout resultInfoLayout,
      @NonNull ImageView resultTittleIv, @NonNull ImageView rightBottomBg,
      @NonNull ImageView rightCrownIv, @NonNull RoundedImageView rightHeadIv,
      @NonNull RoundedImageView rightHeadIv1, @NonNull ImageView rightResultIv,
      @NonNull TextView rightScoreNumTv, @NonNull TextView rightScoreNumTv1,
      @NonNull TextView rightScoreTv, @NonNull ImageView rightTopBg,
      @NonNull ImageView rightUserCrownIv, @NonNull ImageView rightUserCrownIv1,
      @NonNull RoundedImageView rightUserIv, @NonNull RoundedImageView rightUserIv1,
      @NonNull TextView rightUserTv, @NonNull TextView rightUserTv1,
      @NonNull Guideline verticalLine, @NonNull ImageView vsBg, @NonNull ImageView vsIv) {
    this.rootView = rootView;
    this.btnIv = btnIv;
    this.dialogCloseIv = dialogCloseIv;
    this.gotNumLeftTv = gotNumLeftTv;
    this.gotNumRightTv = gotNumRightTv;
    this.leftBottomBg = leftBottomBg;
    this.leftHeadIv = leftHeadIv;
    this.leftResultIv = leftResultIv;
    this.leftScoreNumTv = leftScoreNumTv;
    this.leftScoreTv = leftScoreTv;
    this.leftTopBg = leftTopBg;
    this.leftUserCrownIv = leftUserCrownIv;
    this.leftUserIv = leftUserIv;
    this.leftUserTv = leftUserTv;
    this.resultInfoLayout = resultInfoLayout;
    this.resultTittleIv = resultTittleIv;
    this.rightBottomBg = rightBottomBg;
    this.rightCrownIv = rightCrownIv;
    this.rightHeadIv = rightHeadIv;
    this.rightHeadIv1 = rightHeadIv1;
    this.rightResultIv = rightResultIv;
    this.rightScoreNumTv = rightScoreNumTv;
    this.rightScoreNumTv1 = rightScoreNumTv1;
    this.rightScoreTv = rightScoreTv;
    this.rightTopBg = rightTopBg;
    this.rightUserCrownIv = rightUserCrownIv;
    this.rightUserCrownIv1 = rightUserCrownIv1;
    this.rightUserIv = rightUserIv;
    this.rightUserIv1 = rightUserIv1;
    this.rightUserTv = rightUserTv;
    this.rightUserTv1 = rightUserTv1;
    this.verticalLine = verticalLine;
    this.vsBg = vsBg;
    this.vsIv = vsIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkLandlordResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkLandlordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root rather than parent; when attachToParent
    // is true, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_pk_landlord_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkLandlordResultBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value survives a break and names the view that
    // was not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absence; if both btnIv and vsIv are
      // missing, only btnIv's id is reported.
      id = R.id.btnIv;
      ImageView btnIv = rootView.findViewById(id);
      if (btnIv == null) {
        break missingId;
      }

      id = R.id.dialog_close_iv;
      ImageView dialogCloseIv = rootView.findViewById(id);
      if (dialogCloseIv == null) {
        break missingId;
      }

      id = R.id.gotNumLeftTv;
      TextView gotNumLeftTv = rootView.findViewById(id);
      if (gotNumLeftTv == null) {
        break missingId;
      }

      id = R.id.gotNumRightTv;
      TextView gotNumRightTv = rootView.findViewById(id);
      if (gotNumRightTv == null) {
        break missingId;
      }

      id = R.id.leftBottomBg;
      ImageView leftBottomBg = rootView.findViewById(id);
      if (leftBottomBg == null) {
        break missingId;
      }

      id = R.id.leftHeadIv;
      // findViewById is generic and casts the result to the declared variable type, so the view
      // with this id must really be a RoundedImageView.
      RoundedImageView leftHeadIv = rootView.findViewById(id);
      if (leftHeadIv == null) {
        break missingId;
      }

      id = R.id.leftResultIv;
      ImageView leftResultIv = rootView.findViewById(id);
      if (leftResultIv == null) {
        break missingId;
      }

      id = R.id.leftScoreNumTv;
      TextView leftScoreNumTv = rootView.findViewById(id);
      if (leftScoreNumTv == null) {
        break missingId;
      }

      id = R.id.leftScoreTv;
      TextView leftScoreTv = rootView.findViewById(id);
      if (leftScoreTv == null) {
        break missingId;
      }

      id = R.id.leftTopBg;
      ImageView leftTopBg = rootView.findViewById(id);
      if (leftTopBg == null) {
        break missingId;
      }

      id = R.id.leftUserCrownIv;
      ImageView leftUserCrownIv = rootView.findViewById(id);
      if (leftUserCrownIv == null) {
        break missingId;
      }

      id = R.id.leftUserIv;
      RoundedImageView leftUserIv = rootView.findViewById(id);
      if (leftUserIv == null) {
        break missingId;
      }

      id = R.id.leftUserTv;
      TextView leftUserTv = rootView.findViewById(id);
      if (leftUserTv == null) {
        break missingId;
      }

      id = R.id.resultInfoLayout;
      ConstraintLayout resultInfoLayout = rootView.findViewById(id);
      if (resultInfoLayout == null) {
        break missingId;
      }

      id = R.id.resultTittleIv;
      ImageView resultTittleIv = rootView.findViewById(id);
      if (resultTittleIv == null) {
        break missingId;
      }

      id = R.id.rightBottomBg;
      ImageView rightBottomBg = rootView.findViewById(id);
      if (rightBottomBg == null) {
        break missingId;
      }

      id = R.id.rightCrownIv;
      ImageView rightCrownIv = rootView.findViewById(id);
      if (rightCrownIv == null) {
        break missingId;
      }

      id = R.id.rightHeadIv;
      RoundedImageView rightHeadIv = rootView.findViewById(id);
      if (rightHeadIv == null) {
        break missingId;
      }

      id = R.id.rightHeadIv1;
      RoundedImageView rightHeadIv1 = rootView.findViewById(id);
      if (rightHeadIv1 == null) {
        break missingId;
      }

      id = R.id.rightResultIv;
      ImageView rightResultIv = rootView.findViewById(id);
      if (rightResultIv == null) {
        break missingId;
      }

      id = R.id.rightScoreNumTv;
      TextView rightScoreNumTv = rootView.findViewById(id);
      if (rightScoreNumTv == null) {
        break missingId;
      }

      id = R.id.rightScoreNumTv1;
      TextView rightScoreNumTv1 = rootView.findViewById(id);
      if (rightScoreNumTv1 == null) {
        break missingId;
      }

      id = R.id.rightScoreTv;
      TextView rightScoreTv = rootView.findViewById(id);
      if (rightScoreTv == null) {
        break missingId;
      }

      id = R.id.rightTopBg;
      ImageView rightTopBg = rootView.findViewById(id);
      if (rightTopBg == null) {
        break missingId;
      }

      id = R.id.rightUserCrownIv;
      ImageView rightUserCrownIv = rootView.findViewById(id);
      if (rightUserCrownIv == null) {
        break missingId;
      }

      id = R.id.rightUserCrownIv1;
      ImageView rightUserCrownIv1 = rootView.findViewById(id);
      if (rightUserCrownIv1 == null) {
        break missingId;
      }

      id = R.id.rightUserIv;
      RoundedImageView rightUserIv = rootView.findViewById(id);
      if (rightUserIv == null) {
        break missingId;
      }

      id = R.id.rightUserIv1;
      RoundedImageView rightUserIv1 = rootView.findViewById(id);
      if (rightUserIv1 == null) {
        break missingId;
      }

      id = R.id.rightUserTv;
      TextView rightUserTv = rootView.findViewById(id);
      if (rightUserTv == null) {
        break missingId;
      }

      id = R.id.rightUserTv1;
      TextView rightUserTv1 = rootView.findViewById(id);
      if (rightUserTv1 == null) {
        break missingId;
      }

      // The Guideline is fetched through the same generic lookup; the view with this id must be a
      // Guideline or the assignment throws.
      id = R.id.verticalLine;
      Guideline verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.vsBg;
      ImageView vsBg = rootView.findViewById(id);
      if (vsBg == null) {
        break missingId;
      }

      id = R.id.vsIv;
      ImageView vsIv = rootView.findViewById(id);
      if (vsIv == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded; the cast requires the bound root
      // itself to be a ConstraintLayout.
      return new DialogPkLandlordResultBinding((ConstraintLayout) rootView, btnIv, dialogCloseIv,
          gotNumLeftTv, gotNumRightTv, leftBottomBg, leftHeadIv, leftResultIv, leftScoreNumTv,
          leftScoreTv, leftTopBg, leftUserCrownIv, leftUserIv, leftUserTv, resultInfoLayout,
          resultTittleIv, rightBottomBg, rightCrownIv, rightHeadIv, rightHeadIv1, rightResultIv,
          rightScoreNumTv, rightScoreNumTv1, rightScoreTv, rightTopBg, rightUserCrownIv,
          rightUserCrownIv1, rightUserIv, rightUserIv1, rightUserTv, rightUserTv1, verticalLine,
          vsBg, vsIv);
    }
    // id still holds the failed lookup, so, for example, a missing vsBg yields a message ending
    // with the package:id/vsBg resource name; getResourceName throws its own exception if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
