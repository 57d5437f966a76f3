/*
 * Binds the ns_dialog_loading layout, a LinearLayout root with a ProgressBar and a TextView.
 * inflate passes the inflated root to bind. bind looks up both views and throws a
 * NullPointerException naming the first id that is missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView tvDialog;

  private NsDialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingPb,
      @NonNull TextView tvDialog) {
    this.rootView = rootView;
    this.loadingPb = loadingPb;
    this.tvDialog = tvDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ns_dialog_loading, parent, false);
    // attachToParent true requires a non-null parent, because the view is added by hand after
    // being inflated unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before tv_dialog, so if both views are absent only loadingPb is named.
      id = R.id.loadingPb;
      ProgressBar loadingPb = rootView.findViewById(id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.tv_dialog;
      TextView tvDialog = rootView.findViewById(id);
      if (tvDialog == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new NsDialogLoadingBinding((LinearLayout) rootView, loadingPb, tvDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
