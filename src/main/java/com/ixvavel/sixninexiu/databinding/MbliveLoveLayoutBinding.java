package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Use this class to access [MbliveLoveLayout] elements by ID instead of
 * using [findViewById] to resolve the correct type and null-checking it at every call site.
 * <br />
 * If a view is present in some layout resources but not in others, it will still be present
 * on this object.
 */
public final class MbliveLoveLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final RelativeLayout rlWealthGrade;

  @NonNull
  public final SVGAImageView svgLoverDayFlying;

  private MbliveLoveLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mIvClose,
      @NonNull RelativeLayout rlWealthGrade, @NonNull SVGAImageView svgLoverDayFlying) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.rlWealthGrade = rlWealthGrade;
    this.svgLoverDayFlying = svgLoverDayFlying;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbliveLoveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes layout params from parent but is added only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static MbliveLoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mblive_love_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks mIvClose, then rl_wealth_grade, then svg_lover_day_flying; the first one missing is the
   * one reported.
   */
  @NonNull
  public static MbliveLoveLayoutBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its id for the exception below.
    int id;
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = rootView.findViewById(id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.rl_wealth_grade;
      RelativeLayout rlWealthGrade = rootView.findViewById(id);
      if (rlWealthGrade == null) {
        break missingId;
      }

      id = R.id.svg_lover_day_flying;
      SVGAImageView svgLoverDayFlying = rootView.findViewById(id);
      if (svgLoverDayFlying == null) {
        break missingId;
      }

      // A RelativeLayout root is required; otherwise this cast throws ClassCastException after all
      // three lookups have passed.
      return new MbliveLoveLayoutBinding((RelativeLayout) rootView, mIvClose, rlWealthGrade,
          svgLoverDayFlying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
