/*
 * Holds typed references to the eleven views of the rank_fg_pagelist layout, so callers reach them
 * without their own findViewById calls. A binding is built in one order: inflate creates the view
 * tree from the layout resource and may add it to a parent, then bind looks up every id under that
 * root and hands the views to the private constructor. If any id is absent, bind throws a
 * NullPointerException that names the first missing id, and getRoot returns the LinearLayout root
 * for use as a content view or child.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class RankFgPagelistBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind stores the exact view it was given, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final View llDayV;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final View llMonthV;

  @NonNull
  public final LinearLayout lvPp;

  @NonNull
  public final LinearLayout rankSumup;

  @NonNull
  public final LinearLayout rankWeek;

  @NonNull
  public final LinearLayout rankWeek1;

  @NonNull
  public final LinearLayout rankWeek2;

  @NonNull
  public final View rankWeek2V;

  @NonNull
  public final View rankWeekV;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RankFgPagelistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDay,
      @NonNull View llDayV, @NonNull LinearLayout llMonth, @NonNull View llMonthV,
      @NonNull LinearLayout lvPp, @NonNull LinearLayout rankSumup, @NonNull LinearLayout rankWeek,
      @NonNull LinearLayout rankWeek1, @NonNull LinearLayout rankWeek2, @NonNull View rankWeek2V,
      @NonNull View rankWeekV) {
    this.rootView = rootView;
    this.llDay = llDay;
    this.llDayV = llDayV;
    this.llMonth = llMonth;
    this.llMonthV = llMonthV;
    this.lvPp = lvPp;
    this.rankSumup = rankSumup;
    this.rankWeek = rankWeek;
    this.rankWeek1 = rankWeek1;
    this.rankWeek2 = rankWeek2;
    this.rankWeek2V = rankWeek2V;
    this.rankWeekV = rankWeekV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankFgPagelistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent-derived layout params, so its layout_width and
    // layout_height from the layout file are not applied until it is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankFgPagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attach is always
    // false here and done by hand below, so the returned binding is the same either way. When
    // attachToParent is true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.rank_fg_pagelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankFgPagelistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still holding the id
    // that failed; reaching the return means all eleven views were found. The lookup order decides
    // which id is reported when several are missing.
    missingId: {
      id = R.id.ll_day;
      LinearLayout llDay = rootView.findViewById(R.id.ll_day);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.ll_day_v;
      View llDayV = rootView.findViewById(R.id.ll_day_v);
      if (llDayV == null) {
        break missingId;
      }

      id = R.id.ll_month;
      LinearLayout llMonth = rootView.findViewById(R.id.ll_month);
      if (llMonth == null) {
        break missingId;
      }

      id = R.id.ll_month_v;
      View llMonthV = rootView.findViewById(R.id.ll_month_v);
      if (llMonthV == null) {
        break missingId;
      }

      id = R.id.lv_pp;
      LinearLayout lvPp = rootView.findViewById(R.id.lv_pp);
      if (lvPp == null) {
        break missingId;
      }

      id = R.id.rank_sumup;
      LinearLayout rankSumup = rootView.findViewById(R.id.rank_sumup);
      if (rankSumup == null) {
        break missingId;
      }

      id = R.id.rank_week;
      LinearLayout rankWeek = rootView.findViewById(R.id.rank_week);
      if (rankWeek == null) {
        break missingId;
      }

      id = R.id.rank_week1;
      LinearLayout rankWeek1 = rootView.findViewById(R.id.rank_week1);
      if (rankWeek1 == null) {
        break missingId;
      }

      id = R.id.rank_week2;
      LinearLayout rankWeek2 = rootView.findViewById(R.id.rank_week2);
      if (rankWeek2 == null) {
        break missingId;
      }

      id = R.id.rank_week2_v;
      View rankWeek2V = rootView.findViewById(R.id.rank_week2_v);
      if (rankWeek2V == null) {
        break missingId;
      }

      id = R.id.rank_week_v;
      View rankWeekV = rootView.findViewById(R.id.rank_week_v);
      if (rankWeekV == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout, even when every
      // id was found.
      return new RankFgPagelistBinding((LinearLayout) rootView, llDay, llDayV, llMonth, llMonthV,
          lvPp, rankSumup, rankWeek, rankWeek1, rankWeek2, rankWeek2V, rankWeekV);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
