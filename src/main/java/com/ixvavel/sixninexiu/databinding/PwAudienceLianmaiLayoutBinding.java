/*
 * Gives typed access to the views of pw_audience_lianmai_layout, whose root is a ConstraintLayout.
 * Callers either inflate, which builds the tree and passes its root to bind, or call bind on a
 * tree they already have. In both cases bind finds ten views by ID, one after another, and the
 * private constructor stores them with the root in final fields. Because construction waits for
 * every lookup, holding an instance means all ten views existed at bind time. The first absent ID
 * instead aborts with an exception naming it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class PwAudienceLianmaiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLianmaiStatus;

  /**
   * Named after the ID iv_lianami_animation it is bound from.
   */
  @NonNull
  public final ImageView ivLianamiAnimation;

  @NonNull
  public final ImageView ivLianmaiVoiceStatus;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final CircleImageFrameView ivUserIcon;

  @NonNull
  public final ImageView ivUserIconBg;

  /**
   * Bound as a plain View with no cast, so a view of any type carrying the ID shadow_view passes.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView tvNoHeadphonesTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  private PwAudienceLianmaiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLianmaiStatus, @NonNull ImageView ivLianamiAnimation,
      @NonNull ImageView ivLianmaiVoiceStatus, @NonNull ImageView ivTitle,
      @NonNull CircleImageFrameView ivUserIcon, @NonNull ImageView ivUserIconBg,
      @NonNull View shadowView, @NonNull TextView tvNoHeadphonesTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleContent) {
    this.rootView = rootView;
    this.btnLianmaiStatus = btnLianmaiStatus;
    this.ivLianamiAnimation = ivLianamiAnimation;
    this.ivLianmaiVoiceStatus = ivLianmaiVoiceStatus;
    this.ivTitle = ivTitle;
    this.ivUserIcon = ivUserIcon;
    this.ivUserIconBg = ivUserIconBg;
    this.shadowView = shadowView;
    this.tvNoHeadphonesTitle = tvNoHeadphonesTitle;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwAudienceLianmaiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached. Its XML
    // layout attributes are not turned into layout parameters until the caller adds it somewhere
    // with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwAudienceLianmaiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent build the root's layout parameters without attaching
    // it. addView then attaches only on request, and it needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.pw_audience_lianmai_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwAudienceLianmaiLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling through to
    // the exception. For example, if shadow_view is absent, the first six lookups succeed, id is
    // set to R.id.shadow_view, and the message names shadow_view.
    missingId: {
      id = R.id.btn_lianmai_status;
      Button btnLianmaiStatus = (Button) rootView.findViewById(id);
      if (btnLianmaiStatus == null) {
        break missingId;
      }

      id = R.id.iv_lianami_animation;
      ImageView ivLianamiAnimation = (ImageView) rootView.findViewById(id);
      if (ivLianamiAnimation == null) {
        break missingId;
      }

      id = R.id.iv_lianmai_voice_status;
      ImageView ivLianmaiVoiceStatus = (ImageView) rootView.findViewById(id);
      if (ivLianmaiVoiceStatus == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      CircleImageFrameView ivUserIcon = (CircleImageFrameView) rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_icon_bg;
      ImageView ivUserIconBg = (ImageView) rootView.findViewById(id);
      if (ivUserIconBg == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_no_headphones_title;
      TextView tvNoHeadphonesTitle = (TextView) rootView.findViewById(id);
      if (tvNoHeadphonesTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = (TextView) rootView.findViewById(id);
      if (tvTitleContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after the ten child lookups. A root of
      // another type therefore fails with ClassCastException instead of the missing-ID message.
      return new PwAudienceLianmaiLayoutBinding((ConstraintLayout) rootView, btnLianmaiStatus,
          ivLianamiAnimation, ivLianmaiVoiceStatus, ivTitle, ivUserIcon, ivUserIconBg, shadowView,
          tvNoHeadphonesTitle, tvTitle, tvTitleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
