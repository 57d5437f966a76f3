/*
 * Gives typed access to the views of the ns_splash layout. Either inflate overload inflates the
 * layout and hands the root to bind. bind looks up each required child by ID in a fixed order and
 * passes them all to the private constructor. A missing child stops the lookup with an exception
 * that names its resource ID. The resulting object holds only final references, so it reflects the
 * view tree as found at bind time and does no further lookups.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CountDownTextView;
import com.ixvavel.sixninexiu.view.CustomVideoView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class NsSplashBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group adverGroup;

  @NonNull
  public final CheckBox cbVideoAdSound;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final RoundLinearLayout lookMoreLayout;

  @NonNull
  public final CountDownTextView tvAdverInto;

  @NonNull
  public final RoundTextView tvJump;

  @NonNull
  public final CustomVideoView videoAd;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private NsSplashBinding(@NonNull ConstraintLayout rootView, @NonNull Group adverGroup,
      @NonNull CheckBox cbVideoAdSound, @NonNull ImageView icon, @NonNull ImageView ivSplash,
      @NonNull RelativeLayout layoutContainer, @NonNull RoundLinearLayout lookMoreLayout,
      @NonNull CountDownTextView tvAdverInto, @NonNull RoundTextView tvJump,
      @NonNull CustomVideoView videoAd, @NonNull View view) {
    this.rootView = rootView;
    this.adverGroup = adverGroup;
    this.cbVideoAdSound = cbVideoAdSound;
    this.icon = icon;
    this.ivSplash = ivSplash;
    this.layoutContainer = layoutContainer;
    this.lookMoreLayout = lookMoreLayout;
    this.tvAdverInto = tvAdverInto;
    this.tvJump = tvJump;
    this.videoAd = videoAd;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and addView
    // below does the attaching; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.ns_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so breaking out of this labeled block
    // leaves id naming the first view not found, and later views are never searched.
    missingId: {
      id = R.id.adver_group;
      Group adverGroup = (Group) rootView.findViewById(id);
      if (adverGroup == null) {
        break missingId;
      }

      id = R.id.cb_video_ad_sound;
      CheckBox cbVideoAdSound = (CheckBox) rootView.findViewById(id);
      if (cbVideoAdSound == null) {
        break missingId;
      }

      // This ID comes from the com.therouter R class rather than the app's R, so the layout's icon
      // view must carry that same ID.
      id = com.therouter.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      ImageView ivSplash = (ImageView) rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout layoutContainer = (RelativeLayout) rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.lookMoreLayout;
      RoundLinearLayout lookMoreLayout = (RoundLinearLayout) rootView.findViewById(id);
      if (lookMoreLayout == null) {
        break missingId;
      }

      id = R.id.tv_adver_into;
      CountDownTextView tvAdverInto = (CountDownTextView) rootView.findViewById(id);
      if (tvAdverInto == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      RoundTextView tvJump = (RoundTextView) rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.video_ad;
      CustomVideoView videoAd = (CustomVideoView) rootView.findViewById(id);
      if (videoAd == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other class throws ClassCastException
      // here instead of the missing-view error.
      return new NsSplashBinding((ConstraintLayout) rootView, adverGroup, cbVideoAdSound, icon,
          ivSplash, layoutContainer, lookMoreLayout, tvAdverInto, tvJump, videoAd, view);
    }
    // Example: if adver_group is found but cb_video_ad_sound is not, id still holds
    // R.id.cb_video_ad_sound and the message ends with its full resource name in
    // package:id/cb_video_ad_sound form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
