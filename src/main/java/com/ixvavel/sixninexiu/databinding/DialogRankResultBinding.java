/*
 * Turns the dialog_rank_result layout into one holder of typed view references. The layout has two
 * sides that mirror each other: each side has an anchor image, a result text, a crown, an MVP
 * image and three head images. Around them sit a close button, a result image, a background view,
 * an info image and two spacers. inflate builds the tree and calls bind, which resolves all twenty
 * views by id and only then builds the instance. The root must be a ConstraintLayout.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;

public final class DialogRankResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field is a descendant of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * endSpace and rankResultCenterSpace are androidx.legacy Space views, which take layout room but
   * draw nothing. They are still required, so dropping either from the layout makes bind throw.
   */
  @NonNull
  public final Space endSpace;

  /**
   * The leftUser fields and the rightUser fields further down are symmetric sets of five views
   * each. bind checks the left set before the right set, so when both sides lack a view, the left
   * one is reported.
   */
  @NonNull
  public final ImageView leftUserCrownIv;

  @NonNull
  public final ImageView leftUserHead1;

  @NonNull
  public final ImageView leftUserHead2;

  @NonNull
  public final ImageView leftUserHead3;

  @NonNull
  public final ImageView leftUserMvpIv;

  /**
   * RoundedImageView comes from the makeramen roundedimageview library. The view with this id must
   * be that class or a subclass, because findViewById's result is cast on assignment and throws
   * ClassCastException on a mismatch.
   */
  @NonNull
  public final RoundedImageView rankLeftAnchorIv;

  @NonNull
  public final TextView rankLeftResultTv;

  @NonNull
  public final ImageView rankResultActivityInfoIv;

  /**
   * Typed as a plain View, so any widget carrying rank_result_bg_view passes the lookup.
   */
  @NonNull
  public final View rankResultBgView;

  @NonNull
  public final Space rankResultCenterSpace;

  @NonNull
  public final ImageView rankResultIv;

  @NonNull
  public final RoundedImageView rankRightAnchorIv;

  @NonNull
  public final TextView rankRightResultTv;

  @NonNull
  public final ImageView rightUserCrownIv;

  @NonNull
  public final ImageView rightUserHead1;

  @NonNull
  public final ImageView rightUserHead2;

  @NonNull
  public final ImageView rightUserHead3;

  @NonNull
  public final ImageView rightUserMvpIv;

  /**
   * Private and called only from bind once all twenty lookups have succeeded, so the public fields
   * never hold null.
   */
  private DialogRankResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull Space endSpace, @NonNull ImageView leftUserCrownIv,
      @NonNull ImageView leftUserHead1, @NonNull ImageView leftUserHead2,
      @NonNull ImageView leftUserHead3, @NonNull ImageView leftUserMvpIv,
      @NonNull RoundedImageView rankLeftAnchorIv, @NonNull TextView rankLeftResultTv,
      @NonNull ImageView rankResultActivityInfoIv, @NonNull View rankResultBgView,
      @NonNull Space rankResultCenterSpace, @NonNull ImageView rankResultIv,
      @NonNull RoundedImageView rankRightAnchorIv, @NonNull TextView rankRightResultTv,
      @NonNull ImageView rightUserCrownIv, @NonNull ImageView rightUserHead1,
      @NonNull ImageView rightUserHead2, @NonNull ImageView rightUserHead3,
      @NonNull ImageView rightUserMvpIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.endSpace = endSpace;
    this.leftUserCrownIv = leftUserCrownIv;
    this.leftUserHead1 = leftUserHead1;
    this.leftUserHead2 = leftUserHead2;
    this.leftUserHead3 = leftUserHead3;
    this.leftUserMvpIv = leftUserMvpIv;
    this.rankLeftAnchorIv = rankLeftAnchorIv;
    this.rankLeftResultTv = rankLeftResultTv;
    this.rankResultActivityInfoIv = rankResultActivityInfoIv;
    this.rankResultBgView = rankResultBgView;
    this.rankResultCenterSpace = rankResultCenterSpace;
    this.rankResultIv = rankResultIv;
    this.rankRightAnchorIv = rankRightAnchorIv;
    this.rankRightResultTv = rankRightResultTv;
    this.rightUserCrownIv = rightUserCrownIv;
    this.rightUserHead1 = rightUserHead1;
    this.rightUserHead2 = rightUserHead2;
    this.rightUserHead3 = rightUserHead3;
    this.rightUserMvpIv = rightUserMvpIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRankResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is expected to place getRoot() itself,
    // for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the return value the layout root, which bind needs.
    // Passing the parent still lets the inflater apply the root's layout attributes as
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_rank_result, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; attachToParent true with parent null throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run in alphabetical order of the id names, not in on-screen order. That order
    // decides which missing view the exception names.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      // The mixed-case id endSpace is looked up exactly as written, so renaming it in the layout
      // also requires renaming R.id.endSpace here.
      id = R.id.endSpace;
      Space endSpace = rootView.findViewById(id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.left_user_crown_iv;
      ImageView leftUserCrownIv = rootView.findViewById(id);
      if (leftUserCrownIv == null) {
        break missingId;
      }

      id = R.id.left_user_head_1;
      ImageView leftUserHead1 = rootView.findViewById(id);
      if (leftUserHead1 == null) {
        break missingId;
      }

      id = R.id.left_user_head_2;
      ImageView leftUserHead2 = rootView.findViewById(id);
      if (leftUserHead2 == null) {
        break missingId;
      }

      id = R.id.left_user_head_3;
      ImageView leftUserHead3 = rootView.findViewById(id);
      if (leftUserHead3 == null) {
        break missingId;
      }

      id = R.id.left_user_mvp_iv;
      ImageView leftUserMvpIv = rootView.findViewById(id);
      if (leftUserMvpIv == null) {
        break missingId;
      }

      id = R.id.rank_left_anchor_iv;
      // If the layout declared a plain ImageView under rank_left_anchor_iv, this line would throw
      // ClassCastException instead of reaching the missing-view report.
      RoundedImageView rankLeftAnchorIv = rootView.findViewById(id);
      if (rankLeftAnchorIv == null) {
        break missingId;
      }

      id = R.id.rank_left_result_tv;
      TextView rankLeftResultTv = rootView.findViewById(id);
      if (rankLeftResultTv == null) {
        break missingId;
      }

      id = R.id.rank_result_activity_info_iv;
      ImageView rankResultActivityInfoIv = rootView.findViewById(id);
      if (rankResultActivityInfoIv == null) {
        break missingId;
      }

      id = R.id.rank_result_bg_view;
      View rankResultBgView = rootView.findViewById(id);
      if (rankResultBgView == null) {
        break missingId;
      }

      id = R.id.rank_result_center_space;
      Space rankResultCenterSpace = rootView.findViewById(id);
      if (rankResultCenterSpace == null) {
        break missingId;
      }

      id = R.id.rank_result_iv;
      ImageView rankResultIv = rootView.findViewById(id);
      if (rankResultIv == null) {
        break missingId;
      }

      id = R.id.rank_right_anchor_iv;
      RoundedImageView rankRightAnchorIv = rootView.findViewById(id);
      if (rankRightAnchorIv == null) {
        break missingId;
      }

      id = R.id.rank_right_result_tv;
      TextView rankRightResultTv = rootView.findViewById(id);
      if (rankRightResultTv == null) {
        break missingId;
      }

      id = R.id.right_user_crown_iv;
      ImageView rightUserCrownIv = rootView.findViewById(id);
      if (rightUserCrownIv == null) {
        break missingId;
      }

      id = R.id.right_user_head_1;
      ImageView rightUserHead1 = rootView.findViewById(id);
      if (rightUserHead1 == null) {
        break missingId;
      }

      id = R.id.right_user_head_2;
      ImageView rightUserHead2 = rootView.findViewById(id);
      if (rightUserHead2 == null) {
        break missingId;
      }

      id = R.id.right_user_head_3;
      ImageView rightUserHead3 = rootView.findViewById(id);
      if (rightUserHead3 == null) {
        break missingId;
      }

      id = R.id.right_user_mvp_iv;
      ImageView rightUserMvpIv = rootView.findViewById(id);
      if (rightUserMvpIv == null) {
        break missingId;
      }

      // The cast is the last check: all twenty views may exist and bind can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogRankResultBinding((ConstraintLayout) rootView, closeIv, endSpace,
          leftUserCrownIv, leftUserHead1, leftUserHead2, leftUserHead3, leftUserMvpIv,
          rankLeftAnchorIv, rankLeftResultTv, rankResultActivityInfoIv, rankResultBgView,
          rankResultCenterSpace, rankResultIv, rankRightAnchorIv, rankRightResultTv,
          rightUserCrownIv, rightUserHead1, rightUserHead2, rightUserHead3, rightUserMvpIv);
    }
    // Example: with close_iv present and endSpace absent, id still equals R.id.endSpace when the
    // block exits, so the message ends with package:id/endSpace, as resolved by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
