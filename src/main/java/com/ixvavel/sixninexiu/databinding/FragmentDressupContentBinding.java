/*
 * Holds the views of the fragment_dressup_content layout, a ConstraintLayout root containing
 * dressupRecycle and the srlDressup refresh layout. Both inflate overloads hand the inflated root
 * to bind. bind finds both children and constructs the binding, or throws a NullPointerException
 * naming the first id it cannot find.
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
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentDressupContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dressupRecycle;

  @NonNull
  public final SmartRefreshLayout srlDressup;

  /**
   * This constructor is called only from bind, once both views exist, so the fields are never
   * null.
   */
  private FragmentDressupContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dressupRecycle, @NonNull SmartRefreshLayout srlDressup) {
    this.rootView = rootView;
    this.dressupRecycle = dressupRecycle;
    this.srlDressup = srlDressup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDressupContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDressupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching so the returned view is the layout root. A supplied parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_dressup_content, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDressupContentBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before it runs, so a break leaves the missing one. dressup_recycle is
    // checked before srl_dressup.
    missingId: {
      id = R.id.dressup_recycle;
      RecyclerView dressupRecycle = (RecyclerView) rootView.findViewById(id);
      if (dressupRecycle == null) {
        break missingId;
      }

      id = R.id.srl_dressup;
      SmartRefreshLayout srlDressup = (SmartRefreshLayout) rootView.findViewById(id);
      if (srlDressup == null) {
        break missingId;
      }

      // The layout's top view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentDressupContentBinding((ConstraintLayout) rootView, dressupRecycle,
          srlDressup);
    }
    // Only a break reaches here, and id then names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
