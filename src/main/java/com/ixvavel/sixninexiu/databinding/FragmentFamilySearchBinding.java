/*
 * Binds the fragment_family_search layout: a ClearableEditText, an ImageView, a RecyclerView, a
 * SmartRefreshLayout and one more TextView under a LinearLayout root. The inflate overloads create
 * the view tree and pass it to bind. bind resolves the five child views in declaration order and
 * returns a binding holding all of them, or throws a NullPointerException carrying the resource
 * name of the first ID it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.ClearableEditText;

public final class FragmentFamilySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText etSearchContent;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCacle;

  private FragmentFamilySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText etSearchContent, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvCacle) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCacle = tvCacle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the root element are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; inflation never attaches, and the optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_family_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilySearchBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that was missing;
    // the first absent view wins even if later ones are also absent.
    int id;
    missingId: {
      id = R.id.et_search_content;
      ClearableEditText etSearchContent = rootView.findViewById(R.id.et_search_content);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cacle;
      TextView tvCacle = rootView.findViewById(R.id.tv_cacle);
      if (tvCacle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new FragmentFamilySearchBinding((LinearLayout) rootView, etSearchContent, ivSearch,
          recyclerView, refreshLayout, tvCacle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
