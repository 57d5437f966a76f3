/*
 * Wraps the ns_maintab_activity layout, a CoordinatorLayout root with a HackyViewPager and
 * BottomTabLayout for the main tabs, plus login, header, background, loading and second-floor
 * views. Either inflate overload inflates the layout and passes the root to bind. bind looks up
 * all eleven child views by id, in field order, and builds the binding only if each is found.
 * Every public field is therefore non-null on a built instance, and getRoot returns the
 * CoordinatorLayout to hand to setContentView or a parent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.bottomtablayout.BottomTabLayout;
import com.ixvavel.sixninexiu.view.photoview.HackyViewPager;

public final class NsMaintabActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as a plain View, so the lookup succeeds whatever view class the layout uses for this id.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView headerView;

  @NonNull
  public final RelativeLayout ivLoginButton;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView mainBgIv;

  @NonNull
  public final BottomTabLayout mainTabBottomLayout;

  @NonNull
  public final HackyViewPager mainTabViewpager;

  /**
   * An ImageView here, though NsLoadingBinding binds its pb_loading as a ProgressBar. Each lookup
   * is scoped to its own root, so the two layouts don't conflict.
   */
  @NonNull
  public final ImageView pbLoading;

  /**
   * An inner RelativeLayout found by id, separate from the CoordinatorLayout held in rootView.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RelativeLayout secondFloorLayout;

  @NonNull
  public final ImageView secondFloorToMainTv;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private NsMaintabActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView headerView, @NonNull RelativeLayout ivLoginButton,
      @NonNull LinearLayout loginLayout, @NonNull ImageView mainBgIv,
      @NonNull BottomTabLayout mainTabBottomLayout, @NonNull HackyViewPager mainTabViewpager,
      @NonNull ImageView pbLoading, @NonNull RelativeLayout rlRootView,
      @NonNull RelativeLayout secondFloorLayout, @NonNull ImageView secondFloorToMainTv) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.headerView = headerView;
    this.ivLoginButton = ivLoginButton;
    this.loginLayout = loginLayout;
    this.mainBgIv = mainBgIv;
    this.mainTabBottomLayout = mainTabBottomLayout;
    this.mainTabViewpager = mainTabViewpager;
    this.pbLoading = pbLoading;
    this.rlRootView = rlRootView;
    this.secondFloorLayout = secondFloorLayout;
    this.secondFloorToMainTv = secondFloorToMainTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsMaintabActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params. The caller sets the root as
    // content or attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsMaintabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root. A given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.ns_maintab_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must also be a CoordinatorLayout for the cast below to succeed.
   */
  @NonNull
  public static NsMaintabActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.headerView;
      ImageView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_login_button;
      RelativeLayout ivLoginButton = rootView.findViewById(id);
      if (ivLoginButton == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.mainBgIv;
      ImageView mainBgIv = rootView.findViewById(id);
      if (mainBgIv == null) {
        break missingId;
      }

      id = R.id.main_tab_bottom_layout;
      BottomTabLayout mainTabBottomLayout = rootView.findViewById(id);
      if (mainTabBottomLayout == null) {
        break missingId;
      }

      id = R.id.main_tab_viewpager;
      HackyViewPager mainTabViewpager = rootView.findViewById(id);
      if (mainTabViewpager == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ImageView pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_rootView;
      RelativeLayout rlRootView = rootView.findViewById(id);
      if (rlRootView == null) {
        break missingId;
      }

      id = R.id.secondFloorLayout;
      RelativeLayout secondFloorLayout = rootView.findViewById(id);
      if (secondFloorLayout == null) {
        break missingId;
      }

      id = R.id.secondFloorToMainTv;
      ImageView secondFloorToMainTv = rootView.findViewById(id);
      if (secondFloorToMainTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new NsMaintabActivityBinding((CoordinatorLayout) rootView, bottomDivider, headerView,
          ivLoginButton, loginLayout, mainBgIv, mainTabBottomLayout, mainTabViewpager, pbLoading,
          rlRootView, secondFloorLayout, secondFloorToMainTv);
    }
    // For example, if the first seven views are found but pb_loading is absent, id was last set to
    // R.id.pb_loading. The message then names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
