/*
 * Binds the ns_upgrade_download_apk_dialog resource, a RelativeLayout root holding an ImageView,
 * an ApkDownloadProgress view and a RoundLinearLayout. Callers inflate through either overload or
 * pass an existing root to bind. bind resolves the three children in a fixed order and, as soon as
 * one is missing, throws an exception that names it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.upgrade.ApkDownloadProgress;

public final class NsUpgradeDownloadApkDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ApkDownloadProgress downloadProgress;

  @NonNull
  public final RoundLinearLayout progressLayout;

  private NsUpgradeDownloadApkDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialog, @NonNull ApkDownloadProgress downloadProgress,
      @NonNull RoundLinearLayout progressLayout) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.downloadProgress = downloadProgress;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsUpgradeDownloadApkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root has no parent layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsUpgradeDownloadApkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives this layout's root; attaching, if
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ns_upgrade_download_apk_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsUpgradeDownloadApkDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Order matters for the error: if closeDialog exists but downloadProgress does not, the
      // block exits with id equal to R.id.downloadProgress, and that name appears in the message.
      id = R.id.closeDialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ApkDownloadProgress downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RoundLinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      // Built only when all three lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new NsUpgradeDownloadApkDialogBinding((RelativeLayout) rootView, closeDialog,
          downloadProgress, progressLayout);
    }
    // getResourceName turns the missing id into a readable name, and the NullPointerException
    // reports the first view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
