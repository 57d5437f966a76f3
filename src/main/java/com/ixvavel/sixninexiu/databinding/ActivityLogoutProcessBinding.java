/*
 * Binds the logout process screen: a RelativeLayout root holding a bottom bar, a RecyclerView, two
 * text views and a nested title bar binding. bind makes five lookups in order and either returns
 * the filled binding or throws naming the first absent id, and both inflate forms end in bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityLogoutProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvProcess;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHiht;

  @NonNull
  public final TitleTabBarBinding vTitle;

  /**
   * Stores the views exactly as bind found them; the constructor is private, so bind is the only
   * way to obtain an instance.
   */
  private ActivityLogoutProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rvProcess,
      @NonNull TextView tvDescription, @NonNull TextView tvHiht,
      @NonNull TitleTabBarBinding vTitle) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rvProcess = rvProcess;
    this.tvDescription = tvDescription;
    this.tvHiht = tvHiht;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; addView below attaches it, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logout_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutProcessBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv_process;
      // Only the RecyclerView itself is looked up; no adapter or layout manager is set here, so
      // the caller must supply both before it shows anything.
      RecyclerView rvProcess = rootView.findViewById(id);
      if (rvProcess == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // The lookup uses the tv_hiht id as it stands, and the field keeps the matching name tvHiht.
      id = R.id.tv_hiht;
      TextView tvHiht = rootView.findViewById(id);
      if (tvHiht == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }
      // The title bar found under v_title is an included layout, so it gets its own binding
      // object.
      TitleTabBarBinding binding_vTitle = TitleTabBarBinding.bind(vTitle);

      // The cast requires a RelativeLayout root, matching the declared type returned by getRoot.
      return new ActivityLogoutProcessBinding((RelativeLayout) rootView, llBottom, rvProcess,
          tvDescription, tvHiht, binding_vTitle);
    }
    // getResourceName yields the full package:type/entry form, so the message names the exact id
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
