/*
 * Binds the views of layout_pk_record to typed fields: a TextView, an ImageView, a FrameLayout, a
 * SmartRefreshLayout wrapping a RecyclerView, and a nested IncludeFragmentTitleBinding for an
 * included sub-layout. Both inflate overloads create a fresh root, add it to a parent only on
 * request, and hand it to bind. bind looks up each id in order, throws on the first missing one,
 * and finally casts the root to RoundConstraintLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class LayoutPkRecordBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView emptyTv;

  /**
   * Not a view but the binding of the included layout, built from the view found under
   * R.id.includeTitle.
   */
  @NonNull
  public final IncludeFragmentTitleBinding includeTitle;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultList;

  private LayoutPkRecordBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView emptyTv, @NonNull IncludeFragmentTitleBinding includeTitle,
      @NonNull ImageView loadingIv, @NonNull FrameLayout loadingLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.includeTitle = includeTitle;
    this.loadingIv = loadingIv;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no LayoutParams, so whoever adds the
    // root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while declining to attach lets the inflater build LayoutParams from the
    // root's XML; attaching is done by hand below so bind always receives the new root, not
    // parent.
    View root = inflater.inflate(R.layout.layout_pk_record, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyTv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so whatever it does with the included
      // view happens before loadingIv and the later ids are checked.
      IncludeFragmentTitleBinding binding_includeTitle = IncludeFragmentTitleBinding.bind(includeTitle);

      id = R.id.loadingIv;
      ImageView loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RoundConstraintLayout; any other root type fails
      // here with ClassCastException even after every lookup has passed.
      return new LayoutPkRecordBinding((RoundConstraintLayout) rootView, emptyTv, binding_includeTitle,
          loadingIv, loadingLayout, refreshLayout, resultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
