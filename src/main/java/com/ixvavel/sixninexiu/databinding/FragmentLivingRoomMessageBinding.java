/*
 * Gives typed access to four views of the fragment_living_room_message layout, plus its root.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind finds
 * each view by id; only when all four are present does it cast the root to ConstraintLayout and
 * call the private constructor. A missing id ends binding with a NullPointerException that names
 * it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Binds fragment_living_room_message. The layout is named through com.ixvavel.sixninexiu.R and the
 * ids through the imported R. Each lookup succeeds only if its id value matches the one in the
 * inflated layout.
 */
public final class FragmentLivingRoomMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundTextView, so the view carrying the bgView id in this layout must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView bgView;

  @NonNull
  public final DiscoveryPagerTipsTabSrip messageTabLayout;

  @NonNull
  public final ViewPager messageViewPager;

  @NonNull
  public final View outsideView;

  private FragmentLivingRoomMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView bgView, @NonNull DiscoveryPagerTipsTabSrip messageTabLayout,
      @NonNull ViewPager messageViewPager, @NonNull View outsideView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.messageTabLayout = messageTabLayout;
    this.messageViewPager = messageViewPager;
    this.outsideView = outsideView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivingRoomMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivingRoomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.fragment_living_room_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivingRoomMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bgView;
      RoundTextView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }
      id = R.id.message_tab_layout;
      DiscoveryPagerTipsTabSrip messageTabLayout = rootView.findViewById(id);
      if (messageTabLayout == null) {
        break missingId;
      }
      id = R.id.message_view_pager;
      ViewPager messageViewPager = rootView.findViewById(id);
      if (messageViewPager == null) {
        break missingId;
      }
      id = R.id.outsideView;
      View outsideView = rootView.findViewById(id);
      if (outsideView == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a missing view is reported before a root of the
      // wrong type would throw ClassCastException.
      return new FragmentLivingRoomMessageBinding((ConstraintLayout) rootView, bgView,
          messageTabLayout, messageViewPager, outsideView);
    }
    // For example, with message_view_pager absent, bgView and message_tab_layout bind, the block
    // breaks with id set to the pager's value, and that entry name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
