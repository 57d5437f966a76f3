/*
 * Binds the group PK layout: a ConstraintLayout root holding one required RecyclerView found by
 * id. inflate builds R.layout.layout_group_pk and delegates to bind, which throws
 * NullPointerException naming the id if the RecyclerView is absent.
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

public final class LayoutGroupPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcGroupPK;

  private LayoutGroupPkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcGroupPK) {
    this.rootView = rootView;
    this.rcGroupPK = rcGroupPK;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here. The view is added to it below only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_group_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupPkBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the label still routes a miss past the return to the code that reports
    // rcGroupPK's resource name.
    missingId: {
      id = R.id.rcGroupPK;
      RecyclerView rcGroupPK = rootView.findViewById(id);
      if (rcGroupPK == null) {
        break missingId;
      }

      return new LayoutGroupPkBinding((ConstraintLayout) rootView, rcGroupPK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
