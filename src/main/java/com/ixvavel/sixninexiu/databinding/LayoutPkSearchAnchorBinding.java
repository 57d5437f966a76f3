/*
 * Binds layout_pk_search_anchor to typed fields: an EditText and a TextView inside a
 * RoundLinearLayout, a SmartRefreshLayout around a RecyclerView, a LinearLayout, an ImageView in a
 * FrameLayout, and the nested IncludeFragmentTitleBinding of an included sub-layout. inflate
 * creates a detached root, attaches it only when asked, and passes it to bind. bind walks the nine
 * ids in fixed order, so the first absent one is the one reported, then casts the root to
 * RoundConstraintLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class LayoutPkSearchAnchorBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Holds the included layout's own binding rather than a view; its fields reach the views inside
   * the included part.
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

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final EditText searchEdit;

  /**
   * Found by id anywhere in the tree, so it is a separate reference from searchEdit and searchBtn
   * even if it contains them.
   */
  @NonNull
  public final RoundLinearLayout searchLayout;

  private LayoutPkSearchAnchorBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull IncludeFragmentTitleBinding includeTitle,
      @NonNull ImageView loadingIv, @NonNull FrameLayout loadingLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView resultList,
      @NonNull TextView searchBtn, @NonNull EditText searchEdit,
      @NonNull RoundLinearLayout searchLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.includeTitle = includeTitle;
    this.loadingIv = loadingIv;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.resultList = resultList;
    this.searchBtn = searchBtn;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkSearchAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no LayoutParams until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkSearchAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams matching parent's
    // type, while bind still gets the new root rather than parent.
    View root = inflater.inflate(R.layout.layout_pk_search_anchor, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which makes a non-null parent a precondition of
      // that call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkSearchAnchorBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it still holds the id whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Built right after its view is found, so the included layout is bound before searchBtn and
      // the later ids are looked up.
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

      id = R.id.searchBtn;
      TextView searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RoundLinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // rootView must really be a RoundConstraintLayout; the cast throws ClassCastException
      // otherwise, after all nine lookups have succeeded.
      return new LayoutPkSearchAnchorBinding((RoundConstraintLayout) rootView, emptyLayout,
          binding_includeTitle, loadingIv, loadingLayout, refreshLayout, resultList, searchBtn,
          searchEdit, searchLayout);
    }
    // Turns the integer id into its resource name, so the exception names, for example, the
    // searchEdit entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
