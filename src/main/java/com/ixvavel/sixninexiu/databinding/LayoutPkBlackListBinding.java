/*
 * Binds the view tree of layout_pk_black_list under a RoundConstraintLayout root, exposing typed
 * references to a list area, its refresh wrapper, a loading overlay, an empty-state layout and a
 * search row. The includeTitle include is wrapped in an IncludeFragmentTitleBinding, so its
 * children are reached through that nested object. inflate always ends in bind, which checks each
 * id in a fixed order and throws on the first one missing, so a returned binding never holds a
 * null field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class LayoutPkBlackListBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * This field is a nested binding built from the included view, not the view itself; its
   * getRoot() gives the included root.
   */
  @NonNull
  public final IncludeFragmentTitleBinding includeTitle;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * Typed as the project's SmartRefreshLayout, so the view with id refreshLayout must be that
   * class or a subclass; bind casts it without checking.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView searchEdit;

  @NonNull
  public final RoundLinearLayout searchLayout;

  private LayoutPkBlackListBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull IncludeFragmentTitleBinding includeTitle,
      @NonNull ImageView loadingIv, @NonNull FrameLayout loadingLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView resultList,
      @NonNull TextView searchEdit, @NonNull RoundLinearLayout searchLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.includeTitle = includeTitle;
    this.loadingIv = loadingIv;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.resultList = resultList;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached by the inflater; addView below does the attaching, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pk_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkBlackListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after any break, the error path reports exactly the
    // view that was absent rather than the first or last id in the layout.
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      // includeTitle is first found as a plain View and checked for null, then passed to
      // IncludeFragmentTitleBinding.bind. If that nested bind throws, the lookups from loadingIv
      // onward never run.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeFragmentTitleBinding binding_includeTitle = IncludeFragmentTitleBinding.bind(includeTitle);

      id = R.id.loadingIv;
      ImageView loadingIv = (ImageView) rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = (FrameLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = (RecyclerView) rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      // searchEdit is bound as a TextView, so any TextView subclass declared under that id passes
      // the cast.
      TextView searchEdit = (TextView) rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RoundLinearLayout searchLayout = (RoundLinearLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // The root is cast to RoundConstraintLayout, so the layout's top-level element must be that
      // type; otherwise ClassCastException is thrown even when every id was found.
      return new LayoutPkBlackListBinding((RoundConstraintLayout) rootView, emptyLayout,
          binding_includeTitle, loadingIv, loadingLayout, refreshLayout, resultList, searchEdit,
          searchLayout);
    }
    // Only the first missing id is reported; if several are absent, the others show up one at a
    // time as each is added back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
