/*
 * Binds the views of the title_tab_bar_tra layout to typed final fields. The inflate overloads
 * inflate that layout and pass its root to bind. bind resolves fourteen required children in a
 * fixed order and builds the instance through the private constructor only when all of them exist.
 * Compared with the title_tab_bar binding it has no friend_icon or rightVPoint, and right_tv is
 * typed as a plain TextView.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class TitleTabBarTraBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts it to RelativeLayout before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RippleImageButton btPlayLive;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final View lineShadow;

  @NonNull
  public final ImageView zalvotiaLogo;

  @NonNull
  public final RippleImageButton rightBtn;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final RoundTextView rlRightTv;

  @NonNull
  public final ImageView searchIconIv;

  @NonNull
  public final TextView searchInput;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBottomSpliteView;

  @NonNull
  public final View vMagin;

  /**
   * Reached only from bind, after every lookup has succeeded, so none of these references is null.
   */
  private TitleTabBarTraBinding(@NonNull RelativeLayout rootView,
      @NonNull RippleImageButton btPlayLive, @NonNull ImageView ivRight,
      @NonNull RippleImageButton leftBtn, @NonNull View lineShadow, @NonNull ImageView zalvotiaLogo,
      @NonNull RippleImageButton rightBtn, @NonNull TextView rightTv,
      @NonNull RoundTextView rlRightTv, @NonNull ImageView searchIconIv,
      @NonNull TextView searchInput, @NonNull RelativeLayout searchRl, @NonNull TextView title,
      @NonNull View titleBottomSpliteView, @NonNull View vMagin) {
    this.rootView = rootView;
    this.btPlayLive = btPlayLive;
    this.ivRight = ivRight;
    this.leftBtn = leftBtn;
    this.lineShadow = lineShadow;
    this.zalvotiaLogo = zalvotiaLogo;
    this.rightBtn = rightBtn;
    this.rightTv = rightTv;
    this.rlRightTv = rlRightTv;
    this.searchIconIv = searchIconIv;
    this.searchInput = searchInput;
    this.searchRl = searchRl;
    this.title = title;
    this.titleBottomSpliteView = titleBottomSpliteView;
    this.vMagin = vMagin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTabBarTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleTabBarTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so inflate returns the layout root
    // itself, which is the view bind expects.
    View root = inflater.inflate(R.layout.title_tab_bar_tra, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with the single-argument inflate
      // this branch is never taken.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleTabBarTraBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path can report which ID failed.
    int id;
    // Any failed lookup breaks out of this block to the exception below; success returns from
    // inside it.
    missingId: {
      id = R.id.bt_play_live;
      RippleImageButton btPlayLive = rootView.findViewById(id);
      if (btPlayLive == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.left_btn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.line_shadow;
      View lineShadow = rootView.findViewById(id);
      if (lineShadow == null) {
        break missingId;
      }

      id = R.id.zalvotia_logo;
      ImageView zalvotiaLogo = rootView.findViewById(id);
      if (zalvotiaLogo == null) {
        break missingId;
      }

      id = R.id.right_btn;
      RippleImageButton rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.right_tv;
      // The view with this ID only has to be a TextView here, so a RoundTextView or any other
      // TextView subclass in the layout also satisfies it.
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.rl_right_tv;
      RoundTextView rlRightTv = rootView.findViewById(id);
      if (rlRightTv == null) {
        break missingId;
      }

      id = R.id.search_icon_iv;
      ImageView searchIconIv = rootView.findViewById(id);
      if (searchIconIv == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextView searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = rootView.findViewById(id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bottom_splite_view;
      View titleBottomSpliteView = rootView.findViewById(id);
      if (titleBottomSpliteView == null) {
        break missingId;
      }

      id = R.id.v_magin;
      View vMagin = rootView.findViewById(id);
      if (vMagin == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top element
      // has another type.
      return new TitleTabBarTraBinding((RelativeLayout) rootView, btPlayLive, ivRight, leftBtn,
          lineShadow, zalvotiaLogo, rightBtn, rightTv, rlRightTv, searchIconIv, searchInput,
          searchRl, title, titleBottomSpliteView, vMagin);
    }
    // The resource name, not the numeric ID, goes into the message; only the first missing view in
    // lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
