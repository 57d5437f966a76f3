/*
 * Binds the view_nine_years_tab_view layout: a ConstraintLayout root that holds a single
 * ImageView, tabIv. Inflation and bind follow the same path as the other bindings here. A missing
 * tabIv makes bind throw a NullPointerException naming the id, and a root that is not a
 * ConstraintLayout fails the cast.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewNineYearsTabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabIv;

  private ViewNineYearsTabViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tabIv) {
    this.rootView = rootView;
    this.tabIv = tabIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNineYearsTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is written in camel case (tabIv), so the layout must declare exactly that name for
      // this lookup to succeed.
      ImageView tabIv = rootView.findViewById(R.id.tabIv);
      if (tabIv == null) {
        id = R.id.tabIv;
        break missingId;
      }

      return new ViewNineYearsTabViewBinding((ConstraintLayout) rootView, tabIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNineYearsTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNineYearsTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for addView. Otherwise a
    // NullPointerException is thrown before bind runs.
    View root = inflater.inflate(R.layout.view_nine_years_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
