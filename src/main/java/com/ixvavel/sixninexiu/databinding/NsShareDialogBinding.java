/*
 * Binds the ns_share_dialog layout: a LinearLayout root with a GridView and a TextView. inflate
 * creates the tree and passes its root to bind, which checks gv_share before tv_share_cache. bind
 * throws a NullPointerException carrying the resource name of the first id it does not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvShare;

  @NonNull
  public final TextView tvShareCache;

  private NsShareDialogBinding(@NonNull LinearLayout rootView, @NonNull GridView gvShare,
      @NonNull TextView tvShareCache) {
    this.rootView = rootView;
    this.gvShare = gvShare;
    this.tvShareCache = tvShareCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Adding the root happens after, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ns_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gv_share;
      GridView gvShare = rootView.findViewById(id);
      if (gvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_cache;
      TextView tvShareCache = rootView.findViewById(id);
      if (tvShareCache == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs after both lookups succeed, so a mismatched root type
      // throws ClassCastException, not the missing-id exception.
      return new NsShareDialogBinding((LinearLayout) rootView, gvShare, tvShareCache);
    }
    // If gv_share is found but tv_share_cache is not, id holds R.id.tv_share_cache and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
