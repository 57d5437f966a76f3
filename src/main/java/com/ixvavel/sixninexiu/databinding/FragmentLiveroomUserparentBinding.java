/*
 * Holds typed references to seven views of the fragment_liveroom_userparent layout. Both inflate
 * overloads inflate the layout, optionally add it to a parent, and pass the root to bind. bind
 * finds each view by id and builds the instance through the private constructor; a missing id ends
 * in a NullPointerException that names it. The root is kept as a plain View with no cast, so bind
 * accepts a root of any type.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class FragmentLiveroomUserparentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCreditWeb;

  @NonNull
  public final TextView onLineUserTv;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views
   * whose ids it references in the layout.
   */
  @NonNull
  public final Group rankGroup;

  @NonNull
  public final DiscoveryPagerTipsTabSrip tabLiveroomUser;

  @NonNull
  public final TextView textviewUserparent;

  /**
   * Found by id rather than taken from the root, so a view with userparent_root_layout must exist
   * somewhere in the tree, root included, or bind fails.
   */
  @NonNull
  public final RoundConstraintLayout userparentRootLayout;

  @NonNull
  public final ViewPager vpLiveroomUser;

  private FragmentLiveroomUserparentBinding(@NonNull View rootView, @NonNull ImageView ivCreditWeb,
      @NonNull TextView onLineUserTv, @NonNull Group rankGroup,
      @NonNull DiscoveryPagerTipsTabSrip tabLiveroomUser, @NonNull TextView textviewUserparent,
      @NonNull RoundConstraintLayout userparentRootLayout, @NonNull ViewPager vpLiveroomUser) {
    this.rootView = rootView;
    this.ivCreditWeb = ivCreditWeb;
    this.onLineUserTv = onLineUserTv;
    this.rankGroup = rankGroup;
    this.tabLiveroomUser = tabLiveroomUser;
    this.textviewUserparent = textviewUserparent;
    this.userparentRootLayout = userparentRootLayout;
    this.vpLiveroomUser = vpLiveroomUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveroomUserparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveroomUserparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false whatever the caller asked, so root is the inflated view
    // rather than parent; attaching happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_liveroom_userparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveroomUserparentBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_credit_web;
      ImageView ivCreditWeb = rootView.findViewById(id);
      if (ivCreditWeb == null) {
        break missingId;
      }
      id = R.id.on_line_user_tv;
      TextView onLineUserTv = rootView.findViewById(id);
      if (onLineUserTv == null) {
        break missingId;
      }
      id = R.id.rank_group;
      Group rankGroup = rootView.findViewById(id);
      if (rankGroup == null) {
        break missingId;
      }
      id = R.id.tab_liveroom_user;
      DiscoveryPagerTipsTabSrip tabLiveroomUser = rootView.findViewById(id);
      if (tabLiveroomUser == null) {
        break missingId;
      }
      id = R.id.textview_userparent;
      TextView textviewUserparent = rootView.findViewById(id);
      if (textviewUserparent == null) {
        break missingId;
      }
      id = R.id.userparent_root_layout;
      RoundConstraintLayout userparentRootLayout = rootView.findViewById(id);
      if (userparentRootLayout == null) {
        break missingId;
      }
      id = R.id.vp_liveroom_user;
      ViewPager vpLiveroomUser = rootView.findViewById(id);
      if (vpLiveroomUser == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views, so every field of the new instance is
      // set.
      return new FragmentLiveroomUserparentBinding(rootView, ivCreditWeb, onLineUserTv, rankGroup,
          tabLiveroomUser, textviewUserparent, userparentRootLayout, vpLiveroomUser);
    }
    // id still holds the lookup that failed. For example, if on_line_user_tv is absent,
    // iv_credit_web binds first, the next check breaks, and the message names on_line_user_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
