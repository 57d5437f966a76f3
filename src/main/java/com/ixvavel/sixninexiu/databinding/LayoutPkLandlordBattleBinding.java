/*
 * Binds the views of the layout_pk_landlord_battle layout: a content area, two guidelines, a
 * result SVGA animation, a timer row and its text, three LandlordUserLayout slots and a progress
 * title section. inflate builds the tree and passes it to bind, which resolves each id in a fixed
 * order and stops at the first one that is absent. The progress section is wrapped in its own
 * LayoutPkLandlordProgressTitleBinding. Its inner views are therefore reached through
 * progressLayout, not as fields of this class.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.pk.LandlordUserLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutPkLandlordBattleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView gifView;

  @NonNull
  public final Guideline horizontalLine;

  @NonNull
  public final SVGAImageView pkResultSvg;

  @NonNull
  public final LinearLayout pkTimeLayout;

  @NonNull
  public final TextView pkTimeTv;

  /**
   * This is a nested binding whose getRoot() is the view found under progress_layout in this
   * layout.
   */
  @NonNull
  public final LayoutPkLandlordProgressTitleBinding progressLayout;

  @NonNull
  public final LandlordUserLayout user1;

  @NonNull
  public final LandlordUserLayout user2;

  @NonNull
  public final LandlordUserLayout user3;

  @NonNull
  public final Guideline verticalLine;

  private LayoutPkLandlordBattleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView gifView,
      @NonNull Guideline horizontalLine, @NonNull SVGAImageView pkResultSvg,
      @NonNull LinearLayout pkTimeLayout, @NonNull TextView pkTimeTv,
      @NonNull LayoutPkLandlordProgressTitleBinding progressLayout,
      @NonNull LandlordUserLayout user1, @NonNull LandlordUserLayout user2,
      @NonNull LandlordUserLayout user3, @NonNull Guideline verticalLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.gifView = gifView;
    this.horizontalLine = horizontalLine;
    this.pkResultSvg = pkResultSvg;
    this.pkTimeLayout = pkTimeLayout;
    this.pkTimeTv = pkTimeTv;
    this.progressLayout = progressLayout;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkLandlordBattleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkLandlordBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches here with a null parent. With a non-null parent, its layout params
    // are applied but attaching is left to addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pk_landlord_battle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkLandlordBattleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last id looked up.
    int id;
    // Lookups run in the sequence below, and later ids are never searched after a break. For
    // example, with both gifView and user3 absent, the break happens at gifView, and the error
    // names gifView only.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gifView;
      ImageView gifView = rootView.findViewById(id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      Guideline horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.pk_result_svg;
      SVGAImageView pkResultSvg = rootView.findViewById(id);
      if (pkResultSvg == null) {
        break missingId;
      }

      id = R.id.pk_time_layout;
      LinearLayout pkTimeLayout = rootView.findViewById(id);
      if (pkTimeLayout == null) {
        break missingId;
      }

      id = R.id.pk_time_tv;
      TextView pkTimeTv = rootView.findViewById(id);
      if (pkTimeTv == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Only the container's presence is checked here. The views inside it are checked by the
      // nested bind on the next line.
      View progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }
      // If a view is missing inside this section, the nested bind throws its own
      // NullPointerException naming that inner id, not progress_layout. The nested bind also casts
      // progressLayout to ConstraintLayout, so a container of another type throws
      // ClassCastException here.
      LayoutPkLandlordProgressTitleBinding binding_progressLayout = LayoutPkLandlordProgressTitleBinding.bind(progressLayout);

      id = R.id.user1;
      LandlordUserLayout user1 = rootView.findViewById(id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user2;
      LandlordUserLayout user2 = rootView.findViewById(id);
      if (user2 == null) {
        break missingId;
      }

      id = R.id.user3;
      LandlordUserLayout user3 = rootView.findViewById(id);
      if (user3 == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      Guideline verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown after every lookup, including the nested bind, has passed.
      return new LayoutPkLandlordBattleBinding((ConstraintLayout) rootView, contentLayout, gifView,
          horizontalLine, pkResultSvg, pkTimeLayout, pkTimeTv, binding_progressLayout, user1, user2,
          user3, verticalLine);
    }
    // getResourceName turns the numeric id into its package:type/name string so the message is
    // readable. For example, when the pk_time_tv TextView is absent, the message ends in
    // id/pk_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
