/*
 * Binds the personal-info layout: a collapsing app bar with a banner, follow, greet and public
 * buttons, a relation pendant with two avatars and names, a tab strip, a bottom bar and a view
 * pager. Callers get an instance only through inflate or bind, and the constructor is private.
 * bind finds each of the 24 child views by id in a fixed order, stops at the first one missing,
 * and throws with that id's resource name. Only then does it cast the root to RelativeLayout and
 * build the instance. The result exposes every child as a final public field, and getRoot returns
 * the root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.tablayout.SlidingScaleTabLayout;

public final class FragmentPersonalInforBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, so the root is read-only to callers, unlike
   * the public child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appCover;

  @NonNull
  public final BGABanner bgBanner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout ctLayout;

  @NonNull
  public final FrameLayout flAttention;

  @NonNull
  public final FrameLayout flGreet;

  @NonNull
  public final FrameLayout flPublic;

  /**
   * The view is held as a ConstraintLayout despite its fl prefix, so the view at
   * fl_relation_pendant must be one.
   */
  @NonNull
  public final ConstraintLayout flRelationPendant;

  @NonNull
  public final FrameLayout flRelationUserAvatar;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final RoundedImageView ivRelationAnchorAvatar;

  @NonNull
  public final ImageView ivRelationPendantBg;

  @NonNull
  public final ImageView ivRelationPendantTitleBg;

  @NonNull
  public final RoundedImageView ivRelationUserAvatar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final TextView tvGreet;

  @NonNull
  public final TextView tvIsAttention;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final TextView tvRelationAnchorName;

  /**
   * The view is typed as RoundedImageView, so whatever sits at tv_relation_user_empty in the
   * layout must be that class.
   */
  @NonNull
  public final RoundedImageView tvRelationUserEmpty;

  @NonNull
  public final TextView tvRelationUserName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor only stores references; no lookup or validation happens here. bind performs
   * all null checks before calling it, which is why every parameter is annotated non-null.
   */
  private FragmentPersonalInforBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appCover, @NonNull BGABanner bgBanner,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CollapsingToolbarLayout ctLayout,
      @NonNull FrameLayout flAttention, @NonNull FrameLayout flGreet,
      @NonNull FrameLayout flPublic, @NonNull ConstraintLayout flRelationPendant,
      @NonNull FrameLayout flRelationUserAvatar, @NonNull FrameLayout flTab,
      @NonNull RoundedImageView ivRelationAnchorAvatar, @NonNull ImageView ivRelationPendantBg,
      @NonNull ImageView ivRelationPendantTitleBg, @NonNull RoundedImageView ivRelationUserAvatar,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llTab,
      @NonNull SlidingScaleTabLayout tabLayout, @NonNull TextView tvGreet,
      @NonNull TextView tvIsAttention, @NonNull TextView tvPublic,
      @NonNull TextView tvRelationAnchorName, @NonNull RoundedImageView tvRelationUserEmpty,
      @NonNull TextView tvRelationUserName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appCover = appCover;
    this.bgBanner = bgBanner;
    this.coordinatorLayout = coordinatorLayout;
    this.ctLayout = ctLayout;
    this.flAttention = flAttention;
    this.flGreet = flGreet;
    this.flPublic = flPublic;
    this.flRelationPendant = flRelationPendant;
    this.flRelationUserAvatar = flRelationUserAvatar;
    this.flTab = flTab;
    this.ivRelationAnchorAvatar = ivRelationAnchorAvatar;
    this.ivRelationPendantBg = ivRelationPendantBg;
    this.ivRelationPendantTitleBg = ivRelationPendantTitleBg;
    this.ivRelationUserAvatar = ivRelationUserAvatar;
    this.llBottom = llBottom;
    this.llTab = llTab;
    this.tabLayout = tabLayout;
    this.tvGreet = tvGreet;
    this.tvIsAttention = tvIsAttention;
    this.tvPublic = tvPublic;
    this.tvRelationAnchorName = tvRelationAnchorName;
    this.tvRelationUserEmpty = tvRelationUserEmpty;
    this.tvRelationUserName = tvRelationUserName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInforBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params for the root, so
    // they are left to whoever later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately keeps the returned root as
    // the inflated view itself. Calling this with attachToParent true and a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.fragment_personal_infor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInforBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookups run in declaration order, which decides which id is reported when several views
    // are absent. For example, if both tv_greet and view_pager are missing, the exception names
    // tv_greet, because the block exits there and view_pager is never searched.
    missingId: {
      id = R.id.appCover;
      // findViewById searches rootView and all its descendants, so nested views inside the
      // coordinator or app bar are found directly. The result is cast to the variable's type on
      // assignment, so a view of the wrong class raises ClassCastException rather than reaching
      // the null check.
      AppBarLayout appCover = rootView.findViewById(id);
      if (appCover == null) {
        break missingId;
      }

      id = R.id.bg_banner;
      BGABanner bgBanner = rootView.findViewById(id);
      if (bgBanner == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ctLayout;
      CollapsingToolbarLayout ctLayout = rootView.findViewById(id);
      if (ctLayout == null) {
        break missingId;
      }

      id = R.id.fl_attention;
      FrameLayout flAttention = rootView.findViewById(id);
      if (flAttention == null) {
        break missingId;
      }

      id = R.id.fl_greet;
      FrameLayout flGreet = rootView.findViewById(id);
      if (flGreet == null) {
        break missingId;
      }

      id = R.id.fl_public;
      FrameLayout flPublic = rootView.findViewById(id);
      if (flPublic == null) {
        break missingId;
      }

      id = R.id.fl_relation_pendant;
      ConstraintLayout flRelationPendant = rootView.findViewById(id);
      if (flRelationPendant == null) {
        break missingId;
      }

      id = R.id.fl_relation_user_avatar;
      FrameLayout flRelationUserAvatar = rootView.findViewById(id);
      if (flRelationUserAvatar == null) {
        break missingId;
      }

      id = R.id.fl_tab;
      FrameLayout flTab = rootView.findViewById(id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.iv_relation_anchor_avatar;
      RoundedImageView ivRelationAnchorAvatar = rootView.findViewById(id);
      if (ivRelationAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_relation_pendant_bg;
      ImageView ivRelationPendantBg = rootView.findViewById(id);
      if (ivRelationPendantBg == null) {
        break missingId;
      }

      id = R.id.iv_relation_pendant_title_bg;
      ImageView ivRelationPendantTitleBg = rootView.findViewById(id);
      if (ivRelationPendantTitleBg == null) {
        break missingId;
      }

      id = R.id.iv_relation_user_avatar;
      RoundedImageView ivRelationUserAvatar = rootView.findViewById(id);
      if (ivRelationUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingScaleTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_greet;
      TextView tvGreet = rootView.findViewById(id);
      if (tvGreet == null) {
        break missingId;
      }

      id = R.id.tv_is_attention;
      TextView tvIsAttention = rootView.findViewById(id);
      if (tvIsAttention == null) {
        break missingId;
      }

      id = R.id.tv_public;
      TextView tvPublic = rootView.findViewById(id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.tv_relation_anchor_name;
      TextView tvRelationAnchorName = rootView.findViewById(id);
      if (tvRelationAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_relation_user_empty;
      RoundedImageView tvRelationUserEmpty = rootView.findViewById(id);
      if (tvRelationUserEmpty == null) {
        break missingId;
      }

      id = R.id.tv_relation_user_name;
      TextView tvRelationUserName = rootView.findViewById(id);
      if (tvRelationUserName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all 24 lookups succeed. A missing child is therefore
      // reported before any ClassCastException for a root that is not a RelativeLayout.
      return new FragmentPersonalInforBinding((RelativeLayout) rootView, appCover, bgBanner,
          coordinatorLayout, ctLayout, flAttention, flGreet, flPublic, flRelationPendant,
          flRelationUserAvatar, flTab, ivRelationAnchorAvatar, ivRelationPendantBg,
          ivRelationPendantTitleBg, ivRelationUserAvatar, llBottom, llTab, tabLayout, tvGreet,
          tvIsAttention, tvPublic, tvRelationAnchorName, tvRelationUserEmpty, tvRelationUserName,
          viewPager);
    }
    // getResourceName turns the stored integer id into a readable name such as
    // package:id/view_pager, so the message identifies the missing view. It throws its own
    // exception if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
