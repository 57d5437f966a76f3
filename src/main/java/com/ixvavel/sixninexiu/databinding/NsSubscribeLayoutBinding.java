/*
 * Binds the ns_subscribe_layout screen: a RelativeLayout root holding a refreshable list,
 * empty-state and login views, and two included sub-layouts. bind checks each required ID in a
 * fixed order. For the included loading and title bar views, it finds each included root by ID and
 * hands it to that layout's own bind, storing the nested binding rather than the raw view. The
 * first missing ID ends the lookup with an exception naming it. inflate just loads the layout and
 * delegates to bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class NsSubscribeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRootview;

  @NonNull
  public final ImageView ivEmptyview;

  @NonNull
  public final LinearLayout llNotdate;

  /**
   * Nested binding for the included loading layout, so its children are reached through this
   * object instead of a View field.
   */
  @NonNull
  public final NsLivehallLoadingBinding loadingLayout;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView subscribeList;

  /**
   * Nested binding for the included title bar, built the same way as loadingLayout.
   */
  @NonNull
  public final TitleTabBarBinding titleBar;

  @NonNull
  public final TextView tvLoginBt;

  private NsSubscribeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRootview, @NonNull ImageView ivEmptyview,
      @NonNull LinearLayout llNotdate, @NonNull NsLivehallLoadingBinding loadingLayout,
      @NonNull LinearLayout noData, @NonNull TextView noDataText,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView subscribeList,
      @NonNull TitleTabBarBinding titleBar, @NonNull TextView tvLoginBt) {
    this.rootView = rootView;
    this.flRootview = flRootview;
    this.ivEmptyview = ivEmptyview;
    this.llNotdate = llNotdate;
    this.loadingLayout = loadingLayout;
    this.noData = noData;
    this.noDataText = noDataText;
    this.smartRefreshLayout = smartRefreshLayout;
    this.subscribeList = subscribeList;
    this.titleBar = titleBar;
    this.tvLoginBt = tvLoginBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true requires a non-null parent, because
    // parent.addView is then called directly.
    View root = inflater.inflate(R.layout.ns_subscribe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsSubscribeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_rootview;
      FrameLayout flRootview = (FrameLayout) rootView.findViewById(id);
      if (flRootview == null) {
        break missingId;
      }

      id = R.id.iv_emptyview;
      ImageView ivEmptyview = (ImageView) rootView.findViewById(id);
      if (ivEmptyview == null) {
        break missingId;
      }

      id = R.id.ll_notdate;
      LinearLayout llNotdate = (LinearLayout) rootView.findViewById(id);
      if (llNotdate == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Found as a plain View because only its ID is checked here; its own children are then
      // resolved by NsLivehallLoadingBinding.bind with this view as the root.
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      NsLivehallLoadingBinding binding_loadingLayout = NsLivehallLoadingBinding.bind(loadingLayout);

      id = R.id.no_data;
      LinearLayout noData = (LinearLayout) rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = (TextView) rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.subscribe_list;
      RecyclerView subscribeList = (RecyclerView) rootView.findViewById(id);
      if (subscribeList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Same pattern as loading_layout: the found view becomes the root for
      // TitleTabBarBinding.bind, which resolves the title bar's own children.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TitleTabBarBinding binding_titleBar = TitleTabBarBinding.bind(titleBar);

      id = R.id.tv_login_bt;
      TextView tvLoginBt = (TextView) rootView.findViewById(id);
      if (tvLoginBt == null) {
        break missingId;
      }

      // Argument order follows the constructor, with the nested bindings in place of the raw
      // included views.
      return new NsSubscribeLayoutBinding((RelativeLayout) rootView, flRootview, ivEmptyview,
          llNotdate, binding_loadingLayout, noData, noDataText, smartRefreshLayout, subscribeList,
          binding_titleBar, tvLoginBt);
    }
    // Example: if every view up to smartRefreshLayout is found but subscribe_list is not, id holds
    // R.id.subscribe_list, and title_bar and tv_login_bt are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
