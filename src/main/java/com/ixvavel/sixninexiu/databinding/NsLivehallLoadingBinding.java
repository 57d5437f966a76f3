/*
 * Binds the ns_livehall_loading layout, whose root must be a LinearLayout holding a ProgressBar
 * with id loading_img. inflate builds the tree and passes it to bind, which either returns a
 * binding with both references set or throws. NsLivehallMainpageListBinding also calls bind
 * directly on the loading_layout subtree it finds by id.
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

public final class NsLivehallLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingImg;

  private NsLivehallLoadingBinding(@NonNull LinearLayout rootView,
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
  public static NsLivehallLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLivehallLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ns_livehall_loading, parent, false);
    // A non-null parent is needed when attachToParent is true. The root is added here because the
    // inflate call above never attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLivehallLoadingBinding bind(@NonNull View rootView) {
    // Reports the missing view by its resource name.
    int id;
    missingId: {
      id = R.id.loading_img;
      ProgressBar loadingImg = (ProgressBar) rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new NsLivehallLoadingBinding((LinearLayout) rootView, loadingImg);
    }
    // Reached only when loading_img is absent, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
