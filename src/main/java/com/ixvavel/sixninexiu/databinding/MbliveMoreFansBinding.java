/*
 * Binds the views of the mblive_more_fans resource into typed fields, some required and some
 * optional. inflate builds the tree and hands the root to bind, which throws NullPointerException
 * for the first required view it cannot find but stores optional ones as found, null included. The
 * loading_layout view is not kept as a plain view: bind wraps it in its own
 * NsLivehallLoadingNewBinding, so callers reach that part of the layout through loadingLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;

/**
 * Use this class to access [MbliveMoreFans] elements by ID instead of
 * using [findViewById] to resolve the correct type and null-checking it at every call site.
 * <br />
 * If a view is present in some layout resources but not in others, it will still be present
 * on this object.
 */
public final class MbliveMoreFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final ImageView ivCreditWeb;

  @NonNull
  public final LinearLayout llFans;

  /**
   * Nested binding built from the view found under R.id.loading_layout, not that view itself.
   */
  @NonNull
  public final NsLivehallLoadingNewBinding loadingLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout mbLiveFansNodata;

  @Nullable
  public final TextView mbliveAnchorStar;

  @Nullable
  public final TextView mbliveFansMonth;

  @Nullable
  public final TextView mbliveFansNow;

  @NonNull
  public final ViewPager mbliveFansPager;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shadowView;

  @Nullable
  public final TextView textviewUserparent;

  @NonNull
  public final TextView tvNodataContent;

  private MbliveMoreFansBinding(@NonNull LinearLayout rootView, @Nullable ImageView ivCreditWeb,
      @NonNull LinearLayout llFans, @NonNull NsLivehallLoadingNewBinding loadingLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout mbLiveFansNodata,
      @Nullable TextView mbliveAnchorStar, @Nullable TextView mbliveFansMonth,
      @Nullable TextView mbliveFansNow, @NonNull ViewPager mbliveFansPager,
      @NonNull View shadowView, @Nullable TextView textviewUserparent,
      @NonNull TextView tvNodataContent) {
    this.rootView = rootView;
    this.ivCreditWeb = ivCreditWeb;
    this.llFans = llFans;
    this.loadingLayout = loadingLayout;
    this.magicIndicator = magicIndicator;
    this.mbLiveFansNodata = mbLiveFansNodata;
    this.mbliveAnchorStar = mbliveAnchorStar;
    this.mbliveFansMonth = mbliveFansMonth;
    this.mbliveFansNow = mbliveFansNow;
    this.mbliveFansPager = mbliveFansPager;
    this.shadowView = shadowView;
    this.textviewUserparent = textviewUserparent;
    this.tvNodataContent = tvNodataContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbliveMoreFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbliveMoreFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root; attachToParent alone
    // decides whether the root is added to it.
    View root = inflater.inflate(R.layout.mblive_more_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbliveMoreFansBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its id for the exception below.
    // Optional views may be null and are not checked.
    int id;
    missingId: {
      // Looked up without assigning id: no break can follow an optional lookup, so id only needs
      // to track required views.
      ImageView ivCreditWeb = rootView.findViewById(R.id.iv_credit_web);

      id = R.id.ll_fans;
      LinearLayout llFans = rootView.findViewById(id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Called only after the null check above, so it always receives a non-null view; it runs
      // before the remaining required lookups, so any exception it throws surfaces before, say, a
      // missing magic_indicator would be reported.
      NsLivehallLoadingNewBinding loadingLayoutBinding = NsLivehallLoadingNewBinding.bind(loadingLayout);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.mb_live_fans_nodata;
      LinearLayout mbLiveFansNodata = rootView.findViewById(id);
      if (mbLiveFansNodata == null) {
        break missingId;
      }

      // Three optional text views in a row; a missing one just leaves its field null and does not
      // affect the checks that follow.
      TextView mbliveAnchorStar = rootView.findViewById(R.id.mblive_anchor_star);

      TextView mbliveFansMonth = rootView.findViewById(R.id.mblive_fans_month);

      TextView mbliveFansNow = rootView.findViewById(R.id.mblive_fans_now);

      id = R.id.mblive_fans_pager;
      ViewPager mbliveFansPager = rootView.findViewById(id);
      if (mbliveFansPager == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      TextView textviewUserparent = rootView.findViewById(R.id.textview_userparent);

      id = R.id.tv_nodata_content;
      TextView tvNodataContent = rootView.findViewById(id);
      if (tvNodataContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every required view was found, so a root
      // of another type fails with ClassCastException rather than a missing-view error.
      return new MbliveMoreFansBinding((LinearLayout) rootView, ivCreditWeb, llFans,
          loadingLayoutBinding, magicIndicator, mbLiveFansNodata, mbliveAnchorStar, mbliveFansMonth,
          mbliveFansNow, mbliveFansPager, shadowView, textviewUserparent, tvNodataContent);
    }
    // If ll_fans is missing, id still holds R.id.ll_fans, the first id assigned, and the message
    // ends with its resource name, e.g. com.ixvavel.sixninexiu:id/ll_fans.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
