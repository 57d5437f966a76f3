/*
 * Binds the activity_friend_list layout under a RelativeLayout root to a LetterSideView, a
 * LinearLayout, a DecorationRecyclerView, a TextView and a TitleTabBarBinding for an included
 * title bar. The inflate overloads inflate the layout and pass its root to bind, which searches
 * the five ids in field order and builds an instance only if all are found.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.LetterSideView;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;

public final class ActivityFriendListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LetterSideView letterView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final DecorationRecyclerView recyclerView;

  @NonNull
  public final TitleTabBarBinding timSettingTitle;

  @NonNull
  public final TextView tvIndex;

  private ActivityFriendListBinding(@NonNull RelativeLayout rootView,
      @NonNull LetterSideView letterView, @NonNull LinearLayout llEmpty,
      @NonNull DecorationRecyclerView recyclerView, @NonNull TitleTabBarBinding timSettingTitle,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.letterView = letterView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.timSettingTitle = timSettingTitle;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters here; addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.letter_view;
      // findViewById casts to the local's type on assignment, so a view under letter_view that is
      // not a LetterSideView throws ClassCastException instead of reaching the null check.
      LetterSideView letterView = rootView.findViewById(id);
      if (letterView == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DecorationRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tim_setting_title;
      View timSettingTitle = rootView.findViewById(id);
      if (timSettingTitle == null) {
        break missingId;
      }
      // The nested bind runs before tv_index is searched, so an exception from it surfaces ahead
      // of any report that tv_index is missing.
      TitleTabBarBinding binding_timSettingTitle = TitleTabBarBinding.bind(timSettingTitle);

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup passed.
      return new ActivityFriendListBinding((RelativeLayout) rootView, letterView, llEmpty,
          recyclerView, binding_timSettingTitle, tvIndex);
    }
    // id holds whichever lookup broke out; a missing ll_empty, for example, is reported after
    // letter_view was found and before recycler_view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
