/*
 * Binds the ns_true_love_list_layout resource, a RelativeLayout root holding a RecyclerView and an
 * included title bar. bind finds both children, then wraps the title bar view in its own
 * TitleTabBarBinding. Callers therefore reach the bar's inner views through titleBar rather than
 * through a raw View.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsTrueLoveListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvLoveAnchor;

  @NonNull
  public final TitleTabBarBinding titleBar;

  private NsTrueLoveListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvLoveAnchor, @NonNull TitleTabBarBinding titleBar) {
    this.rootView = rootView;
    this.rvLoveAnchor = rvLoveAnchor;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsTrueLoveListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsTrueLoveListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets this layout's root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ns_true_love_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsTrueLoveListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Checked first, so if both children are absent the error names rv_love_anchor.
      id = R.id.rv_love_anchor;
      RecyclerView rvLoveAnchor = rootView.findViewById(id);
      if (rvLoveAnchor == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by TitleTabBarBinding.bind.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after both lookups succeed. Nothing here catches exceptions, so any exception
      // from the nested bind propagates out of this method unchanged.
      TitleTabBarBinding binding_titleBar = TitleTabBarBinding.bind(titleBar);

      // The cast assumes a RelativeLayout root and throws ClassCastException otherwise.
      return new NsTrueLoveListLayoutBinding((RelativeLayout) rootView, rvLoveAnchor,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
