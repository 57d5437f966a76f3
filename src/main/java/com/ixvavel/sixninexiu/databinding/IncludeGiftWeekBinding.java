/*
 * Binds the include_gift_week layout, whose root is a RoundConstraintLayout, and exposes eight of
 * its child views as final fields. Callers get an instance only through inflate or bind, because
 * the constructor is private. bind checks all eight ids before construction, so no field is ever
 * null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.GradientTextView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class IncludeGiftWeekBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView weekAnchor;

  @NonNull
  public final CircleImageFrameView weekAnchorIV;

  @NonNull
  public final RoundTextView weekAnchorLiveBg;

  @NonNull
  public final ImageView weekAnchorLiveIv;

  @NonNull
  public final GradientTextView weekAnchorName;

  @NonNull
  public final RoundTextView weekUser;

  @NonNull
  public final CircleImageFrameView weekUserIv;

  @NonNull
  public final GradientTextView weekUserName;

  private IncludeGiftWeekBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView weekAnchor, @NonNull CircleImageFrameView weekAnchorIV,
      @NonNull RoundTextView weekAnchorLiveBg, @NonNull ImageView weekAnchorLiveIv,
      @NonNull GradientTextView weekAnchorName, @NonNull RoundTextView weekUser,
      @NonNull CircleImageFrameView weekUserIv, @NonNull GradientTextView weekUserName) {
    this.rootView = rootView;
    this.weekAnchor = weekAnchor;
    this.weekAnchorIV = weekAnchorIV;
    this.weekAnchorLiveBg = weekAnchorLiveBg;
    this.weekAnchorLiveIv = weekAnchorLiveIv;
    this.weekAnchorName = weekAnchorName;
    this.weekUser = weekUser;
    this.weekUserIv = weekUserIv;
    this.weekUserName = weekUserName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGiftWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container type to build layout parameters from, so
    // the root's layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGiftWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment false lets the inflater build layout parameters for the root
    // from the parent's type while leaving the tree detached.
    View root = inflater.inflate(R.layout.include_gift_week, parent, false);
    // When requested, the root is added afterwards with those parameters and becomes the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGiftWeekBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw.
    missingId: {
      id = R.id.weekAnchor;
      RoundTextView weekAnchor = rootView.findViewById(id);
      if (weekAnchor == null) {
        break missingId;
      }

      // Ids are checked in this fixed order, so when several are missing only the first is
      // reported, for example weekAnchorIV before weekUserName.
      id = R.id.week_anchor_IV;
      CircleImageFrameView weekAnchorIV = rootView.findViewById(id);
      if (weekAnchorIV == null) {
        break missingId;
      }

      id = R.id.week_anchor_live_bg;
      RoundTextView weekAnchorLiveBg = rootView.findViewById(id);
      if (weekAnchorLiveBg == null) {
        break missingId;
      }

      id = R.id.week_anchor_live_iv;
      ImageView weekAnchorLiveIv = rootView.findViewById(id);
      if (weekAnchorLiveIv == null) {
        break missingId;
      }

      id = R.id.week_anchor_name;
      GradientTextView weekAnchorName = rootView.findViewById(id);
      if (weekAnchorName == null) {
        break missingId;
      }

      id = R.id.weekUser;
      RoundTextView weekUser = rootView.findViewById(id);
      if (weekUser == null) {
        break missingId;
      }

      id = R.id.week_user_iv;
      CircleImageFrameView weekUserIv = rootView.findViewById(id);
      if (weekUserIv == null) {
        break missingId;
      }

      id = R.id.week_user_name;
      GradientTextView weekUserName = rootView.findViewById(id);
      if (weekUserName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the
      // tree's root is not a RoundConstraintLayout.
      return new IncludeGiftWeekBinding((RoundConstraintLayout) rootView, weekAnchor,
          weekAnchorIV, weekAnchorLiveBg, weekAnchorLiveIv, weekAnchorName, weekUser, weekUserIv,
          weekUserName);
    }
    // The local String shares the label's name without conflict, since Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
