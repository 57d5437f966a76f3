/*
 * Binds the view tree of layout_pk_3v3 into one object holding twenty-one typed references, three
 * Space or plain View groups aside, under a ConstraintLayout root. The progress_layout include is
 * stored as a LayoutPkProgressTitleBinding, not as a raw View, so its own children are reached
 * through that nested binding. inflate always delegates to bind, which checks every id in a fixed
 * order and stops at the first one not found. Callers therefore get either a complete binding,
 * with six Pk3v3UserLayout slots split into left 1 to 3 and right 1 to 3, or an exception naming
 * the missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.Pk3v3UserLayout;

public final class LayoutPk3v3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blueCIv;

  @NonNull
  public final ImageView blueResultIv;

  @NonNull
  public final View centerVerticalLineView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View horizontalLineView;

  @NonNull
  public final Space horizontalSpace;

  /**
   * Holds the nested binding for the included progress_layout rather than the include's root view;
   * use progressLayout.getRoot() when the View itself is needed.
   */
  @NonNull
  public final LayoutPkProgressTitleBinding progressLayout;

  @NonNull
  public final ImageView redCIv;

  @NonNull
  public final ImageView redResultIv;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBlueAddition;

  @NonNull
  public final TextView tvContentAddition;

  @NonNull
  public final TextView tvRedAddition;

  @NonNull
  public final Pk3v3UserLayout userLeftLayout1;

  @NonNull
  public final Pk3v3UserLayout userLeftLayout2;

  @NonNull
  public final Pk3v3UserLayout userLeftLayout3;

  @NonNull
  public final Pk3v3UserLayout userRightLayout1;

  @NonNull
  public final Pk3v3UserLayout userRightLayout2;

  @NonNull
  public final Pk3v3UserLayout userRightLayout3;

  @NonNull
  public final View verticalLeftLineView;

  @NonNull
  public final View verticalRightLineView;

  /**
   * The constructor is private, so instances only come from bind, which passes every argument
   * after its null check; each field is final and set exactly once here.
   */
  private LayoutPk3v3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView blueCIv,
      @NonNull ImageView blueResultIv, @NonNull View centerVerticalLineView,
      @NonNull ConstraintLayout contentLayout, @NonNull View horizontalLineView,
      @NonNull Space horizontalSpace, @NonNull LayoutPkProgressTitleBinding progressLayout,
      @NonNull ImageView redCIv, @NonNull ImageView redResultIv, @NonNull Space space,
      @NonNull TextView tvBlueAddition, @NonNull TextView tvContentAddition,
      @NonNull TextView tvRedAddition, @NonNull Pk3v3UserLayout userLeftLayout1,
      @NonNull Pk3v3UserLayout userLeftLayout2, @NonNull Pk3v3UserLayout userLeftLayout3,
      @NonNull Pk3v3UserLayout userRightLayout1, @NonNull Pk3v3UserLayout userRightLayout2,
      @NonNull Pk3v3UserLayout userRightLayout3, @NonNull View verticalLeftLineView,
      @NonNull View verticalRightLineView) {
    this.rootView = rootView;
    this.blueCIv = blueCIv;
    this.blueResultIv = blueResultIv;
    this.centerVerticalLineView = centerVerticalLineView;
    this.contentLayout = contentLayout;
    this.horizontalLineView = horizontalLineView;
    this.horizontalSpace = horizontalSpace;
    this.progressLayout = progressLayout;
    this.redCIv = redCIv;
    this.redResultIv = redResultIv;
    this.space = space;
    this.tvBlueAddition = tvBlueAddition;
    this.tvContentAddition = tvContentAddition;
    this.tvRedAddition = tvRedAddition;
    this.userLeftLayout1 = userLeftLayout1;
    this.userLeftLayout2 = userLeftLayout2;
    this.userLeftLayout3 = userLeftLayout3;
    this.userRightLayout1 = userRightLayout1;
    this.userRightLayout2 = userRightLayout2;
    this.userRightLayout3 = userRightLayout3;
    this.verticalLeftLineView = verticalLeftLineView;
    this.verticalRightLineView = verticalRightLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPk3v3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPk3v3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent, if given, only provides layout parameters.
    // addView attaches afterwards, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_pk_3v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPk3v3Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id
    // still set to the last id tried. For example, if userLeftLayout2 is missing, every id before
    // it was found, and the message names userLeftLayout2.
    missingId: {
      id = R.id.blue_c_iv;
      ImageView blueCIv = (ImageView) rootView.findViewById(id);
      if (blueCIv == null) {
        break missingId;
      }

      id = R.id.blue_result_iv;
      ImageView blueResultIv = (ImageView) rootView.findViewById(id);
      if (blueResultIv == null) {
        break missingId;
      }

      id = R.id.center_vertical_line_view;
      // Views kept as plain View need no cast, so only a missing id can fail here; typed lookups
      // such as the ImageView ones can also throw ClassCastException if the layout declares a
      // different widget type.
      View centerVerticalLineView = rootView.findViewById(id);
      if (centerVerticalLineView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_line_view;
      View horizontalLineView = rootView.findViewById(id);
      if (horizontalLineView == null) {
        break missingId;
      }

      id = R.id.horizontal_space;
      Space horizontalSpace = (Space) rootView.findViewById(id);
      if (horizontalSpace == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // progress_layout is first checked as a plain View, then handed to
      // LayoutPkProgressTitleBinding.bind. If that nested bind throws, the lookups from red_c_iv
      // onward never run.
      View progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }
      LayoutPkProgressTitleBinding binding_progressLayout = LayoutPkProgressTitleBinding.bind(progressLayout);

      id = R.id.red_c_iv;
      ImageView redCIv = (ImageView) rootView.findViewById(id);
      if (redCIv == null) {
        break missingId;
      }

      id = R.id.red_result_iv;
      ImageView redResultIv = (ImageView) rootView.findViewById(id);
      if (redResultIv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_blue_addition;
      TextView tvBlueAddition = (TextView) rootView.findViewById(id);
      if (tvBlueAddition == null) {
        break missingId;
      }

      id = R.id.tv_content_addition;
      TextView tvContentAddition = (TextView) rootView.findViewById(id);
      if (tvContentAddition == null) {
        break missingId;
      }

      id = R.id.tv_red_addition;
      TextView tvRedAddition = (TextView) rootView.findViewById(id);
      if (tvRedAddition == null) {
        break missingId;
      }

      // The three left and three right user slots are looked up separately by their own ids, so
      // each must appear in the layout even if a caller only uses some of them.
      id = R.id.userLeftLayout1;
      Pk3v3UserLayout userLeftLayout1 = (Pk3v3UserLayout) rootView.findViewById(id);
      if (userLeftLayout1 == null) {
        break missingId;
      }

      id = R.id.userLeftLayout2;
      Pk3v3UserLayout userLeftLayout2 = (Pk3v3UserLayout) rootView.findViewById(id);
      if (userLeftLayout2 == null) {
        break missingId;
      }

      id = R.id.userLeftLayout3;
      Pk3v3UserLayout userLeftLayout3 = (Pk3v3UserLayout) rootView.findViewById(id);
      if (userLeftLayout3 == null) {
        break missingId;
      }

      id = R.id.userRightLayout1;
      Pk3v3UserLayout userRightLayout1 = (Pk3v3UserLayout) rootView.findViewById(id);
      if (userRightLayout1 == null) {
        break missingId;
      }

      id = R.id.userRightLayout2;
      Pk3v3UserLayout userRightLayout2 = (Pk3v3UserLayout) rootView.findViewById(id);
      if (userRightLayout2 == null) {
        break missingId;
      }

      id = R.id.userRightLayout3;
      Pk3v3UserLayout userRightLayout3 = (Pk3v3UserLayout) rootView.findViewById(id);
      if (userRightLayout3 == null) {
        break missingId;
      }

      id = R.id.vertical_left_line_view;
      View verticalLeftLineView = rootView.findViewById(id);
      if (verticalLeftLineView == null) {
        break missingId;
      }

      id = R.id.vertical_right_line_view;
      View verticalRightLineView = rootView.findViewById(id);
      if (verticalRightLineView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so layout_pk_3v3 must have a ConstraintLayout at its top
      // level. contentLayout is a separate ConstraintLayout found by id under it.
      return new LayoutPk3v3Binding((ConstraintLayout) rootView, blueCIv, blueResultIv,
          centerVerticalLineView, contentLayout, horizontalLineView, horizontalSpace,
          binding_progressLayout, redCIv, redResultIv, space, tvBlueAddition, tvContentAddition,
          tvRedAddition, userLeftLayout1, userLeftLayout2, userLeftLayout3, userRightLayout1,
          userRightLayout2, userRightLayout3, verticalLeftLineView, verticalRightLineView);
    }
    // Resources.getResourceName yields the package:type/entry form, so the message ends with
    // something like id/space for the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
