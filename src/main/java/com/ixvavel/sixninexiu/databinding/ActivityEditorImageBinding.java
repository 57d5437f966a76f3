/*
 * Binds the activity_editor_image layout, exposing an ImageView, a RecyclerView, a RoundTextView
 * and a ViewPager2 found by id under a ConstraintLayout root. Both inflate overloads end in bind,
 * which searches the four ids in field order and throws at the first one missing. Otherwise it
 * returns an instance whose fields are all non-null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ActivityEditorImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecommendBack;

  @NonNull
  public final RecyclerView rcScreenRadio;

  @NonNull
  public final RoundTextView tvCommit;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityEditorImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecommendBack, @NonNull RecyclerView rcScreenRadio,
      @NonNull RoundTextView tvCommit, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivRecommendBack = ivRecommendBack;
    this.rcScreenRadio = rcScreenRadio;
    this.tvCommit = tvCommit;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root layout parameters from it without attaching;
    // addView below attaches it and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_editor_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_recommend_back;
      ImageView ivRecommendBack = rootView.findViewById(id);
      if (ivRecommendBack == null) {
        break missingId;
      }

      id = R.id.rc_screen_radio;
      RecyclerView rcScreenRadio = rootView.findViewById(id);
      if (rcScreenRadio == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      // findViewById is generic, so the cast to each local's type happens on assignment; if
      // tv_commit names a view that is not a RoundTextView, this throws ClassCastException instead
      // of reaching the null check.
      RoundTextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast fails after all four lookups have
      // passed.
      return new ActivityEditorImageBinding((ConstraintLayout) rootView, ivRecommendBack,
          rcScreenRadio, tvCommit, viewPager);
    }
    // id still holds the lookup that broke out, so a missing view_pager, for example, is named
    // here only after the first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
