/*
 * Binds the pw_live_lian_mai_user layout, which holds a RecyclerView list, a shadow view, title
 * views and an included loading layout, all inside a ConstraintLayout root. inflate creates the
 * layout and passes the root to bind. bind resolves each id in a fixed order and reports only the
 * first one missing. A binding is returned only after all lookups succeed, so no field is ever
 * null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PwLiveLianMaiUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ConstraintLayout llParent;

  /**
   * A nested binding for the included loading view, not the raw View.
   */
  @NonNull
  public final NsLivehallLoadingNewBinding loadingLayout;

  /**
   * Holds the same object as the root and getRoot, stored under its own name.
   */
  @NonNull
  public final ConstraintLayout relMain;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Kept as a plain View, so the layout can use any view type for this id.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleContent;

  private PwLiveLianMaiUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTitle,
      @NonNull ConstraintLayout llParent, @NonNull NsLivehallLoadingNewBinding loadingLayout,
      @NonNull ConstraintLayout relMain, @NonNull RecyclerView rvList, @NonNull View shadowView,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleContent) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.llParent = llParent;
    this.loadingLayout = loadingLayout;
    this.relMain = relMain;
    this.rvList = rvList;
    this.shadowView = shadowView;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwLiveLianMaiUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwLiveLianMaiUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred until after inflation. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.pw_live_lian_mai_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwLiveLianMaiUserBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error message can name whichever id failed.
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
      // Delegates to the included layout's own bind, which runs its own lookups and can fail with
      // its own message.
      NsLivehallLoadingNewBinding binding_loadingLayout = NsLivehallLoadingNewBinding.bind(loadingLayout);

      // Taken from the root by a cast, with no lookup. A root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      ConstraintLayout relMain = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      // Lookups run in this order: iv_title, ll_parent, loading_layout, rv_list, shadow_view,
      // tv_title, tv_title_content. If several views are missing, only the earliest one in this
      // order is reported.
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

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

      return new PwLiveLianMaiUserBinding((ConstraintLayout) rootView, ivTitle, llParent,
          binding_loadingLayout, relMain, rvList, shadowView, tvTitle, tvTitleContent);
    }
    // Reached only by a break, while id still holds the failed lookup. For example, a missing
    // rv_list yields a message ending in the full resource name of rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
