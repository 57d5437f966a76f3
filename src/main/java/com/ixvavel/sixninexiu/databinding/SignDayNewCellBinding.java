/*
 * Binds sign_day_new_cell, a FrameLayout-rooted tree with a CardView, three ImageViews, an
 * ImageButton, a VoiceSouceSVGView and two TextViews. The inflate overloads only create the views
 * and hand the root to bind. bind finds all eight children by id in a fixed order and either
 * returns a binding with every field set or throws, naming the first id it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView;

public final class SignDayNewCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivDayAwardIcon;

  @NonNull
  public final ImageView ivDayAwardIconBg;

  @NonNull
  public final ImageView ivSelectBg;

  /**
   * Declared as ImageButton, so the view under iv_sign_result must be an ImageButton or a
   * subclass; findViewById's generic return turns a type mismatch into a ClassCastException inside
   * bind.
   */
  @NonNull
  public final ImageButton ivSignResult;

  @NonNull
  public final VoiceSouceSVGView svgSignStroke;

  @NonNull
  public final TextView tvDayAward;

  @NonNull
  public final TextView tvSignDayId;

  private SignDayNewCellBinding(@NonNull FrameLayout rootView, @NonNull CardView cvContent,
      @NonNull ImageView ivDayAwardIcon, @NonNull ImageView ivDayAwardIconBg,
      @NonNull ImageView ivSelectBg, @NonNull ImageButton ivSignResult,
      @NonNull VoiceSouceSVGView svgSignStroke, @NonNull TextView tvDayAward,
      @NonNull TextView tvSignDayId) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.ivDayAwardIcon = ivDayAwardIcon;
    this.ivDayAwardIconBg = ivDayAwardIconBg;
    this.ivSelectBg = ivSelectBg;
    this.ivSignResult = ivSignResult;
    this.svgSignStroke = svgSignStroke;
    this.tvDayAward = tvDayAward;
    this.tvSignDayId = tvSignDayId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignDayNewCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDayNewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes produce params for
    // that parent without adding it; the add happens below only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sign_day_new_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDayNewCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup first stores its id, so breaking out leaves id naming the failed one. For
    // example, if svg_sign_stroke is absent, five lookups pass, the sixth reports svg_sign_stroke,
    // and tv_day_award and tv_sign_day_id are never checked.
    missingId: {
      id = R.id.cv_content;
      CardView cvContent = rootView.findViewById(id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.iv_day_award_icon;
      ImageView ivDayAwardIcon = rootView.findViewById(id);
      if (ivDayAwardIcon == null) {
        break missingId;
      }

      id = R.id.iv_day_award_icon_bg;
      ImageView ivDayAwardIconBg = rootView.findViewById(id);
      if (ivDayAwardIconBg == null) {
        break missingId;
      }

      id = R.id.iv_select_bg;
      ImageView ivSelectBg = rootView.findViewById(id);
      if (ivSelectBg == null) {
        break missingId;
      }

      id = R.id.iv_sign_result;
      ImageButton ivSignResult = rootView.findViewById(id);
      if (ivSignResult == null) {
        break missingId;
      }

      id = R.id.svg_sign_stroke;
      VoiceSouceSVGView svgSignStroke = rootView.findViewById(id);
      if (svgSignStroke == null) {
        break missingId;
      }

      id = R.id.tv_day_award;
      TextView tvDayAward = rootView.findViewById(id);
      if (tvDayAward == null) {
        break missingId;
      }

      id = R.id.tv_sign_day_id;
      TextView tvSignDayId = rootView.findViewById(id);
      if (tvSignDayId == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root must be a FrameLayout for this
      // cast.
      return new SignDayNewCellBinding((FrameLayout) rootView, cvContent, ivDayAwardIcon,
          ivDayAwardIconBg, ivSelectBg, ivSignResult, svgSignStroke, tvDayAward, tvSignDayId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
