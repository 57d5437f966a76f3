/*
 * Binds one adapter_banned_list row, a ConstraintLayout root with six child views, an image and
 * five texts, kept in public final fields. Both inflate overloads end in bind, which finds each
 * child by id in a fixed order. The first one not found stops the search and causes a
 * NullPointerException that names its id. Only when all six are found is the private constructor
 * called.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class AdapterBannedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannedList;

  @NonNull
  public final TextView tvBannedDesc;

  @NonNull
  public final TextView tvBannedStartTime;

  @NonNull
  public final TextView tvLevelBannedList;

  @NonNull
  public final TextView tvLevelBannedName;

  @NonNull
  public final TextView tvRemoveBanned;

  /**
   * Five of the six child parameters are TextViews, so swapping two in the call at the end of bind
   * compiles but binds the wrong text to a field.
   */
  private AdapterBannedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannedList, @NonNull TextView tvBannedDesc,
      @NonNull TextView tvBannedStartTime, @NonNull TextView tvLevelBannedList,
      @NonNull TextView tvLevelBannedName, @NonNull TextView tvRemoveBanned) {
    this.rootView = rootView;
    this.ivBannedList = ivBannedList;
    this.tvBannedDesc = tvBannedDesc;
    this.tvBannedStartTime = tvBannedStartTime;
    this.tvLevelBannedList = tvLevelBannedList;
    this.tvLevelBannedName = tvLevelBannedName;
    this.tvRemoveBanned = tvRemoveBanned;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBannedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBannedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by addView below; attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_banned_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBannedListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_banned_list;
      // findViewById searches the whole subtree under rootView; a view with this id but another
      // type throws ClassCastException instead of taking the missing-id path.
      ImageView ivBannedList = rootView.findViewById(R.id.iv_banned_list);
      if (ivBannedList == null) {
        break missingId;
      }

      id = R.id.tv_banned_desc;
      TextView tvBannedDesc = rootView.findViewById(R.id.tv_banned_desc);
      if (tvBannedDesc == null) {
        break missingId;
      }

      id = R.id.tv_banned_start_time;
      TextView tvBannedStartTime = rootView.findViewById(R.id.tv_banned_start_time);
      if (tvBannedStartTime == null) {
        break missingId;
      }

      id = R.id.tv_level_banned_list;
      TextView tvLevelBannedList = rootView.findViewById(R.id.tv_level_banned_list);
      if (tvLevelBannedList == null) {
        break missingId;
      }

      id = R.id.tv_level_banned_name;
      TextView tvLevelBannedName = rootView.findViewById(R.id.tv_level_banned_name);
      if (tvLevelBannedName == null) {
        break missingId;
      }

      id = R.id.tv_remove_banned;
      TextView tvRemoveBanned = rootView.findViewById(R.id.tv_remove_banned);
      if (tvRemoveBanned == null) {
        break missingId;
      }

      // Reached only if all six lookups succeeded; the root cast to ConstraintLayout happens last.
      return new AdapterBannedListBinding((ConstraintLayout) rootView, ivBannedList, tvBannedDesc,
          tvBannedStartTime, tvLevelBannedList, tvLevelBannedName, tvRemoveBanned);
    }
    // Example: with tv_banned_desc absent, the first lookup passes, id is R.id.tv_banned_desc at
    // the break, and the message ends with package:id/tv_banned_desc; later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
