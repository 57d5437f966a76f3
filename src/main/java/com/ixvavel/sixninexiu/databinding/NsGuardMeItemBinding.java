/*
 * Binds a list-row layout whose LinearLayout root contains two nested LinearLayouts, three image
 * views and two text views, each exposed as a final field. inflate builds the row and hands it to
 * bind, and bind can also be called directly on a row inflated elsewhere. Lookups run in
 * declaration order, and the first missing one aborts with a NullPointerException carrying that
 * view's resource name. As a result, a binding never holds a null child.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsGuardMeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextLayout;

  @NonNull
  public final ImageView ivGuardLevel;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ImageView nsGuardMeAvatar;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvName;

  private NsGuardMeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextLayout, @NonNull ImageView ivGuardLevel,
      @NonNull ImageView ivLevel, @NonNull LinearLayout llInfo, @NonNull ImageView nsGuardMeAvatar,
      @NonNull TextView tvBadge, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.contextLayout = contextLayout;
    this.ivGuardLevel = ivGuardLevel;
    this.ivLevel = ivLevel;
    this.llInfo = llInfo;
    this.nsGuardMeAvatar = nsGuardMeAvatar;
    this.tvBadge = tvBadge;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsGuardMeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsGuardMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. attachToParent set to true calls addView
    // afterwards and then needs a non-null parent, while the one-argument inflate passes null and
    // false.
    View root = inflater.inflate(R.layout.ns_guard_me_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsGuardMeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that, when a lookup breaks out, it holds the ID that
    // failed. For example, a row that lacks iv_level but has context_layout and iv_guard_level
    // gives a message ending in <package>:id/iv_level.
    missingId: {
      id = R.id.context_layout;
      LinearLayout contextLayout = (LinearLayout) rootView.findViewById(id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.iv_guard_level;
      ImageView ivGuardLevel = (ImageView) rootView.findViewById(id);
      if (ivGuardLevel == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = (ImageView) rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ns_guard_me_avatar;
      ImageView nsGuardMeAvatar = (ImageView) rootView.findViewById(id);
      if (nsGuardMeAvatar == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = (TextView) rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a row layout with another root type fails with
      // ClassCastException rather than the missing-view message.
      return new NsGuardMeItemBinding((LinearLayout) rootView, contextLayout, ivGuardLevel, ivLevel,
          llInfo, nsGuardMeAvatar, tvBadge, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
