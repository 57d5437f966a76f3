/*
 * Binds the page_dynamic layout, whose ConstraintLayout root holds a single RecyclerView found by
 * the id rv_dynamic_topic_page. The inflate overloads create the layout and pass it to bind, which
 * either returns both references or throws with the name of the missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PageDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDynamicTopicPage;

  private PageDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDynamicTopicPage) {
    this.rootView = rootView;
    this.rvDynamicTopicPage = rvDynamicTopicPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params derived from
    // parent, then attaches by hand only when asked. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.page_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      id = R.id.rv_dynamic_topic_page;
      RecyclerView rvDynamicTopicPage = rootView.findViewById(id);
      if (rvDynamicTopicPage == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; otherwise this cast fails with
      // ClassCastException.
      return new PageDynamicBinding((ConstraintLayout) rootView, rvDynamicTopicPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
