/*
 * Binds the mblive_activefans_layout tree to typed final fields. These are plain views, custom
 * views such as the banner, marquee and expandable list, and two nested bindings for included
 * layouts. inflate builds the tree and passes it to bind, which resolves twenty child ids in a
 * fixed order. bind hands the two included subtrees to their own bind methods and constructs the
 * binding only if every lookup succeeds. The root is exposed both through getRoot and through
 * llRoot.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ExpandListView;
import com.ixvavel.sixninexiu.view.marqueetextview.MarqueeView;
import com.ixvavel.sixninexiu.view.mzbanner.MZBannerView;

public final class MbliveActivefansLayoutBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot or the public llRoot field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final Button btRecharge;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clickActivefans;

  @NonNull
  public final LinearLayout fansPriority;

  @NonNull
  public final ScrollView fansViewScroll;

  @NonNull
  public final FrameLayout flFansContent;

  @NonNull
  public final LinearLayout llActivefansView;

  @NonNull
  public final LinearLayout llAnchorRank;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNoOneLoveYou;

  /**
   * Refers to the same object as rootView, because bind fills it from the root itself rather than
   * from an id lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar loadingImg;

  @NonNull
  public final MarqueeView marqueeTextview;

  @NonNull
  public final ExpandListView mbopActivefansLv;

  /**
   * Binding of the included task_layout subtree; its own fields reach the views inside that
   * include.
   */
  @NonNull
  public final ActiveFansTaskLayoutBinding taskLayout;

  /**
   * Binding of the included true_love_list_layout subtree, built by
   * MbliveActivefansListHeadNewBinding.bind, so the root of that subtree must also be a
   * LinearLayout.
   */
  @NonNull
  public final MbliveActivefansListHeadNewBinding trueLoveListLayout;

  @NonNull
  public final TextView tvAnchorLoveFans;

  @NonNull
  public final TextView tvAnchoranchorlovefansRang;

  @NonNull
  public final TextView tvLoveactiveTitle;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvTitleNickname;

  private MbliveActivefansLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MZBannerView banner, @NonNull Button btRecharge,
      @NonNull View clickActivefans, @NonNull LinearLayout fansPriority,
      @NonNull ScrollView fansViewScroll, @NonNull FrameLayout flFansContent,
      @NonNull LinearLayout llActivefansView, @NonNull LinearLayout llAnchorRank,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llNoOneLoveYou,
      @NonNull LinearLayout llRoot, @NonNull ProgressBar loadingImg,
      @NonNull MarqueeView marqueeTextview, @NonNull ExpandListView mbopActivefansLv,
      @NonNull ActiveFansTaskLayoutBinding taskLayout,
      @NonNull MbliveActivefansListHeadNewBinding trueLoveListLayout,
      @NonNull TextView tvAnchorLoveFans, @NonNull TextView tvAnchoranchorlovefansRang,
      @NonNull TextView tvLoveactiveTitle, @NonNull TextView tvRenew,
      @NonNull TextView tvTitleNickname) {
    this.rootView = rootView;
    this.banner = banner;
    this.btRecharge = btRecharge;
    this.clickActivefans = clickActivefans;
    this.fansPriority = fansPriority;
    this.fansViewScroll = fansViewScroll;
    this.flFansContent = flFansContent;
    this.llActivefansView = llActivefansView;
    this.llAnchorRank = llAnchorRank;
    this.llLoading = llLoading;
    this.llNoOneLoveYou = llNoOneLoveYou;
    this.llRoot = llRoot;
    this.loadingImg = loadingImg;
    this.marqueeTextview = marqueeTextview;
    this.mbopActivefansLv = mbopActivefansLv;
    this.taskLayout = taskLayout;
    this.trueLoveListLayout = trueLoveListLayout;
    this.tvAnchorLoveFans = tvAnchorLoveFans;
    this.tvAnchoranchorlovefansRang = tvAnchoranchorlovefansRang;
    this.tvLoveactiveTitle = tvLoveactiveTitle;
    this.tvRenew = tvRenew;
    this.tvTitleNickname = tvTitleNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbliveActivefansLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Shared by both inflate overloads. It returns a binding whose root has been inflated but is
   * added to a parent only when attachToParent is true.
   */
  @NonNull
  public static MbliveActivefansLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added by addView,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.mblive_activefans_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbliveActivefansLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the step in progress, so a break leaves the first unresolved id
    // for the message below.
    missingId: {
      id = R.id.banner;
      MZBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bt_recharge;
      Button btRecharge = rootView.findViewById(id);
      if (btRecharge == null) {
        break missingId;
      }

      id = R.id.click_activefans;
      View clickActivefans = rootView.findViewById(id);
      if (clickActivefans == null) {
        break missingId;
      }

      id = R.id.fans_priority;
      LinearLayout fansPriority = rootView.findViewById(id);
      if (fansPriority == null) {
        break missingId;
      }

      id = R.id.fans_view_scroll;
      ScrollView fansViewScroll = rootView.findViewById(id);
      if (fansViewScroll == null) {
        break missingId;
      }

      id = R.id.fl_fans_content;
      FrameLayout flFansContent = rootView.findViewById(id);
      if (flFansContent == null) {
        break missingId;
      }

      id = R.id.ll_activefans_view;
      LinearLayout llActivefansView = rootView.findViewById(id);
      if (llActivefansView == null) {
        break missingId;
      }

      id = R.id.ll_anchor_rank;
      LinearLayout llAnchorRank = rootView.findViewById(id);
      if (llAnchorRank == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_no_one_love_you;
      LinearLayout llNoOneLoveYou = rootView.findViewById(id);
      if (llNoOneLoveYou == null) {
        break missingId;
      }

      // The root needs no lookup; it is cast directly. A root that is not a LinearLayout fails
      // here with ClassCastException before any later id is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading_img;
      ProgressBar loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.marquee_textview;
      MarqueeView marqueeTextview = rootView.findViewById(id);
      if (marqueeTextview == null) {
        break missingId;
      }

      id = R.id.mbop_activefans_lv;
      ExpandListView mbopActivefansLv = rootView.findViewById(id);
      if (mbopActivefansLv == null) {
        break missingId;
      }

      id = R.id.task_layout;
      // Only the include's root is found here; its children are resolved by the nested bind on the
      // next line.
      View taskLayout = rootView.findViewById(id);
      if (taskLayout == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks and can throw its own
      // NullPointerException. That exception names a child id of the included layout rather than
      // an id of this layout.
      ActiveFansTaskLayoutBinding binding_taskLayout = ActiveFansTaskLayoutBinding.bind(taskLayout);

      id = R.id.true_love_list_layout;
      View trueLoveListLayout = rootView.findViewById(id);
      if (trueLoveListLayout == null) {
        break missingId;
      }
      // Same pattern as the task layout: a missing view inside this include is reported by
      // MbliveActivefansListHeadNewBinding.bind, and the outer lookups after it never run.
      MbliveActivefansListHeadNewBinding binding_trueLoveListLayout = MbliveActivefansListHeadNewBinding.bind(trueLoveListLayout);

      id = R.id.tv_anchor_love_fans;
      TextView tvAnchorLoveFans = rootView.findViewById(id);
      if (tvAnchorLoveFans == null) {
        break missingId;
      }

      id = R.id.tv_anchoranchorlovefans_rang;
      TextView tvAnchoranchorlovefansRang = rootView.findViewById(id);
      if (tvAnchoranchorlovefansRang == null) {
        break missingId;
      }

      id = R.id.tv_loveactive_title;
      TextView tvLoveactiveTitle = rootView.findViewById(id);
      if (tvLoveactiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_title_nickname;
      TextView tvTitleNickname = rootView.findViewById(id);
      if (tvTitleNickname == null) {
        break missingId;
      }

      // rootView is cast again here and is also passed as llRoot, so both fields end up pointing
      // at the root.
      return new MbliveActivefansLayoutBinding((LinearLayout) rootView, banner, btRecharge,
          clickActivefans, fansPriority, fansViewScroll, flFansContent, llActivefansView,
          llAnchorRank, llLoading, llNoOneLoveYou, llRoot, loadingImg, marqueeTextview,
          mbopActivefansLv, binding_taskLayout, binding_trueLoveListLayout, tvAnchorLoveFans,
          tvAnchoranchorlovefansRang, tvLoveactiveTitle, tvRenew, tvTitleNickname);
    }
    // For example, if fl_fans_content is absent, id still holds R.id.fl_fans_content from the step
    // that broke, and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
