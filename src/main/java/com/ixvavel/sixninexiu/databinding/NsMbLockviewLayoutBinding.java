/*
 * Binds a lock view layout with a RelativeLayout root and one TextView child. inflate builds the
 * tree and calls bind, which looks up tv_lock and, if the layout lacks it, throws a
 * NullPointerException naming that id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsMbLockviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLock;

  private NsMbLockviewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLock) {
    this.rootView = rootView;
    this.tvLock = tvLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsMbLockviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsMbLockviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. The root is attached in
    // the next step when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ns_mb_lockview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsMbLockviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_lock;
      TextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives a view that is not a
      // RelativeLayout.
      return new NsMbLockviewLayoutBinding((RelativeLayout) rootView, tvLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
