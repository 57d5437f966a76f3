/*
 * Wraps one inflated layout and keeps typed references to its views as final fields, so callers
 * use fields instead of repeated id lookups. Both inflate methods inflate the layout and pass the
 * root to bind. bind finds each required child by id, throws an exception naming the first one it
 * cannot find, and otherwise builds the binding. The root must be a RelativeLayout, and
 * rlWealthGradeView is that same root object, not a child of it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class MbliveWealthGradeUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageFrameView ivWealthGradeAvatar;

  @NonNull
  public final ImageView ivWealthGradeAvatarBg;

  @NonNull
  public final RelativeLayout rlWealthGradeView;

  @NonNull
  public final TextView tvWealthGradeContent;

  private MbliveWealthGradeUpdateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageFrameView ivWealthGradeAvatar, @NonNull ImageView ivWealthGradeAvatarBg,
      @NonNull RelativeLayout rlWealthGradeView, @NonNull TextView tvWealthGradeContent) {
    this.rootView = rootView;
    this.ivWealthGradeAvatar = ivWealthGradeAvatar;
    this.ivWealthGradeAvatarBg = ivWealthGradeAvatarBg;
    this.rlWealthGradeView = rlWealthGradeView;
    this.tvWealthGradeContent = tvWealthGradeContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbliveWealthGradeUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbliveWealthGradeUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done by hand below. So when attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.mblive_wealth_grade_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbliveWealthGradeUpdateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and reaches the throw below, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.iv_wealth_grade_avatar;
      CircleImageFrameView ivWealthGradeAvatar = rootView.findViewById(id);
      if (ivWealthGradeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_wealth_grade_avatar_bg;
      ImageView ivWealthGradeAvatarBg = rootView.findViewById(id);
      if (ivWealthGradeAvatarBg == null) {
        break missingId;
      }

      // There is no lookup for this field because it is the root itself, so it can never be
      // missing. The cast throws a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlWealthGradeView = (RelativeLayout) rootView;

      id = R.id.tv_wealth_grade_content;
      TextView tvWealthGradeContent = rootView.findViewById(id);
      if (tvWealthGradeContent == null) {
        break missingId;
      }

      return new MbliveWealthGradeUpdateLayoutBinding((RelativeLayout) rootView, ivWealthGradeAvatar,
          ivWealthGradeAvatarBg, rlWealthGradeView, tvWealthGradeContent);
    }
    // For example, if iv_wealth_grade_avatar is found but iv_wealth_grade_avatar_bg is not, id
    // holds the second id, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
