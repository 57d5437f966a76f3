/*
 * Inflates the fragment_gift_pictorial_book_replace layout, or accepts an existing root, and
 * resolves its required child views by id into typed public final fields. Each inflate overload
 * delegates to bind, which runs its lookups in a fixed sequence and builds the instance through
 * the private constructor only if all of them succeed. A null lookup ends binding with a
 * NullPointerException that names the missing id, so a partly bound object never exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RoundedCornerProgressBar;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

/**
 * Immutable holder; bind is the only place an instance is created, and bind's null checks
 * guarantee that every field is set.
 */
public final class FragmentGiftPictorialBookReplaceBinding implements ViewBinding {
  /**
   * The inflated root behind getRoot, identical to consGiftPictorialParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled with the root view itself rather than a looked-up child, so it aliases getRoot().
   */
  @NonNull
  public final ConstraintLayout consGiftPictorialParent;

  @NonNull
  public final RoundConstraintLayout csGiftPictorialDetail;

  /**
   * A ConstraintLayout Group: setting its visibility shows or hides all the views it references at
   * once.
   */
  @NonNull
  public final Group gpNoData;

  @NonNull
  public final ImageView ivGiftPictorialBg;

  @NonNull
  public final ImageView ivGiftPictorialNoData;

  @NonNull
  public final ImageView ivGiftPictorialReplaceGift;

