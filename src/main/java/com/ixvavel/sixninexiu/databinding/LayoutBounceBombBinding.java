/*
 * Binds the layout_bounce_bomb layout to its views: a ConstraintLayout root, two linear layouts,
 * an image view, two text views and a plain view line. Callers either inflate the layout or bind
 * an existing root. bind looks up six child ids in order and stops at the first one that is
 * missing. The clBounceBomb field is the root itself, so it and getRoot always return the same
 * object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LayoutBounceBombBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final ConstraintLayout clBounceBomb;

  @NonNull
  public final LinearLayout continuousContainsView;

  @NonNull
  public final LinearLayout giftCountGroup;

  @NonNull
  public final ImageView ivBounceBomb;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvBounceBombNum;

  /**
   * Declared as plain View, so any view class with id view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private LayoutBounceBombBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBounceBomb, @NonNull LinearLayout continuousContainsView,
      @NonNull LinearLayout giftCountGroup, @NonNull ImageView ivBounceBomb,
      @NonNull TextView textview, @NonNull TextView tvBounceBombNum, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clBounceBomb = clBounceBomb;
    this.continuousContainsView = continuousContainsView;
    this.giftCountGroup = giftCountGroup;
    this.ivBounceBomb = ivBounceBomb;
    this.textview = textview;
    this.tvBounceBombNum = tvBounceBombNum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBounceBombBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBounceBombBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens afterwards, so bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.layout_bounce_bomb, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBounceBombBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once and no id is searched. This step cannot break out, so id needs
      // no value yet.
      ConstraintLayout clBounceBomb = (ConstraintLayout) rootView;

      id = R.id.continuousContainsView;
      LinearLayout continuousContainsView = rootView.findViewById(id);
      if (continuousContainsView == null) {
        break missingId;
      }

      id = R.id.gift_count_group;
      LinearLayout giftCountGroup = rootView.findViewById(id);
      if (giftCountGroup == null) {
        break missingId;
      }

      id = R.id.iv_bounce_bomb;
      ImageView ivBounceBomb = rootView.findViewById(id);
      if (ivBounceBomb == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tv_bounce_bomb_num;
      TextView tvBounceBombNum = rootView.findViewById(id);
      if (tvBounceBombNum == null) {
        break missingId;
      }

      // Last check; reaching the return below means all six child views were found.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutBounceBombBinding((ConstraintLayout) rootView, clBounceBomb,
          continuousContainsView, giftCountGroup, ivBounceBomb, textview, tvBounceBombNum, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
