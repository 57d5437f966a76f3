/*
 * Binds the twelve required child views of the dialog_new_user_rechargepack layout to typed final
 * fields: two ConstraintLayouts, an accept image, and three numbered sets of frame image, gift
 * image and name text. inflate creates the layout and passes the root to bind. bind resolves each
 * id in declaration order and builds the instance only if none is missing; otherwise it throws
 * with the first missing view's resource name.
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

public final class DialogNewUserRechargepackBinding implements ViewBinding {
  /**
   * bind casts the received root to ConstraintLayout before storing it here, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constranintOne;

  @NonNull
  public final ConstraintLayout constranintTwo;

  @NonNull
  public final ImageView imgNewUserAccept;

  @NonNull
  public final ImageView ivFrame1;

  @NonNull
  public final ImageView ivFrame2;

  @NonNull
  public final ImageView ivFrame3;

  @NonNull
  public final ImageView ivGift1;

  @NonNull
  public final ImageView ivGift2;

  @NonNull
  public final ImageView ivGift3;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  /**
   * The numbered views share types in runs, such as ivFrame1 through ivGift3 as six ImageViews;
   * arguments passed in the wrong order would compile and bind the wrong views, so the call in
   * bind must match this order.
   */
  private DialogNewUserRechargepackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constranintOne, @NonNull ConstraintLayout constranintTwo,
      @NonNull ImageView imgNewUserAccept, @NonNull ImageView ivFrame1, @NonNull ImageView ivFrame2,
      @NonNull ImageView ivFrame3, @NonNull ImageView ivGift1, @NonNull ImageView ivGift2,
      @NonNull ImageView ivGift3, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TextView tvName3) {
    this.rootView = rootView;
    this.constranintOne = constranintOne;
    this.constranintTwo = constranintTwo;
    this.imgNewUserAccept = imgNewUserAccept;
    this.ivFrame1 = ivFrame1;
    this.ivFrame2 = ivFrame2;
    this.ivFrame3 = ivFrame3;
    this.ivGift1 = ivGift1;
    this.ivGift2 = ivGift2;
    this.ivGift3 = ivGift3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserRechargepackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserRechargepackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the explicit addView does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_user_rechargepack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserRechargepackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order and stop at the first null; if ivFrame2 and tvName3 are both
    // absent, id holds ivFrame2 at the break and only that is reported.
    missingId: {
      id = R.id.constranintOne;
      ConstraintLayout constranintOne = rootView.findViewById(id);
      if (constranintOne == null) {
        break missingId;
      }

      id = R.id.constranintTwo;
      ConstraintLayout constranintTwo = rootView.findViewById(id);
      if (constranintTwo == null) {
        break missingId;
      }

      id = R.id.imgNewUserAccept;
      ImageView imgNewUserAccept = rootView.findViewById(id);
      if (imgNewUserAccept == null) {
        break missingId;
      }

      id = R.id.ivFrame1;
      ImageView ivFrame1 = rootView.findViewById(id);
      if (ivFrame1 == null) {
        break missingId;
      }

      id = R.id.ivFrame2;
      ImageView ivFrame2 = rootView.findViewById(id);
      if (ivFrame2 == null) {
        break missingId;
      }

      id = R.id.ivFrame3;
      ImageView ivFrame3 = rootView.findViewById(id);
      if (ivFrame3 == null) {
        break missingId;
      }

      id = R.id.ivGift1;
      ImageView ivGift1 = rootView.findViewById(id);
      if (ivGift1 == null) {
        break missingId;
      }

      id = R.id.ivGift2;
      ImageView ivGift2 = rootView.findViewById(id);
      if (ivGift2 == null) {
        break missingId;
      }

      id = R.id.ivGift3;
      ImageView ivGift3 = rootView.findViewById(id);
      if (ivGift3 == null) {
        break missingId;
      }

      id = R.id.tvName1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvName3;
      TextView tvName3 = rootView.findViewById(id);
      if (tvName3 == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; a swap such as ivGift1 with ivGift2
      // would compile and fill the wrong fields.
      return new DialogNewUserRechargepackBinding((ConstraintLayout) rootView, constranintOne,
          constranintTwo, imgNewUserAccept, ivFrame1, ivFrame2, ivFrame3, ivGift1, ivGift2, ivGift3,
          tvName1, tvName2, tvName3);
    }
    // Resolves the int id to its resource name so the error identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
