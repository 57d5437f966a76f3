/*
 * Wraps the activity_store_beauty_number_search layout in a ViewBinding whose fields hold its
 * views. The inflate overloads create the layout and pass its root to bind. bind finds an
 * EditText, the title bar include, a RecyclerView and a TextView by id, wraps the include in its
 * own TitleTabBarBinding, and hands everything to the private constructor. Binding fails with a
 * NullPointerException naming the first id that is not found, so a returned instance has all four
 * fields set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.oaid.R;

public final class ActivityStoreBeautyNumberSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TitleTabBarBinding layoutTitle;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvCancel;

  private ActivityStoreBeautyNumberSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull TitleTabBarBinding layoutTitle,
      @NonNull RecyclerView rvSearchResult, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutTitle = layoutTitle;
    this.rvSearchResult = rvSearchResult;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBeautyNumberSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBeautyNumberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, so bind receives the view it casts; attaching is done by hand afterwards.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.activity_store_beauty_number_search,
        parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBeautyNumberSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = com.ixvavel.sixninexiu.R.id.et_search;
      EditText etSearch = rootView.findViewById(com.ixvavel.sixninexiu.R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.layout_title;
      View layoutTitle = rootView.findViewById(com.ixvavel.sixninexiu.R.id.layout_title);
      if (layoutTitle == null) {
        break missingId;
      }
      // The include's root is bound by TitleTabBarBinding.bind, so a view missing inside the title
      // bar is reported from there before the remaining lookups here run.
      TitleTabBarBinding binding_layoutTitle = TitleTabBarBinding.bind(layoutTitle);

      id = com.ixvavel.sixninexiu.R.id.rv_search_result;
      RecyclerView rvSearchResult = rootView.findViewById(com.ixvavel.sixninexiu.R.id.rv_search_result);
      if (rvSearchResult == null) {
        break missingId;
      }

      // This id and lookup use the imported R class rather than com.ixvavel.sixninexiu.R; both
      // lines must name the same constant so a failure reports the id that was actually searched.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityStoreBeautyNumberSearchBinding((ConstraintLayout) rootView, etSearch,
          binding_layoutTitle, rvSearchResult, tvCancel);
    }
    // Reached only through a break, when id still holds the last id assigned; for example it is
    // rv_search_result if the RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
