/*
 * Gives typed access to fourteen child views of the activity_activity_center_layout layout. They
 * include a WebView and a ProgressBar, two HorizontalScrollViews with LinearLayouts, a
 * RoundLinearLayout and a RelativeLayout with a TextView. The inflate overloads produce the root
 * and pass it to bind. bind looks up every child in the same order as the fields and throws on the
 * first missing id, naming it. An instance is built only after all fourteen lookups succeed, so
 * every public field is non-null for the life of the binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class ActivityActivityCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actTitleLayout;

  @NonNull
  public final HorizontalScrollView actTitleScrollView;

  @NonNull
  public final RippleImageButton backIv;

  /**
   * Typed as plain View, as is outSideView, so a view of any class with this id binds; callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final View outSideView;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final LinearLayout subActTitleLayout;

  @NonNull
  public final RoundLinearLayout subActTitleRl;

  @NonNull
  public final HorizontalScrollView subTitleScrollView;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WebView webContainer;

  @NonNull
  public final ProgressBar webProgressbar;

  /**
   * Takes the root and the fourteen children in the order bind finds them, and stores them without
   * checks.
   */
  private ActivityActivityCenterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actTitleLayout, @NonNull HorizontalScrollView actTitleScrollView,
      @NonNull RippleImageButton backIv, @NonNull View bgView, @NonNull FrameLayout mainContent,
      @NonNull View outSideView, @NonNull ImageView shareIv,
      @NonNull LinearLayout subActTitleLayout, @NonNull RoundLinearLayout subActTitleRl,
      @NonNull HorizontalScrollView subTitleScrollView, @NonNull RelativeLayout titleBarLayout,
      @NonNull TextView titleTv, @NonNull WebView webContainer,
      @NonNull ProgressBar webProgressbar) {
    this.rootView = rootView;
    this.actTitleLayout = actTitleLayout;
    this.actTitleScrollView = actTitleScrollView;
    this.backIv = backIv;
    this.bgView = bgView;
    this.mainContent = mainContent;
    this.outSideView = outSideView;
    this.shareIv = shareIv;
    this.subActTitleLayout = subActTitleLayout;
    this.subActTitleRl = subActTitleRl;
    this.subTitleScrollView = subTitleScrollView;
    this.titleBarLayout = titleBarLayout;
    this.titleTv = titleTv;
    this.webContainer = webContainer;
    this.webProgressbar = webProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned tree is detached and carries no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_activity_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityCenterLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actTitleLayout;
      // A null result only means no view with this id exists at or below rootView. The id is
      // already recorded in id, so the error message can name it.
      LinearLayout actTitleLayout = rootView.findViewById(id);
      if (actTitleLayout == null) {
        break missingId;
      }

      id = R.id.actTitleScrollView;
      HorizontalScrollView actTitleScrollView = rootView.findViewById(id);
      if (actTitleScrollView == null) {
        break missingId;
      }

      id = R.id.backIv;
      RippleImageButton backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      // bgView and titleTv take their ids from the com.zalvotia.ttad.video R class. Each lookup
      // succeeds only while that constant matches the id in this layout.
      id = com.zalvotia.ttad.video.R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.mainContent;
      FrameLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.outSideView;
      View outSideView = rootView.findViewById(id);
      if (outSideView == null) {
        break missingId;
      }

      id = R.id.shareIv;
      ImageView shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.subActTitleLayout;
      LinearLayout subActTitleLayout = rootView.findViewById(id);
      if (subActTitleLayout == null) {
        break missingId;
      }

      id = R.id.subActTitleRl;
      // findViewById is generic, so the cast to RoundLinearLayout happens at this assignment. A
      // view of another class under this id throws ClassCastException before the null check is
      // reached.
      RoundLinearLayout subActTitleRl = rootView.findViewById(id);
      if (subActTitleRl == null) {
        break missingId;
      }

      id = R.id.subTitleScrollView;
      HorizontalScrollView subTitleScrollView = rootView.findViewById(id);
      if (subTitleScrollView == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      RelativeLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = com.zalvotia.ttad.video.R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.webContainer;
      WebView webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.webProgressbar;
      ProgressBar webProgressbar = rootView.findViewById(id);
      if (webProgressbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. actTitleScrollView and
      // subTitleScrollView share a type, as do actTitleLayout and subActTitleLayout, and bgView
      // and outSideView, so swapping any pair would still compile but store the wrong view in each
      // field.
      return new ActivityActivityCenterLayoutBinding((ConstraintLayout) rootView, actTitleLayout,
          actTitleScrollView, backIv, bgView, mainContent, outSideView, shareIv, subActTitleLayout,
          subActTitleRl, subTitleScrollView, titleBarLayout, titleTv, webContainer, webProgressbar);
    }
    // Reached only through a break, so id names the lookup that returned null; for example, a
    // missing webProgressbar gives a message ending in id/webProgressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
