/*
 * Gives typed access to the blacklist_layout screen: a LinearLayout root holding a ListView, a
 * divider View and a PtrClassicFrameLayout, plus two included layouts. The included layouts are
 * exposed as their own binding objects rather than raw views. inflate passes the root to bind,
 * which finds each include's root by ID and delegates to NsLivehallLoadingBinding.bind or
 * TitleTabBarBinding.bind. Those nested binds resolve their own children before the outer
 * constructor receives the results.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

public final class BlacklistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView blacklistLv;

  @NonNull
  public final View line;

  /**
   * A nested binding, so the included layout's child views are reached through this object.
   */
  @NonNull
  public final NsLivehallLoadingBinding loadingLayout;

  @NonNull
  public final PtrClassicFrameLayout ptrpFrameLayout;

  @NonNull
  public final TitleTabBarBinding settingTitleLayout;

  private BlacklistLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView blacklistLv,
      @NonNull View line, @NonNull NsLivehallLoadingBinding loadingLayout,
      @NonNull PtrClassicFrameLayout ptrpFrameLayout,
      @NonNull TitleTabBarBinding settingTitleLayout) {
    this.rootView = rootView;
    this.blacklistLv = blacklistLv;
    this.line = line;
    this.loadingLayout = loadingLayout;
    this.ptrpFrameLayout = ptrpFrameLayout;
    this.settingTitleLayout = settingTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlacklistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.blacklist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlacklistLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blacklist_lv;
      ListView blacklistLv = rootView.findViewById(id);
      if (blacklistLv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Fetched as a plain View because only its presence is checked here. Its children are
      // resolved by the nested bind on the next step.
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs before the ptrpFrameLayout lookup. An exception thrown by the nested bind therefore
      // surfaces ahead of any later missing ID in this layout.
      NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

      // Typed as the library's pull-to-refresh frame. A view with this ID of another class fails
      // with a ClassCastException on assignment.
      id = R.id.ptrpFrameLayout;
      PtrClassicFrameLayout ptrpFrameLayout = rootView.findViewById(id);
      if (ptrpFrameLayout == null) {
        break missingId;
      }

      id = R.id.setting_title_layout;
      View settingTitleLayout = rootView.findViewById(id);
      if (settingTitleLayout == null) {
        break missingId;
      }
      // The same delegation as for the loading layout, here for the title bar include.
      TitleTabBarBinding binding_settingTitleLayout = TitleTabBarBinding.bind(settingTitleLayout);

      // Only the nested binding objects are kept, not the raw include roots found above.
      return new BlacklistLayoutBinding((LinearLayout) rootView, blacklistLv, line,
          binding_loadingLayout, ptrpFrameLayout, binding_settingTitleLayout);
    }
    // Reports the outer layout's missing ID. Failures inside the nested binds throw from those
    // methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
