/*
 * Wraps the item_anchor_day layout, whose root is a LinearLayout, in a set of final view
 * references. inflate creates the tree and passes it to bind. bind finds each child by id in a
 * fixed order and either throws a NullPointerException naming the first id it cannot find or
 * builds the binding. llItem is not looked up; it is the root itself, so it and getRoot refer to
 * the same view.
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

public final class ItemAnchorDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAttHead;

  @NonNull
  public final ImageView ivAttHeadFrame;

  @NonNull
  public final ImageView ivPlaying;

  /**
   * Same object as the root view rather than a separate child.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llPlaying;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private ItemAnchorDayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAttHead,
      @NonNull ImageView ivAttHeadFrame, @NonNull ImageView ivPlaying, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llPlaying, @NonNull TextView tvCharmValue, @NonNull TextView tvFollow,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivAttHead = ivAttHead;
    this.ivAttHeadFrame = ivAttHeadFrame;
    this.ivPlaying = ivPlaying;
    this.llItem = llItem;
    this.llPlaying = llPlaying;
    this.tvCharmValue = tvCharmValue;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorDayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied until the view is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout params without attaching the view; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_anchor_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out with id set to that view. For example, a layout
    // lacking tv_num passes the seven earlier lookups and reaches the throw naming tv_num.
    missingId: {
      id = R.id.iv_att_head;
      ImageView ivAttHead = rootView.findViewById(id);
      if (ivAttHead == null) {
        break missingId;
      }

      id = R.id.iv_att_head_frame;
      ImageView ivAttHeadFrame = rootView.findViewById(id);
      if (ivAttHeadFrame == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = rootView.findViewById(id);
      if (ivPlaying == null) {
        break missingId;
      }

      // Cast without a check: if the root is not a LinearLayout, this throws ClassCastException
      // instead of the missing-view error.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.ll_playing;
      LinearLayout llPlaying = rootView.findViewById(id);
      if (llPlaying == null) {
        break missingId;
      }

      id = R.id.tv_charm_value;
      TextView tvCharmValue = rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemAnchorDayBinding((LinearLayout) rootView, ivAttHead, ivAttHeadFrame, ivPlaying,
          llItem, llPlaying, tvCharmValue, tvFollow, tvName, tvNum);
    }
    // The full resource name of the first missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
