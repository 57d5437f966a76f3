/*
 * Binds the view_new_user_cut_down layout to typed fields, either by inflating it or by wrapping a
 * view that already exists. The binding holds the root ConstraintLayout and its one
 * CommonCountTextView child. Both inflate paths end in bind, which does the lookup and fails with
 * an exception naming the id if the child is absent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CommonCountTextView;

public final class ViewNewUserCutDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonCountTextView countTv;

  private ViewNewUserCutDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCountTextView countTv) {
    this.rootView = rootView;
    this.countTv = countTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewUserCutDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and everything under it. A null result means no count_tv
      // exists, so control leaves the labeled block carrying that id and reaches the throw below.
      CommonCountTextView countTv = rootView.findViewById(R.id.count_tv);
      if (countTv == null) {
        id = R.id.count_tv;
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ViewNewUserCutDownBinding((ConstraintLayout) rootView, countTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewUserCutDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewUserCutDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent can still supply layout
    // params. It is added afterwards only when asked, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_new_user_cut_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
