/*
 * Binds the popwindow_mb_pk_select layout, holding its LinearLayout root and one RecyclerView,
 * selectRecyclerview. inflate builds the tree and calls bind, which looks up the RecyclerView and
 * throws if it is absent, so any returned binding has both fields set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PopwindowMbPkSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectRecyclerview;

  private PopwindowMbPkSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectRecyclerview) {
    this.rootView = rootView;
    this.selectRecyclerview = selectRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowMbPkSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowMbPkSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated detached and then added to parent only on request, so bind
    // always receives that root rather than the parent.
    View root = inflater.inflate(R.layout.popwindow_mb_pk_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowMbPkSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_recyclerview;
      RecyclerView selectRecyclerview = rootView.findViewById(id);
      if (selectRecyclerview == null) {
        break missingId;
      }

      return new PopwindowMbPkSelectBinding((LinearLayout) rootView, selectRecyclerview);
    }
    // With a single lookup, id can only be R.id.select_recyclerview when this line runs; the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
