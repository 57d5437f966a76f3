/*
 * Holds typed references to the fragment_my_dressup_parent layout, whose root is a
 * ConstraintLayout. The layout has a nested ConstraintLayout, a MyDressUpFrameView, a background
 * ImageView, a tab strip, a LiveRoomGiftView and a ViewPager. It also includes a title bar that is
 * exposed through its own TitleTabBarBinding. inflate builds the tree and passes its root to bind.
 * bind looks up the seven children in a fixed order and wraps the title bar view in a nested
 * binding. It throws on the first id it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.MyDressUpFrameView;

public final class FragmentMyDressupParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMyDressupContainer;

  @NonNull
  public final MyDressUpFrameView flMyDressupContainer;

  @NonNull
  public final ImageView ivMyDressupBg;

  @NonNull
  public final DiscoveryPagerTipsTabSrip tabMyDressup;

  /**
   * Unlike the other fields, this is a binding rather than a view, so the title bar's own children
   * are reached through it.
   */
  @NonNull
  public final TitleTabBarBinding titleBar;

  @NonNull
  public final LiveRoomGiftView videoGiftDressUpAnim;

  @NonNull
  public final ViewPager vpMyDressup;

  private FragmentMyDressupParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMyDressupContainer,
      @NonNull MyDressUpFrameView flMyDressupContainer, @NonNull ImageView ivMyDressupBg,
      @NonNull DiscoveryPagerTipsTabSrip tabMyDressup, @NonNull TitleTabBarBinding titleBar,
      @NonNull LiveRoomGiftView videoGiftDressUpAnim, @NonNull ViewPager vpMyDressup) {
    this.rootView = rootView;
    this.clMyDressupContainer = clMyDressupContainer;
    this.flMyDressupContainer = flMyDressupContainer;
    this.ivMyDressupBg = ivMyDressupBg;
    this.tabMyDressup = tabMyDressup;
    this.titleBar = titleBar;
    this.videoGiftDressUpAnim = videoGiftDressUpAnim;
    this.vpMyDressup = vpMyDressup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDressupParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDressupParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater derives LayoutParams for the root from it;
    // attachToParent true with a null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_dressup_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDressupParentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from cl_my_dressup_container to vp_my_dressup; a null at any step breaks out,
    // with id naming the view that was missing.
    missingId: {
      id = R.id.cl_my_dressup_container;
      ConstraintLayout clMyDressupContainer = rootView.findViewById(id);
      if (clMyDressupContainer == null) {
        break missingId;
      }

      id = R.id.fl_my_dressup_container;
      MyDressUpFrameView flMyDressupContainer = rootView.findViewById(id);
      if (flMyDressupContainer == null) {
        break missingId;
      }

      id = R.id.iv_my_dressup_bg;
      ImageView ivMyDressupBg = rootView.findViewById(id);
      if (ivMyDressupBg == null) {
        break missingId;
      }

      id = R.id.tab_my_dressup;
      DiscoveryPagerTipsTabSrip tabMyDressup = rootView.findViewById(id);
      if (tabMyDressup == null) {
        break missingId;
      }

      // The title bar is first found as a plain View, since only its presence is checked here
      // before it is wrapped.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The found view is handed to TitleTabBarBinding.bind, and the result, not the raw view, is
      // what the titleBar field stores. This call comes after the null check, so it never receives
      // null.
      TitleTabBarBinding binding_titleBar = TitleTabBarBinding.bind(titleBar);

      id = R.id.video_gift_dressUp_anim;
      LiveRoomGiftView videoGiftDressUpAnim = rootView.findViewById(id);
      if (videoGiftDressUpAnim == null) {
        break missingId;
      }

      id = R.id.vp_my_dressup;
      ViewPager vpMyDressup = rootView.findViewById(id);
      if (vpMyDressup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMyDressupParentBinding((ConstraintLayout) rootView, clMyDressupContainer,
          flMyDressupContainer, ivMyDressupBg, tabMyDressup, binding_titleBar, videoGiftDressUpAnim,
          vpMyDressup);
    }
    // Only the first missing id is reported, even if later views in the order are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
