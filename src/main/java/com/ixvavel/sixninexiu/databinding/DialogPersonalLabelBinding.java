/*
 * Binds the dialog_personal_label layout. bind collects eight required child views, among them a
 * LabelsView, a ViewPager with its DiscoveryPagerTipsTabSrip, a ScrollView and three TextViews,
 * and passes them with the root RelativeLayout to the private constructor. The inflate overloads
 * only create and optionally attach the tree before calling bind, so every public route to an
 * instance goes through the same checks.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.LabelsView;

public final class DialogPersonalLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLable;

  @NonNull
  public final LabelsView lvLabel;

  @NonNull
  public final DiscoveryPagerTipsTabSrip moretabIndicator;

  @NonNull
  public final ViewPager moretabViewPager;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvLableNum;

  @NonNull
  public final TextView tvSave;

  private DialogPersonalLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLable, @NonNull LabelsView lvLabel,
      @NonNull DiscoveryPagerTipsTabSrip moretabIndicator, @NonNull ViewPager moretabViewPager,
      @NonNull ScrollView scrollView, @NonNull TextView tvBack, @NonNull TextView tvLableNum,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.flLable = flLable;
    this.lvLabel = lvLabel;
    this.moretabIndicator = moretabIndicator;
    this.moretabViewPager = moretabViewPager;
    this.scrollView = scrollView;
    this.tvBack = tvBack;
    this.tvLableNum = tvLableNum;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full overload with a null parent and attachToParent false, which skips the addView
   * branch, so no parent is needed.
   */
  @NonNull
  public static DialogPersonalLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_personal_label, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalLabelBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return on success. Control reaches the error path below only through
    // break, with id set to the lookup that failed.
    missingId: {
      id = R.id.fl_lable;
      FrameLayout flLable = rootView.findViewById(R.id.fl_lable);
      if (flLable == null) {
        break missingId;
      }

      id = R.id.lv_label;
      LabelsView lvLabel = rootView.findViewById(R.id.lv_label);
      if (lvLabel == null) {
        break missingId;
      }

      id = R.id.moretab_indicator;
      DiscoveryPagerTipsTabSrip moretabIndicator = rootView.findViewById(R.id.moretab_indicator);
      if (moretabIndicator == null) {
        break missingId;
      }

      id = R.id.moretab_viewPager;
      ViewPager moretabViewPager = rootView.findViewById(R.id.moretab_viewPager);
      if (moretabViewPager == null) {
        break missingId;
      }

      // Unlike the other ids, scroll_view is taken from another package's R class, so the lookup
      // works only if the layout's ScrollView has that same integer id.
      id = com.zalvotia.oaid.R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(com.zalvotia.oaid.R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(R.id.tv_back);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_lable_num;
      TextView tvLableNum = rootView.findViewById(R.id.tv_lable_num);
      if (tvLableNum == null) {
        break missingId;
      }

      id = R.id.tv_save;
      // Because lookups stop at the first miss, a layout lacking both tv_back and tv_save reports
      // only tv_back.
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new DialogPersonalLabelBinding((RelativeLayout) rootView, flLable, lvLabel,
          moretabIndicator, moretabViewPager, scrollView, tvBack, tvLableNum, tvSave);
    }
    // If id is unknown to these Resources, getResourceName throws Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
