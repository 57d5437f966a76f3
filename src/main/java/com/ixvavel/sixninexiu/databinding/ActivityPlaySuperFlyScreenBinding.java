/*
 * Binds the activity_play_super_fly_screen layout, a FrameLayout root holding a close ImageView
 * and a CelebrationPartySvg view. Either inflate overload inflates the layout and passes its root
 * to bind, which looks up the two children by ID and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.party.CelebrationPartySvg;

public final class ActivityPlaySuperFlyScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView superFlyScreenClose;

  @NonNull
  public final CelebrationPartySvg superFlyScreenSvg;

  private ActivityPlaySuperFlyScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView superFlyScreenClose, @NonNull CelebrationPartySvg superFlyScreenSvg) {
    this.rootView = rootView;
    this.superFlyScreenClose = superFlyScreenClose;
    this.superFlyScreenSvg = superFlyScreenSvg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaySuperFlyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaySuperFlyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the inflated root; if attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_play_super_fly_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaySuperFlyScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the missing view.
    missingId: {
      id = R.id.super_fly_screen_close;
      ImageView superFlyScreenClose = rootView.findViewById(id);
      if (superFlyScreenClose == null) {
        break missingId;
      }

      id = R.id.super_fly_screen_svg;
      CelebrationPartySvg superFlyScreenSvg = rootView.findViewById(id);
      if (superFlyScreenSvg == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityPlaySuperFlyScreenBinding((FrameLayout) rootView, superFlyScreenClose,
          superFlyScreenSvg);
    }
    // getResourceName turns the ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
