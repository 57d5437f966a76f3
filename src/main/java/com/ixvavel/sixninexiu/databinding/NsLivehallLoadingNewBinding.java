/*
 * Binds the ns_livehall_loading_new layout, which has the same shape as NsLivehallLoadingBinding:
 * a LinearLayout root and a ProgressBar found by the id loading_img. inflate produces the tree and
 * hands it to bind, which returns a fully set binding or throws naming the absent id. bind checks
 * only the root type and that one id, so it accepts any tree of that shape, whichever layout it
 * came from.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsLivehallLoadingNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingImg;

  private NsLivehallLoadingNewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingImg) {
    this.rootView = rootView;
    this.loadingImg = loadingImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLivehallLoadingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLivehallLoadingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ns_livehall_loading_new, parent, false);
    // attachToParent true requires a non-null parent. Attaching happens here because the inflate
    // call above always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLivehallLoadingNewBinding bind(@NonNull View rootView) {
    // Reports the missing view by its resource name.
    int id;
    missingId: {
      id = R.id.loading_img;
      ProgressBar loadingImg = (ProgressBar) rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout, separately from
      // the missing-view check above.
      return new NsLivehallLoadingNewBinding((LinearLayout) rootView, loadingImg);
    }
    // Only loading_img can be missing at this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
