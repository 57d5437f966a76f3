/*
 * Holds typed references to the views of the fragment_love_guard layout, whose root is a
 * LinearLayout: a ViewPager, two RelativeLayouts with their TextViews, line Views and ImageViews,
 * a menu LinearLayout and a RippleImageButton. Either inflate overload builds the view tree and
 * hands its root to bind. bind can also be called directly on a tree that is already inflated.
 * bind looks up every required child by id and either returns a filled holder or throws naming the
 * first absent id. All fields are final and set once, so a holder always refers to one fixed tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

/**
 * The public fields point into the tree returned by getRoot, so they are only meaningful while
 * that tree is the one on screen.
 */
public final class FragmentLoveGuardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager contentViewpager;

  @NonNull
  public final View guardMeLine;

  @NonNull
  public final ImageView ivGuardRemind;

  @NonNull
  public final ImageView ivManagerRemind;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final LinearLayout llHorizontalMenu;

  @NonNull
  public final View myGuardLine;

  @NonNull
  public final RelativeLayout rlGuardMe;

  @NonNull
  public final RelativeLayout rlMyGuard;

  @NonNull
  public final TextView tvGuardMe;

  @NonNull
  public final TextView tvMyGuard;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private FragmentLoveGuardBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager contentViewpager, @NonNull View guardMeLine,
      @NonNull ImageView ivGuardRemind, @NonNull ImageView ivManagerRemind,
      @NonNull RippleImageButton leftBtn, @NonNull LinearLayout llHorizontalMenu,
      @NonNull View myGuardLine, @NonNull RelativeLayout rlGuardMe,
      @NonNull RelativeLayout rlMyGuard, @NonNull TextView tvGuardMe, @NonNull TextView tvMyGuard) {
    this.rootView = rootView;
    this.contentViewpager = contentViewpager;
    this.guardMeLine = guardMeLine;
    this.ivGuardRemind = ivGuardRemind;
    this.ivManagerRemind = ivManagerRemind;
    this.leftBtn = leftBtn;
    this.llHorizontalMenu = llHorizontalMenu;
    this.myGuardLine = myGuardLine;
    this.rlGuardMe = rlGuardMe;
    this.rlMyGuard = rlMyGuard;
    this.tvGuardMe = tvGuardMe;
    this.tvMyGuard = tvMyGuard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoveGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoveGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create LayoutParams for the root
    // from parent, while the step below does the attaching. When attachToParent is true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_love_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoveGuardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. Lookups run in this fixed order, so if both guard_me_line and tv_my_guard were
    // absent, the message would name guard_me_line only.
    missingId: {
      id = R.id.content_viewpager;
      // findViewById checks rootView itself and then its descendants, and yields null when no view
      // in that tree carries the id.
      ViewPager contentViewpager = rootView.findViewById(id);
      if (contentViewpager == null) {
        break missingId;
      }

      id = R.id.guard_me_line;
      View guardMeLine = rootView.findViewById(id);
      if (guardMeLine == null) {
        break missingId;
      }

      id = R.id.iv_guard_remind;
      ImageView ivGuardRemind = rootView.findViewById(id);
      if (ivGuardRemind == null) {
        break missingId;
      }

      id = R.id.iv_manager_remind;
      ImageView ivManagerRemind = rootView.findViewById(id);
      if (ivManagerRemind == null) {
        break missingId;
      }

      id = R.id.left_btn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.ll_horizontal_menu;
      LinearLayout llHorizontalMenu = rootView.findViewById(id);
      if (llHorizontalMenu == null) {
        break missingId;
      }

      id = R.id.my_guard_line;
      View myGuardLine = rootView.findViewById(id);
      if (myGuardLine == null) {
        break missingId;
      }

      id = R.id.rl_guard_me;
      RelativeLayout rlGuardMe = rootView.findViewById(id);
      if (rlGuardMe == null) {
        break missingId;
      }

      id = R.id.rl_my_guard;
      RelativeLayout rlMyGuard = rootView.findViewById(id);
      if (rlMyGuard == null) {
        break missingId;
      }

      id = R.id.tv_guard_me;
      TextView tvGuardMe = rootView.findViewById(id);
      if (tvGuardMe == null) {
        break missingId;
      }

      id = R.id.tv_my_guard;
      TextView tvMyGuard = rootView.findViewById(id);
      if (tvMyGuard == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here, even if all children were found.
      return new FragmentLoveGuardBinding((LinearLayout) rootView, contentViewpager, guardMeLine,
          ivGuardRemind, ivManagerRemind, leftBtn, llHorizontalMenu, myGuardLine, rlGuardMe,
          rlMyGuard, tvGuardMe, tvMyGuard);
    }
    // getResourceName turns the int id into its full package:type/name form for the message; an id
    // these resources do not know would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
