/*
 * Binds the dialog_web_task layout, whose RelativeLayout root holds a ProgressBar and an inner
 * RelativeLayout, to typed fields through inflate and bind. Only two lookups run; rlRootView is
 * the root itself, so getRoot() and rlRootView return the same object.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogWebTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RelativeLayout rlWeb;

  private DialogWebTaskBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlRootView, @NonNull RelativeLayout rlWeb) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rlRootView = rlRootView;
    this.rlWeb = rlWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself; parent, if given, still sets its LayoutParams,
    // and addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_web_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      // Cast, not looked up; a root of another class throws ClassCastException before rl_web is
      // checked.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.rl_web;
      RelativeLayout rlWeb = rootView.findViewById(id);
      if (rlWeb == null) {
        break missingId;
      }

      return new DialogWebTaskBinding((RelativeLayout) rootView, pbLoading, rlRootView, rlWeb);
    }
    // Only the pb_loading or rl_web lookup can reach this line, since the root cast never breaks
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
