/*
 * Binds the views of the pw_live_lian_mai_phiz layout to typed fields, so callers can reach them
 * without their own findViewById calls. Either inflate builds the layout and passes its root to
 * bind, or bind is called directly on a view that is already inflated. bind looks up each required
 * child by id and stops at the first one it cannot find. The object is built only after every
 * lookup succeeds, so each public field is always non-null and fixed once set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;

/**
 * Holds a ConstraintLayout root, a ViewPager with a CirclePageIndicator, title views, and a nested
 * binding for the included loading layout.
 */
public final class PwLiveLianMaiPhizBinding implements ViewBinding {
  /**
   * This is the same object that getRoot returns and that relMain holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ConstraintLayout llParent;

  /**
   * A binding for the included loading view, built by NsLivehallLoadingNewBinding.bind, not a
   * plain View.
   */
  @NonNull
  public final NsLivehallLoadingNewBinding loadingLayout;

  @NonNull
  public final CirclePageIndicator mbliveRoomGiftViewpagerIndicator;

  /**
   * Holds the root view itself, not a separate child.
   */
  @NonNull
  public final ConstraintLayout relMain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final ViewPager viewPager;

  private PwLiveLianMaiPhizBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTitle,
      @NonNull ConstraintLayout llParent, @NonNull NsLivehallLoadingNewBinding loadingLayout,
      @NonNull CirclePageIndicator mbliveRoomGiftViewpagerIndicator,
      @NonNull ConstraintLayout relMain, @NonNull TextView tvTitle, @NonNull TextView tvTitleContent,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.llParent = llParent;
    this.loadingLayout = loadingLayout;
    this.mbliveRoomGiftViewpagerIndicator = mbliveRoomGiftViewpagerIndicator;
    this.relMain = relMain;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwLiveLianMaiPhizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwLiveLianMaiPhizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the inflater never attaches the view. Attaching is handled just below,
    // so both inflate paths go through the same bind step.
    View root = inflater.inflate(R.layout.pw_live_lian_mai_phiz, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwLiveLianMaiPhizBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      ConstraintLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Binding the included view runs that binding's own lookups, which can fail on their own.
      NsLivehallLoadingNewBinding binding_loadingLayout = NsLivehallLoadingNewBinding.bind(loadingLayout);

      id = R.id.mblive_room_gift_viewpager_indicator;
      CirclePageIndicator mbliveRoomGiftViewpagerIndicator = rootView.findViewById(id);
      if (mbliveRoomGiftViewpagerIndicator == null) {
        break missingId;
      }

      // There is no lookup here, because this field is the root cast to ConstraintLayout. A root
      // of any other type fails with ClassCastException.
      ConstraintLayout relMain = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = rootView.findViewById(id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new PwLiveLianMaiPhizBinding((ConstraintLayout) rootView, ivTitle, llParent,
          binding_loadingLayout, mbliveRoomGiftViewpagerIndicator, relMain, tvTitle, tvTitleContent, 
          viewPager);
    }
    // Reached only through a break. For example, if tv_title is absent, id still equals
    // R.id.tv_title, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
