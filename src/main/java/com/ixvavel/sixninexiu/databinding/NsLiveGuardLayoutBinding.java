/*
 * Binds the guard layout: a RelativeLayout root with a ListView, a ScrollView, two TextViews, a
 * LinearLayout and a nested loading binding. bind checks six IDs in declaration order and, for the
 * loading view, hands the found view to NsLivehallLoadingBinding.bind so callers reach its
 * children through loadingLayout. Any absent ID ends the lookup with a NullPointerException naming
 * that ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsLiveGuardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView listview;

  /**
   * A child binding, not a raw view; built in bind from the view with ID loading_layout.
   */
  @NonNull
  public final NsLivehallLoadingBinding loadingLayout;

  @NonNull
  public final LinearLayout nsEmptyview;

  @NonNull
  public final ScrollView svList;

  @NonNull
  public final TextView tvAddGuard;

  private NsLiveGuardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyText, @NonNull ListView listview,
      @NonNull NsLivehallLoadingBinding loadingLayout, @NonNull LinearLayout nsEmptyview,
      @NonNull ScrollView svList, @NonNull TextView tvAddGuard) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.listview = listview;
    this.loadingLayout = loadingLayout;
    this.nsEmptyview = nsEmptyview;
    this.svList = svList;
    this.tvAddGuard = tvAddGuard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLiveGuardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLiveGuardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.ns_live_guard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLiveGuardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Looked up as a plain View because only its presence is checked here; its children are
      // bound by the nested bind call next, which runs before the remaining IDs are checked.
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

      id = R.id.ns_emptyview;
      LinearLayout nsEmptyview = rootView.findViewById(id);
      if (nsEmptyview == null) {
        break missingId;
      }

      id = R.id.sv_list;
      ScrollView svList = rootView.findViewById(id);
      if (svList == null) {
        break missingId;
      }

      id = R.id.tv_add_guard;
      TextView tvAddGuard = rootView.findViewById(id);
      if (tvAddGuard == null) {
        break missingId;
      }

      // All lookups passed; the root must be a RelativeLayout or the cast throws.
      return new NsLiveGuardLayoutBinding((RelativeLayout) rootView, emptyText, listview,
          binding_loadingLayout, nsEmptyview, svList, tvAddGuard);
    }
    // id still holds the failing ID, e.g. sv_list if the first four views exist but the ScrollView
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