  /**
   * Declared as the app's RoundedCornerProgressBar, not android.widget.ProgressBar, so the view
   * under that id must be of this class for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedCornerProgressBar progressBarGiftPictorialDetail;

  @NonNull
  public final RecyclerView rcGiftPictorialReplaceList;

  @NonNull
  public final TextView tvGiftPictorialBookCancel;

  @NonNull
  public final TextView tvGiftPictorialBookComplete;

  @NonNull
  public final TextView tvGiftPictorialBookLevel;

  @NonNull
  public final TextView tvGiftPictorialBookLevelNum;

  @NonNull
  public final TextView tvGiftPictorialBookTitle;

  @NonNull
  public final TextView tvGiftPictorialNoData;

  @NonNull
  public final TextView tvGiftPictorialReplaceGiftName;

  @NonNull
  public final TextView tvGiftPictorialReplaceIntegralNum;

  @NonNull
  public final TextView tvGiftPictorialReplaceNum;

  @NonNull
  public final TextView tvGiftPictorialReplaceSendNum;

  @NonNull
  public final TextView tvGiftPictorialStatus;

  /**
   * Parameters of one type sit next to each other, especially the TextViews, so the call in bind
   * must keep this exact order; a swap would compile and bind the wrong views.
   */
  private FragmentGiftPictorialBookReplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consGiftPictorialParent,
      @NonNull RoundConstraintLayout csGiftPictorialDetail, @NonNull Group gpNoData,
      @NonNull ImageView ivGiftPictorialBg, @NonNull ImageView ivGiftPictorialNoData,
      @NonNull ImageView ivGiftPictorialReplaceGift,
      @NonNull RoundedCornerProgressBar progressBarGiftPictorialDetail,
      @NonNull RecyclerView rcGiftPictorialReplaceList,
      @NonNull TextView tvGiftPictorialBookCancel,
      @NonNull TextView tvGiftPictorialBookComplete, @NonNull TextView tvGiftPictorialBookLevel,
      @NonNull TextView tvGiftPictorialBookLevelNum, @NonNull TextView tvGiftPictorialBookTitle,
      @NonNull TextView tvGiftPictorialNoData, @NonNull TextView tvGiftPictorialReplaceGiftName,
      @NonNull TextView tvGiftPictorialReplaceIntegralNum,
      @NonNull TextView tvGiftPictorialReplaceNum, @NonNull TextView tvGiftPictorialReplaceSendNum,
      @NonNull TextView tvGiftPictorialStatus) {
    this.rootView = rootView;
    this.consGiftPictorialParent = consGiftPictorialParent;
    this.csGiftPictorialDetail = csGiftPictorialDetail;
    this.gpNoData = gpNoData;
    this.ivGiftPictorialBg = ivGiftPictorialBg;
    this.ivGiftPictorialNoData = ivGiftPictorialNoData;
    this.ivGiftPictorialReplaceGift = ivGiftPictorialReplaceGift;
    this.progressBarGiftPictorialDetail = progressBarGiftPictorialDetail;
    this.rcGiftPictorialReplaceList = rcGiftPictorialReplaceList;
    this.tvGiftPictorialBookCancel = tvGiftPictorialBookCancel;
    this.tvGiftPictorialBookComplete = tvGiftPictorialBookComplete;
    this.tvGiftPictorialBookLevel = tvGiftPictorialBookLevel;
    this.tvGiftPictorialBookLevelNum = tvGiftPictorialBookLevelNum;
    this.tvGiftPictorialBookTitle = tvGiftPictorialBookTitle;
    this.tvGiftPictorialNoData = tvGiftPictorialNoData;
    this.tvGiftPictorialReplaceGiftName = tvGiftPictorialReplaceGiftName;
    this.tvGiftPictorialReplaceIntegralNum = tvGiftPictorialReplaceIntegralNum;
    this.tvGiftPictorialReplaceNum = tvGiftPictorialReplaceNum;
    this.tvGiftPictorialReplaceSendNum = tvGiftPictorialReplaceSendNum;
    this.tvGiftPictorialStatus = tvGiftPictorialStatus;
  }

  /**
   * Returns the narrower ConstraintLayout type allowed by ViewBinding, sparing callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, leaving the returned root detached.
   */
  @NonNull
  public static FragmentGiftPictorialBookReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null when attachToParent is true, since it is used without a check in that
   * case.
   */
  @NonNull
  public static FragmentGiftPictorialBookReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the inflated root, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.fragment_gift_pictorial_book_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast just below throws ClassCastException. A view
   * of the wrong class under a required id also throws at its assignment.
   */
  @NonNull
  public static FragmentGiftPictorialBookReplaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break here jumps past the return to the code after the block, where id names the failed
    // lookup.
    missingId: {
      ConstraintLayout consGiftPictorialParent = (ConstraintLayout) rootView;

      // The sequence sets priority: if cs_gift_pictorial_detail and tv_gift_pictorial_status are
      // both absent, the message names cs_gift_pictorial_detail.
      id = R.id.cs_gift_pictorial_detail;
      RoundConstraintLayout csGiftPictorialDetail = rootView.findViewById(id);
      if (csGiftPictorialDetail == null) {
        break missingId;
      }

      id = R.id.gp_no_data;
      Group gpNoData = rootView.findViewById(id);
      if (gpNoData == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_bg;
      ImageView ivGiftPictorialBg = rootView.findViewById(id);
      if (ivGiftPictorialBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_no_data;
      ImageView ivGiftPictorialNoData = rootView.findViewById(id);
      if (ivGiftPictorialNoData == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_replace_gift;
      ImageView ivGiftPictorialReplaceGift = rootView.findViewById(id);
      if (ivGiftPictorialReplaceGift == null) {
        break missingId;
      }

      // This id is progressBar_gift_pictorial_detail, a different resource from the detail
      // layout's progress_bar_gift_pictorial_detail, although both bindings name the field
      // progressBarGiftPictorialDetail.
      id = R.id.progressBar_gift_pictorial_detail;
      RoundedCornerProgressBar progressBarGiftPictorialDetail = rootView.findViewById(id);
      if (progressBarGiftPictorialDetail == null) {
        break missingId;
      }

      id = R.id.rc_gift_pictorial_replace_list;
      RecyclerView rcGiftPictorialReplaceList = rootView.findViewById(id);
      if (rcGiftPictorialReplaceList == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_book_cancel;
      TextView tvGiftPictorialBookCancel = rootView.findViewById(id);
      if (tvGiftPictorialBookCancel == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_book_complete;
      TextView tvGiftPictorialBookComplete = rootView.findViewById(id);
      if (tvGiftPictorialBookComplete == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_book_level;
      TextView tvGiftPictorialBookLevel = rootView.findViewById(id);
      if (tvGiftPictorialBookLevel == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_book_level_num;
      TextView tvGiftPictorialBookLevelNum = rootView.findViewById(id);
      if (tvGiftPictorialBookLevelNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_book_title;
      TextView tvGiftPictorialBookTitle = rootView.findViewById(id);
      if (tvGiftPictorialBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_no_data;
      TextView tvGiftPictorialNoData = rootView.findViewById(id);
      if (tvGiftPictorialNoData == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_replace_gift_name;
      TextView tvGiftPictorialReplaceGiftName = rootView.findViewById(id);
      if (tvGiftPictorialReplaceGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_replace_integral_num;
      TextView tvGiftPictorialReplaceIntegralNum = rootView.findViewById(id);
      if (tvGiftPictorialReplaceIntegralNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_replace_num;
      TextView tvGiftPictorialReplaceNum = rootView.findViewById(id);
      if (tvGiftPictorialReplaceNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_replace_send_num;
      TextView tvGiftPictorialReplaceSendNum = rootView.findViewById(id);
      if (tvGiftPictorialReplaceSendNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_status;
      TextView tvGiftPictorialStatus = rootView.findViewById(id);
      if (tvGiftPictorialStatus == null) {
        break missingId;
      }

      // Only reached after all lookups pass. The root is cast for rootView and is also supplied as
      // consGiftPictorialParent.
      return new FragmentGiftPictorialBookReplaceBinding((ConstraintLayout) rootView,
          consGiftPictorialParent, csGiftPictorialDetail, gpNoData, ivGiftPictorialBg,
          ivGiftPictorialNoData, ivGiftPictorialReplaceGift, progressBarGiftPictorialDetail,
          rcGiftPictorialReplaceList, tvGiftPictorialBookCancel, tvGiftPictorialBookComplete,
          tvGiftPictorialBookLevel, tvGiftPictorialBookLevelNum, tvGiftPictorialBookTitle,
          tvGiftPictorialNoData, tvGiftPictorialReplaceGiftName, tvGiftPictorialReplaceIntegralNum,
          tvGiftPictorialReplaceNum, tvGiftPictorialReplaceSendNum, tvGiftPictorialStatus);
    }
    // Resolves the id left by the failed lookup into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate overloads never return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
