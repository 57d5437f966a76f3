/*
 * Gives typed access to the views of the fragment_living layout. The inflate overloads build the
 * view tree and pass its root to bind. bind finds four views by id, takes the root itself as a
 * fifth reference, and hands them all to the private constructor. Any missing id stops binding
 * with a NullPointerException that names it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class FragmentLivingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeVideoPromptCloseIv;

  @NonNull
  public final AppCompatImageView ivLiveMenu;

  @NonNull
  public final CardView livingLayout;

  @NonNull
  public final ConstraintLayout livingParentLayout;

  @NonNull
  public final RoundConstraintLayout rcLiveLayout;

  /**
   * bind passes the same object as rootView and livingParentLayout, so these two fields are two
   * names for the root.
   */
  private FragmentLivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeVideoPromptCloseIv, @NonNull AppCompatImageView ivLiveMenu,
      @NonNull CardView livingLayout, @NonNull ConstraintLayout livingParentLayout,
      @NonNull RoundConstraintLayout rcLiveLayout) {
    this.rootView = rootView;
    this.homeVideoPromptCloseIv = homeVideoPromptCloseIv;
    this.ivLiveMenu = ivLiveMenu;
    this.livingLayout = livingLayout;
    this.livingParentLayout = livingParentLayout;
    this.rcLiveLayout = rcLiveLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, which is what bind
    // needs; addView below then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivingBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.home_video_prompt_close_iv;
      ImageView homeVideoPromptCloseIv = rootView.findViewById(id);
      if (homeVideoPromptCloseIv == null) {
        break missingId;
      }
      id = R.id.iv_live_menu;
      AppCompatImageView ivLiveMenu = rootView.findViewById(id);
      if (ivLiveMenu == null) {
        break missingId;
      }
      id = R.id.living_layout;
      CardView livingLayout = rootView.findViewById(id);
      if (livingLayout == null) {
        break missingId;
      }

      // No lookup is done here: the root itself becomes this field, so it needs no id check and
      // can never be reported missing. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast, before rc_live_layout is looked up.
      ConstraintLayout livingParentLayout = (ConstraintLayout) rootView;

      id = R.id.rc_live_layout;
      RoundConstraintLayout rcLiveLayout = rootView.findViewById(id);
      if (rcLiveLayout == null) {
        break missingId;
      }

      return new FragmentLivingBinding((ConstraintLayout) rootView, homeVideoPromptCloseIv,
          ivLiveMenu, livingLayout, livingParentLayout, rcLiveLayout);
    }
    // For example, if living_layout is missing, the first two lookups pass, the block breaks with
    // id set to living_layout, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
